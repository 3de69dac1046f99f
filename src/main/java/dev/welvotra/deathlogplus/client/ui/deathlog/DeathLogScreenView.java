/*
 * Holds one open death log's state and draws it. The constructor snapshots the context's records,
 * and render rebuilds the cached slot views only when the selected record or the screen size
 * changes. The input handlers move the selection and the scroll offset and return true when they
 * consume an event. A delete needs two presses on one selection.
 */
package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.DeathStorage;
import dev.welvotra.deathlogplus.LocationLabelFormatter;
import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.List;

import lombok.Getter;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The death log screen's state and drawing: the current context's records, newest first, the
 * selection, the list's scroll offset and the two-press delete.
 */
public final class DeathLogScreenView {
    public static final Component TITLE = Component.m_237115_("screen.deathlogplus.title");

    static final int KEY_DOWN = 264;
    static final int KEY_UP = 265;

    /**
     * The view only reads this layout and never calls updateLayout on it, so whoever holds it must
     * set the geometry. Until then every field is zero.
     */
    @Getter
    private final DeathLogScreenLayout layout = new DeathLogScreenLayout();
    private final DeathLogDetailRenderer detailRenderer = new DeathLogDetailRenderer();
    private final DeathLogInventoryRenderer inventoryRenderer = new DeathLogInventoryRenderer();
    private final ClientContextResolver.ContextInfo contextInfo;
    private final McAccess mc;

    /**
     * A snapshot, newest first. Records added to DeathStorage after construction don't appear, and
     * the list is re-read only after a delete.
     */
    private List<DeathRecord> records;
    private int selectedIndex = -1;
    /**
     * Index of the record in the top visible row, kept in 0..records.size() - visibleRowCount by
     * clampScroll.
     */
    private int scrollOffset;
    /**
     * Armed by the first Delete press; the second deletes.
     */
    @Getter
    private boolean deleteArmed;

    /**
     * What the cached slot views were built for: the record and the layout size.
     */
    private DeathRecord slotViewsRecord;
    /**
     * -1 matches no real size, so the first render always builds the slot views, even with nothing
     * selected.
     */
    private int slotViewsWidth = -1;
    private int slotViewsHeight = -1;

    public DeathLogScreenView(ClientContextResolver.ContextInfo contextInfo, McAccess mc) {
        this.contextInfo = contextInfo;
        this.mc = mc;
        this.records = DeathStorage.getInstance().getRecords(contextInfo.key());
    }

    public void updateTextMetrics(Font font) {
        detailRenderer.updateTextMetrics(font);
    }

    public void render(DrawSurface surface, Font font, int width, int height, int mouseX, int mouseY) {
        final DeathRecord selected = getSelectedRecord();
        // The record is compared by reference. Moving the selection, or resizing from 320 x 240 to
        // 400 x 240, rebuilds the views, while other frames reuse them.
        if (selected != slotViewsRecord || width != slotViewsWidth || height != slotViewsHeight) {
            inventoryRenderer.rebuildSlotViews(selected, layout, mc);
            slotViewsRecord = selected;
            slotViewsWidth = width;
            slotViewsHeight = height;
        }

        surface.drawCenteredText(TITLE, width / 2, 8, 0xFFFFFFFF);
        surface.drawCenteredText(Component.m_237113_(contextInfo.label()), width / 2, 20, 0xFF9A9AA6);

        final int panelHeight = layout.getPanelBottom() - layout.getPanelTop();
        ScreenPainter.drawPanel(surface, layout.getListLeft(), layout.getPanelTop(), layout.getListWidth(), panelHeight);
        ScreenPainter.drawPanel(surface, layout.getDetailLeft(), layout.getPanelTop(), layout.getDetailWidth(), panelHeight);
        DeathLogListRenderer.renderList(surface, font, layout, records, selectedIndex, scrollOffset, mouseX, mouseY);

        if (selected == null) {
            detailRenderer.renderEmptyDetail(surface, layout);
            return;
        }
        detailRenderer.renderDetail(surface, font, layout, selected, mouseX, mouseY);
        // The tooltip is queued rather than drawn here so it lands above everything painted later
        // in the frame.
        final ItemStack hovered = inventoryRenderer.renderInventory(surface, layout, mouseX, mouseY);
        if (hovered != null) {
            surface.queueItemTooltip(hovered, mouseX, mouseY);
        }
    }

    /**
     * A left click on the copy button copies the location label; one on a listed row selects it.
     */
    public boolean consumeMouseClick(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }

        final DeathRecord selected = getSelectedRecord();
        if (selected != null && detailRenderer.isCopyButtonAt(mouseX, mouseY)) {
            mc.setClipboard(LocationLabelFormatter.formatLocationLabel(selected.location()));
            detailRenderer.markCoordinatesCopied();
            return true;
        }

        if (mouseX < layout.getListLeft() || mouseX > layout.getListRight() || mouseY < layout.getListRowsTop()) {
            return false;
        }
        // For example, with listRowsTop 52, a click at y 80 gives (80 - 52) / 22 = 1, so with
        // scrollOffset 2 it selects record 3.
        final int row = (int) ((mouseY - layout.getListRowsTop()) / DeathLogScreenLayout.ROW_HEIGHT);
        final int index = scrollOffset + row;
        if (row >= layout.getVisibleRowCount() || index >= records.size()) {
            return false;
        }
        select(index);
        return true;
    }

    /**
     * The wheel moves the list one row a notch, within its bounds.
     */
    public boolean consumeMouseScroll(double delta) {
        // Only the sign of delta counts, so a delta of 3.0 still moves one row; a positive delta
        // scrolls towards the newest record.
        scrollOffset = clampScroll(scrollOffset - (int) Math.signum(delta));
        return true;
    }

    /**
     * Up and down move the selection, and the list scrolls to keep it in view.
     */
    public boolean consumeSelectionKey(int keyCode) {
        if ((keyCode != KEY_UP && keyCode != KEY_DOWN) || records.isEmpty()) {
            return false;
        }

        final int step = keyCode == KEY_DOWN ? 1 : -1;
        // With no selection, either key selects the first record. Otherwise the step is clamped,
        // so down on the last of 8 records stays at index 7.
        select(selectedIndex < 0 ? 0 : Math.max(0, Math.min(records.size() - 1, selectedIndex + step)));
        if (selectedIndex < scrollOffset) {
            scrollOffset = selectedIndex;
        } else if (selectedIndex >= scrollOffset + layout.getVisibleRowCount()) {
            // For example, with 6 visible rows at offset 0, a selection moving to 6 sets the
            // offset to 6 - 6 + 1 = 1, making it the bottom row.
            scrollOffset = clampScroll(selectedIndex - layout.getVisibleRowCount() + 1);
        }
        return true;
    }

    public boolean isDeleteEnabled() {
        return getSelectedRecord() != null;
    }

    public void pressDeleteButton() {
        final DeathRecord selected = getSelectedRecord();
        if (selected == null) {
            return;
        }
        if (!deleteArmed) {
            deleteArmed = true;
            return;
        }

        DeathStorage.getInstance().deleteRecord(selected);
        records = DeathStorage.getInstance().getRecords(contextInfo.key());
        select(-1);
        // The list shrank, so the old offset may pass the new end: 8 records, 6 rows and offset 2
        // become 7 records with offset 1.
        scrollOffset = clampScroll(scrollOffset);
    }

    private DeathRecord getSelectedRecord() {
        return selectedIndex >= 0 && selectedIndex < records.size() ? records.get(selectedIndex) : null;
    }

    /**
     * A new selection disarms the delete button.
     */
    private void select(int index) {
        // Selecting the already selected index keeps the button armed; only a different index
        // disarms it.
        if (index != selectedIndex) {
            selectedIndex = index;
            deleteArmed = false;
        }
    }

    private int clampScroll(int offset) {
        // The upper bound goes negative when there are fewer records than rows, and the outer max
        // turns it into 0; 8 records and 6 rows allow offsets 0..2.
        return Math.max(0, Math.min(offset, records.size() - layout.getVisibleRowCount()));
    }
}
