package dev.welvotra.deathlogplus.client.ui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The drawing primitives that the painters and renderers use; right and bottom edges are exclusive.
 */
public interface DrawSurface {
    /**
     * For example, fill(0, 0, 16, 16, c) covers exactly one 16 x 16 icon: x 0..15 and y 0..15.
     */
    void fill(int x1, int y1, int x2, int y2, int argb);

    void drawText(Component text, int x, int y, int color);

    void drawCenteredText(Component text, int centerX, int y, int color);

    /**
     * The icon is 16 x 16 with its top-left at x, y.
     */
    void drawItem(ItemStack stack, int x, int y);

    void drawItemDecorations(ItemStack stack, int x, int y);

    /**
     * Queues an item tooltip to be drawn after everything else in the frame.
     */
    void queueItemTooltip(ItemStack stack, int mouseX, int mouseY);
}
