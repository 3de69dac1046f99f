package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.ItemSlot;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Inventory grid for the details panel — 41 slot views total: 4 armor (index 3 at the top down to 0), 27 main (3 * 9), 9 hotbar + 1 offhand
 * Owns the {@link SlotView} cache + the per-frame hover resolver
 */
public final class DeathLogInventoryRenderer {

    /**
     * Order of armor slots top to bottom
     */
    static final int[] ARMOR_DISPLAY_ORDER = {3, 2, 1, 0};

    /**
     * Built once per selection and reused each frame, so stacks are not deserialized every render.
     */
    private final List<SlotView> slotViews = new ArrayList<>();

    /**
     * Rebuild the slot-view cache from a freshly selected record
     *
     * @param record selected death record (may be null when no entry is chosen)
     * @param layout current layout
     * @param mc     interface used for {@code deserializeSlot}
     */
    public void rebuildSlotViews(DeathRecord record, DeathLogScreenLayout layout, McAccess mc) {
        slotViews.clear();
        // With no record, or the grid hidden, the list stays empty and renderInventory draws no
        // slots.
        if (record == null || !layout.isInventoryVisible()) {
            return;
        }

        // Pre-index items by (group, slot) so each slot view can find its stack in O(1)
        Map<String, ItemSlot> slotsByKey = new HashMap<>();
        for (ItemSlot slot : record.slots()) {
            // The key is "group:index"; if a record repeats a slot, the last one wins.
            slotsByKey.put(slot.group() + ":" + slot.index(), slot);
        }

        int armorLeft = layout.getInventoryLeft();
        // The main grid begins after the 18 px armor column and a 4 px gap.
        int mainLeft = armorLeft + 18 + 4;
        int top = layout.getInventoryTop();
        // The hotbar sits under the three main rows (3 * 18) with a 4 px gap for the divider.
        int hotbarTop = top + 3 * 18 + 4;

        for (int row = 0; row < 4; row++) {
            // Only armor slots show the dim placeholder when empty.
            addSlotView(slotsByKey, mc, "armor", ARMOR_DISPLAY_ORDER[row], armorLeft, top + row * 18, true);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlotView(slotsByKey, mc, "main", row * 9 + col, mainLeft + col * 18, top + row * 18, false);
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlotView(slotsByKey, mc, "hotbar", col, mainLeft + col * 18, hotbarTop, false);
        }
        // The offhand sits 4 px to the right of the last hotbar slot, on the same row.
        addSlotView(slotsByKey, mc, "offhand", 0, mainLeft + 9 * 18 + 4, hotbarTop, false);
    }

    /**
     * Adds a single {@link SlotView} to the cached collective list
     *
     * @param slotsByKey          map of key to item slots
     * @param mc                  interface to deserialize stacks
     * @param group               item slot group
     * @param index               item slot index within the group
     * @param x                   item slot left
     * @param y                   item slot top
     * @param placeholderWhenEmpty whether to draw the dim placeholder when empty
     */
    private void addSlotView(Map<String, ItemSlot> slotsByKey, McAccess mc, String group, int index, int x, int y, boolean placeholderWhenEmpty) {
        ItemSlot slot = slotsByKey.get(group + ":" + index);
        // Missing slots become the shared empty stack, so drawSlot never gets null.
        ItemStack stack = slot == null ? ItemStack.f_41583_ : mc.deserializeSlot(slot);
        // The placeholder is only drawn when the flag is set and the resolved stack is empty.
        slotViews.add(new SlotView(stack, x, y, placeholderWhenEmpty && stack.m_41619_()));
    }

    /**
     * Render the inventory grid (labels, dividers, slots) and return the hovered occupied stack (or null)
     *
     * @param surface current surface of the screen
     * @param layout  current layout class
     * @param mouseX  the x-position of the cursor
     * @param mouseY  the y-position of the cursor
     */
    public ItemStack renderInventory(DrawSurface surface, DeathLogScreenLayout layout, int mouseX, int mouseY) {
        if (!layout.isInventoryVisible()) {
            return null;
        }

        surface.drawText(
                Component.m_237115_("screen.deathlogplus.detail.inventory"),
                layout.getDetailTextLeft(), layout.getInventoryHeaderTextY(), 0xFFBFD4EA
        );
        renderGroupRules(surface, layout);

        ItemStack hoveredStack = null;
        for (SlotView view : slotViews) {
            ScreenPainter.drawSlot(surface, view.stack(), view.left(), view.top(), view.placeholder());
            // Hovering an empty slot has no effect; only occupied slots tint or give a tooltip
            // stack.
            if (view.isHovered(mouseX, mouseY) && !view.stack().m_41619_()) {
                hoveredStack = view.stack();
                // Drawn after the slot so the translucent white overlay covers the icon.
                surface.fill(view.left(), view.top(), view.left() + 16, view.top() + 16, 0x66FFFFFF);
            }
        }
        return hoveredStack;
    }

    /**
     * Draw the 1-texel vertical + horizontal dividers separating armor from the main grid, the hotbar from the rest, and the offhand from the hotbar
     *
     * @param surface current surface of the screen
     * @param layout  current layout class
     */
    private void renderGroupRules(DrawSurface surface, DeathLogScreenLayout layout) {
        int left = layout.getInventoryLeft();
        int top = layout.getInventoryTop();
        // These must match the offsets in rebuildSlotViews or the dividers will not line up with
        // the slots.
        int armorRight = left + 18;
        int mainLeft = armorRight + 4;
        int mainRight = mainLeft + 9 * 18;
        int hotbarTop = top + 3 * 18 + 4;

        // The divider falls in the middle of the 4 px gap and runs from the top row to the bottom
        // of the hotbar.
        ScreenPainter.drawVerticalDivider(surface, armorRight + 2, top - 1, hotbarTop + 18 + 1, 0x33FFFFFF);
        // Two rows above the hotbar, inside its 4 px gap.
        ScreenPainter.drawHorizontalDivider(surface, mainLeft, mainRight, hotbarTop - 2, 0x33FFFFFF);
        int offhandLeft = mainRight + 2;
        ScreenPainter.drawVerticalDivider(surface, offhandLeft, hotbarTop - 1, hotbarTop + 18 + 1, 0x33FFFFFF);
    }
}
