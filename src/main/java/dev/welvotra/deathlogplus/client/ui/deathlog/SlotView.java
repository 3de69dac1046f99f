package dev.welvotra.deathlogplus.client.ui.deathlog;

import net.minecraft.world.item.ItemStack;

/**
 * One cached inventory slot: its stack, the top-left of its 16 x 16 icon, and whether the dim
 * placeholder is drawn.
 */
public record SlotView(ItemStack stack, int left, int top, boolean placeholder) {
    /**
     * Left and top are inclusive, right and bottom exclusive, so the 2 px gap between 18 px slots
     * matches neither.
     */
    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= left && mouseX < left + 16 && mouseY >= top && mouseY < top + 16;
    }
}
