package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * List panel: header plus a scrollable window over the death records
 *
 */
@UtilityClass
public class DeathLogListRenderer {

    /**
     * Draw the list-panel header and, when empty, a "no entries" placeholder. Otherwise draw the visible slice of rows + scrollbar
     * Does not handle clicks or hover tooltips
     *
     * @param surface       current surface
     * @param font          active font
     * @param layout        current layout
     * @param records       records to list
     * @param selectedIndex currently selected row
     * @param scrollOffset  first row visible at the top of the list panel
     * @param mouseX        cursor x
     * @param mouseY        cursor y
     */
    public static void renderList(
        DrawSurface surface,
        Font font,
        DeathLogScreenLayout layout,
        List<DeathRecord> records,
        int selectedIndex,
        int scrollOffset,
        int mouseX,
        int mouseY) {

        renderHeader(surface, layout, records.size());

        if (records.isEmpty()) {
            surface.drawText(
                    Component.m_237115_("screen.deathlogplus.no_entries"),
                    layout.getListLeft() + 5,
                    layout.getListRowsTop() + 5,
                    0xFF8A8A94
            );
            return;
        }

        int rowWidth = layout.getListWidth();
        // The scrollbar only shows when there are more records than rows, and then 5 px of text
        // width are set aside for it.
        boolean scrollbar = records.size() > layout.getVisibleRowCount();
        int textWidth = rowWidth - 10 - (scrollbar ? 5 : 0);
        for (int row = 0; row < layout.getVisibleRowCount(); row++) {
            int recordIndex = scrollOffset + row;
            // The last page may not fill up; rows beyond the end are left blank.
            if (recordIndex >= records.size()) break;
            renderRow(
                    surface, font, layout, records.get(recordIndex),
                    row, recordIndex == selectedIndex, textWidth, mouseX, mouseY
            );
        }

        // The track height is the row count times the row height; drawScrollbar does nothing when
        // everything fits.
        ScreenPainter.drawScrollbar(
                surface, layout.getListScrollbarLeft(),
                layout.getListRowsTop(),
                layout.getListRowsTop() + layout.getVisibleRowCount() * DeathLogScreenLayout.ROW_HEIGHT,
                layout.getVisibleRowCount(), records.size(), scrollOffset
        );
    }

    private static void renderHeader(DrawSurface surface, DeathLogScreenLayout layout, int total) {
        surface.drawText(
                Component.m_237110_("screen.deathlogplus.list.header", total),
                layout.getListLeft() + 5,
                layout.getListHeaderTextY(),
                0xFFBFD4EA
        );

        ScreenPainter.drawHorizontalDivider(
                surface, layout.getListLeft() + 2, layout.getListRight() - 2,
                layout.getPanelTop() + 15,
                0x33FFFFFF
        );
    }

    /**
     * Render one row
     * Odd rows shaded, selected row highlighted, hovered row(non-selected) tinted
     * Row first line shows the date/time, second line shows the cause of death
     *
     * @param surface       current surface
     * @param font          active font
     * @param layout        current layout
     * @param record        one death record
     * @param visibleRow    row position on the screen
     * @param selected      whether row is selected
     * @param textWidth     max width a string can take
     * @param mouseX        cursor x
     * @param mouseY        cursor y
     */
    private static void renderRow(DrawSurface surface, Font font, DeathLogScreenLayout layout, DeathRecord record, int visibleRow, boolean selected, int textWidth, int mouseX, int mouseY) {
        int left = layout.getListLeft();
        int right = layout.getListRight();
        int top = layout.getRowTop(visibleRow);
        int bottom = top + DeathLogScreenLayout.ROW_HEIGHT;
        // The bottom is exclusive so that touching rows never both report hover at a shared edge.
        boolean hovered = mouseX >= left && mouseX <= right && mouseY >= top && mouseY < bottom;

        // Shading depends on the on-screen row, not the record index, so the stripes stay put
        // while scrolling.
        if (visibleRow % 2 == 1) {
            surface.fill(left, top, right, bottom, 0x14FFFFFF);
        }
        if (hovered && !selected) {
            surface.fill(left, top, right, bottom, 0x26FFFFFF);
        }

        // Drawn after the shading, so the selection tint stacks on top of it; hover is skipped for
        // the selected row.
        if (selected) {
            // Filling the backplate and a small accent stripe on the left edge
            surface.fill(left, top, right, bottom, 0x59456A8C);
            surface.fill(
                    left, top,
                    left + 2,
                    bottom, 0xFF8FB8E0
            );
        }

        // 5 px padding plus 2 px clear of the accent stripe.
        int textLeft = left + 5 + 2;
        surface.drawText(
                Component.m_237113_(DeathLogTextClipper.getClippedText(font, record.dateTime(), textWidth)),
                textLeft, top + 3,
                selected ? 0xFFBFD4EA : 0xFF8A8A94
        );
        surface.drawText(
                Component.m_237113_(DeathLogTextClipper.getClippedText(font, record.cause(), textWidth)),
                textLeft, top + 3 + 10,
                selected ? 0xFFFFFFFF : 0xFFD2D2D8
        );
    }
}
