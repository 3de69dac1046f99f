package dev.welvotra.deathlogplus.client.ui;

import lombok.experimental.UtilityClass;

import net.minecraft.world.item.ItemStack;

/**
 * Generic, immediate-mode painters. Each method emits a small group of
 * {@link DrawSurface} primitives to render a typical UI shape (a bordered panel,
 * a recessed item slot, a thin scrollbar)
 */
@UtilityClass
public class ScreenPainter {

    /**
     * Draw a recessed panel with a solid border and a faint highlight on its
     * top and left inner edges
     * 
     * @param surface the active frame's draw surface
     * @param x0      panel left edge
     * @param y0      panel top edge
     * @param w       panel width
     * @param h       panel height
     */

    public static void drawPanel(DrawSurface surface, int x0, int y0, int w, int h) {
        // Right and bottom are exclusive, so every fill below paints from x0 up to x1 - 1; a panel
        // 20 wide covers columns x0 to x0 + 19.
        int x1 = x0 + w, y1 = y0 + h;
        // Solid border
        surface.fill(x0, y0, x1, y1, 0xFF090A0B);
        // Bevelled inner (gives the impression of recessed panel)
        surface.fill(x0 + 1, y0 + 1, x1 - 1, y1 - 1, 0xE6181820);
        // Each later fill is drawn over the earlier ones, so this order is required: border first,
        // then the two insets, then the highlight lines on top.
        surface.fill(x0 + 2, y0 + 2, x1 - 2, y1 - 2, 0xE621212B);
        // Highlight strips are 1 texel thick and sit inside the 2-texel inset, so they never cover
        // the border or the first bevel ring.
        surface.fill(x0 + 2, y0 + 2, x1 - 2, y0 + 3, 0x1AFFFFFF);
        surface.fill(x0 + 2, y0 + 2, x0 + 3, y1 - 2, 0x1AFFFFFF);
    }

    /**
     * Draw a 1-texel horizontal divider useable as row separators
     *
     * @param surface current surface
     * @param x0      line start
     * @param x1      line end
     * @param y       line row
     * @param color   ARGB color
     */
    public static void drawHorizontalDivider(DrawSurface surface, int x0, int x1, int y, int color) {
        // Fill bottom is exclusive, so y + 1 gives exactly one row; x1 itself is not painted.
        surface.fill(x0, y, x1, y + 1, color);
    }

    /**
     * Draw a 1-texel vertical divider
     *
     * @param surface current surface
     * @param x       line column
     * @param y0      line start
     * @param y1      line end
     * @param color   ARGB color
     */
    public static void drawVerticalDivider(DrawSurface surface, int x, int y0, int y1, int color) {
        // Same exclusive bound: x + 1 paints only column x, from y0 up to y1 - 1.
        surface.fill(x, y0, x + 1, y1, color);
    }

    /**
     * Draw a flat rectangular button with a 1-texel border and a 1-texel inner fill, and a faint highlight on the top + left
     *
     * @param surface current surface.
     * @param x0      top-left x
     * @param y0      top-left y
     * @param w       width
     * @param h       height
     * @param border  border color
     * @param fill    fill color
     * @param inner   saturated inner color
     */
    public static void drawFlatButton(DrawSurface surface, int x0, int y0, int w, int h, int border, int fill, int inner) {
        int x1 = x0 + w, y1 = y0 + h;
        // Painted back to front; the border shows only as the 1-texel ring that the fill does not
        // cover.
        surface.fill(x0, y0, x1, y1, border);
        surface.fill(x0 + 1, y0 + 1, x1 - 1, y1 - 1, fill);
        surface.fill(x0 + 2, y0 + 2, x1 - 2, y1 - 2, inner);
        // Unlike the panel, these highlights start at the 1-texel inset and so cross the fill ring
        // as well as the inner area.
        surface.fill(x0 + 1, y0 + 1, x1 - 1, y0 + 2, 0x1AFFFFFF);
        surface.fill(x0 + 1, y0 + 1, x0 + 2, y1 - 1, 0x1AFFFFFF);
    }

    /**
     * Draw a standard inventory slot square, border + interior + optional dim placeholder square + icon
     *
     * @param surface   current surface.
     * @param stack     item to render
     * @param x         slot top-left.
     * @param y         slot top-left.
     * @param dimEmpty  when true, paint a dim placeholder square inside the slot
     */
    public static void drawSlot(DrawSurface surface, ItemStack stack, int x, int y, boolean dimEmpty) {
        // Outer border
        int borderFill = 0xFF171717;
        int borderHi = 0xFF8B8B8B;
        int borderShadow = 0xFF2E2E2E;
        // The slot frame is 18 by 18, from x - 1 to x + 16 inclusive, around a 16 by 16 icon area
        // starting at (x, y).
        surface.fill(x - 1, y - 1, x + 17, y + 17, borderFill);
        // The light top and left edges are painted over the dark base, and the shadow on the right
        // and bottom below, which gives the bevel.
        surface.fill(x - 1, y - 1, x + 17, y, borderHi);
        surface.fill(x - 1, y - 1, x, y + 17, borderHi);
        surface.fill(x + 16, y, x + 17, y + 17, borderShadow);
        surface.fill(x, y + 16, x + 16, y + 17, borderShadow);
        // Interior
        surface.fill(x, y, x + 16, y + 16, 0xFF717171);

        // The placeholder is a 10 by 10 square inset 3 texels on each side of the 16 by 16
        // interior.
        if (dimEmpty) {
            surface.fill(x + 3, y + 3, x + 13, y + 13, 0xAA3D3D3D);
        }
        // Empty stacks get no icon or count; this needs a non-null stack, even when the slot is
        // empty.
        if (!stack.m_41619_()) {
            surface.drawItem(stack, x, y);
            surface.drawItemDecorations(stack, x, y);
        }
    }

    /**
     * Draw a vertical scrollbar reflecting the current window's scroll position over the total list of total entries
     * No-op when nothing scrolls (total fits in visible)
     *
     * @param surface    current surface
     * @param x          left column of the scrollbar
     * @param topY       top y
     * @param bottomY    bottom y
     * @param visible    visible row count
     * @param total      total row count
     * @param offset     current scroll offset (first row visible)
     */
    public static void drawScrollbar(DrawSurface surface, int x, int topY, int bottomY, int visible, int total, int offset) {
        int height = bottomY - topY;
        int maxOffset = total - visible;
        // Nothing is drawn when the track has no height or everything fits, so maxOffset is at
        // least 1 below and the division is safe.
        if (height <= 0 || maxOffset <= 0) return;
        // The thumb is proportional to the visible share but never below 12 px; 5 visible of 20 in
        // 110 px gives 27.
        int thumb = Math.max(12, (int) ((double) visible / total * height));
        // Kept at 1 or more so a thumb as tall as the track still gets a valid range.
        int track = Math.max(1, height - thumb);
        // offset 0 puts the thumb at the top and offset == maxOffset at topY + track; offsets
        // outside 0..maxOffset push it past the track.
        int thumbY = topY + (int) ((double) offset / maxOffset * track);
        // Track
        surface.fill(x, topY, x + 3, bottomY, 0x26FFFFFF);
        // Thumb
        surface.fill(x, thumbY, x + 3, thumbY + thumb, 0x8CFFFFFF);
    }
}
