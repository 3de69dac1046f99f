package dev.welvotra.deathlogplus.client.screen;

import lombok.Getter;

import net.minecraft.world.item.ItemStack;

/**
 * The item tooltip queued during a frame; no stack means none.
 */
@Getter
public final class QueuedTooltip {
    private ItemStack itemStack;
    private int mouseX;
    private int mouseY;

    /**
     * A later call in the same frame replaces the earlier tooltip.
     */
    public void setItemTooltip(ItemStack stack, int x, int y) {
        itemStack = stack;
        mouseX = x;
        mouseY = y;
    }

    /**
     * Only the stack is cleared. The mouse coordinates keep their last values and mean nothing
     * without a stack.
     */
    public void clearQueuedTooltip() {
        itemStack = null;
    }
}
