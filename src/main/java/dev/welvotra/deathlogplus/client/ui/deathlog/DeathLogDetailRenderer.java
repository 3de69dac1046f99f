package dev.welvotra.deathlogplus.client.ui.deathlog;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.LocationLabelFormatter;
import dev.welvotra.deathlogplus.client.ui.DrawSurface;
import dev.welvotra.deathlogplus.client.ui.ScreenPainter;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Details panel for the selected {@link DeathRecord} (date/time, cause, location + copy-coordinates button, and experience)
 * Owns the copy-button geometry and the 2-second "Copied" confirmation flash
 */
public final class DeathLogDetailRenderer {

    /**
     * Translation keys; the displayed text and its width depend on the active language.
     */
    static final Component LABEL_CAUSE = Component.m_237115_("screen.deathlogplus.detail.label.cause");
    static final Component LABEL_LOCATION = Component.m_237115_("screen.deathlogplus.detail.label.location");
    static final Component LABEL_EXPERIENCE = Component.m_237115_("screen.deathlogplus.detail.label.experience");
    static final Component COPY = Component.m_237115_("button.deathlogplus.copy_coords");
    static final Component COPIED = Component.m_237115_("button.deathlogplus.copy_coords.copied");

    /**
     * Defaults hold only until updateTextMetrics runs with a real font.
     */
    private int labelColumnWidth = 60;
    private int copyButtonWidth = 50;
    /**
     * -1 means there is no button; isCopyButtonAt rejects any click until a render sets real
     * bounds.
     */
    private int copyButtonLeft = -1;
    private int copyButtonTop = -1;

    /**
     * Time at which the "Copied" confirmation flash stops. The label reverts to {@code Copy} when this passes
     */
    private long copiedUntilMs;

    /**
     * Measure the label column and copy button widths with the given font (lets the value column start at a single X for every row)
     */
    public void updateTextMetrics(Font font) {
        labelColumnWidth = Math.max(font.m_92852_(LABEL_CAUSE), Math.max(font.m_92852_(LABEL_LOCATION), font.m_92852_(LABEL_EXPERIENCE)));
        // The widest of the two labels plus 14 px padding, so the button keeps its width when it
        // switches to "Copied".
        copyButtonWidth = Math.max(font.m_92852_(COPY), font.m_92852_(COPIED)) + 14;
    }

    /**
     * Render the centered "no entry selected" placeholder when nothing is highlighted in the list
     */
    public void renderEmptyDetail(DrawSurface surface, DeathLogScreenLayout layout) {
        // The pane has no record now, so drop the stale button bounds before drawing the
        // placeholder.
        clearCopyButton();
        surface.drawCenteredText(
                Component.m_237115_("screen.deathlogplus.detail.none"),
                layout.getDetailLeft() + layout.getDetailWidth() / 2,
                layout.getPanelTop() + (layout.getPanelBottom() - layout.getPanelTop()) / 2 - 4,
                0xFF8A8A94
        );
    }

    /**
     * Render the details for a selected {@link DeathRecord}
     *
     * @param surface  current surface
     * @param font     font for measuring/clipping
     * @param layout   current screen layout
     * @param record   the death record to display details
     * @param mouseX   cursor x (used for the copy button for hover highlighting)
     * @param mouseY   cursor y (used for the copy button for hover highlighting)
     */
    public void renderDetail(DrawSurface surface, Font font, DeathLogScreenLayout layout, DeathRecord record, int mouseX, int mouseY) {
        surface.drawText(
                Component.m_237113_(DeathLogTextClipper.getClippedText(font, record.dateTime(), layout.getDetailTextWidth())),
                layout.getDetailTextLeft(), layout.getDetailHeaderTextY(), 0xFFF2F2F2
        );
        ScreenPainter.drawHorizontalDivider(
                surface, layout.getDetailLeft() + 2, layout.getDetailRight() - 2,
                layout.getDetailDividerY(), 0x33FFFFFF
        );

        // Rows are 12 px apart: cause, location, then experience.
        int rowY = layout.getDetailRowsTop();
        renderRow(surface, font, layout, LABEL_CAUSE, Component.m_237113_(record.cause()), rowY, 0xFFD98C8C, layout.getDetailTextWidth());
        rowY += 12;
        renderLocationRow(surface, font, layout, record, rowY, mouseX, mouseY);
        rowY += 12;
        renderRow(
                surface, font, layout, LABEL_EXPERIENCE,
                Component.m_237110_(
                        "screen.deathlogplus.detail.experience.value",
                        record.experienceLevel(),
                        record.totalExperience()
                ),
                rowY, 0xFFD9BE7E, layout.getDetailTextWidth()
        );
    }

    private void renderRow(DrawSurface surface, Font font, DeathLogScreenLayout layout, Component label, Component value, int y, int valueColor, int textWidth) {
        surface.drawText(label, layout.getDetailTextLeft(), y, 0xFF9A9AA6);
        int valueLeft = getValueLeft(layout);
        // The value starts after the label column, so the text has that much less room; clipping
        // uses what is left.
        int availWidth = textWidth - (valueLeft - layout.getDetailTextLeft());
        surface.drawText(
                Component.m_237113_(DeathLogTextClipper.getClippedText(font, value.getString(), availWidth)),
                valueLeft, y, valueColor
        );
    }

    /**
     * Location row, render the clipped coordinate string and place the clickable copy button at the right edge of the panel.
     * Also records the button bounds so click hit-detection can read them on the next dispatch.
     */
    private void renderLocationRow(
        DrawSurface surface,
        Font font,
        DeathLogScreenLayout layout,
        DeathRecord record,
        int y,
        int mouseX,
        int mouseY) {

        surface.drawText(LABEL_LOCATION, layout.getDetailTextLeft(), y, 0xFF9A9AA6);

        // Right edge for the copy button (inset from the panel's inner border)
        int buttonInset = 5;
        // Placed from the right: a 5 px inset plus 2 px for the panel border, so the button's
        // right edge sits 7 px inside getDetailRight.
        copyButtonLeft = layout.getDetailRight() - buttonInset - 2 - copyButtonWidth;
        // The button is 12 tall, starting 2 px above the text row so the text sits inside it.
        copyButtonTop = y - 2;

        int valueLeft = getValueLeft(layout);
        String coordinateString = LocationLabelFormatter.formatLocationLabel(record.location());

        // The coordinates stop 6 px short of the button so they never run under it.
        int textClipWidth = (copyButtonLeft - valueLeft) - 6;
        surface.drawText(
                Component.m_237113_(DeathLogTextClipper.getClippedText(font, coordinateString, textClipWidth)),
                valueLeft, y, 0xFF9CC9A3
        );

        renderCopyButton(surface, mouseX, mouseY);
    }

    /**
     * Render the copy button. During the 2s "Copied" flash, the button uses the highlighted colors and the "Copied" label
     */
    private void renderCopyButton(DrawSurface surface, int mouseX, int mouseY) {
        // The flash depends only on the clock; no timer resets it, and the label switches back on
        // the first frame after the time passes.
        boolean justCopied = System.currentTimeMillis() < copiedUntilMs;
        boolean hovered = isCopyButtonAt(mouseX, mouseY);

        int border = justCopied ? 0xFF1B2A1D : (hovered ? 0xFF1D2128 : 0xFF15171C);
        int fill = justCopied ? 0xFF2C4431 : (hovered ? 0xFF3A4450 : 0xFF2A3038);
        int inset = justCopied ? 0xFF365340 : (hovered ? 0xFF47525F : 0xFF343C46);

        ScreenPainter.drawFlatButton(
                surface, copyButtonLeft, copyButtonTop,
                copyButtonWidth, 12,
                border, fill, inset
        );

        // Inner offset 2 plus 1 px, which roughly centres the font in the 12 px button.
        int labelTextY = copyButtonTop + 2 + 1;
        surface.drawCenteredText(
                justCopied ? COPIED : COPY,
                copyButtonLeft + copyButtonWidth / 2, labelTextY,
                justCopied ? 0xFF9CC9A3 : 0xFFD2D2D8
        );
    }

    private int getValueLeft(DeathLogScreenLayout layout) {
        // The 6 px gap matches the spacing used for the location row's clip width.
        return layout.getDetailTextLeft() + labelColumnWidth + 6;
    }

    /**
     * Whether {@code (mouseX, mouseY)} lies inside the Copy button rectangle. O(1) because the bound is recorded during the previous render
     */
    public boolean isCopyButtonAt(double mouseX, double mouseY) {
        // Bounds are set only while a record is shown; -1 (cleared) means no hit.
        if (copyButtonLeft < 0 || copyButtonTop < 0) return false;
        // Both edges are inclusive here, so the hit area is one pixel wider and taller than the
        // painted button.
        return mouseX >= copyButtonLeft
                && mouseX <= copyButtonLeft + copyButtonWidth
                && mouseY >= copyButtonTop
                && mouseY <= copyButtonTop + 12;
    }

    /**
     * Start the "Copied" confirmation flash
     */
    public void markCoordinatesCopied() {
        // Each click restarts the full 2000 ms window rather than extending the old one.
        copiedUntilMs = System.currentTimeMillis() + 2000L;
    }

    /**
     * Hide the copy button: should be called when there's no record on the detail pane (so {@link #isCopyButtonAt} cannot trigger ghost clicks)
     */
    public void clearCopyButton() {
        copyButtonLeft = -1;
        copyButtonTop = -1;
    }
}
