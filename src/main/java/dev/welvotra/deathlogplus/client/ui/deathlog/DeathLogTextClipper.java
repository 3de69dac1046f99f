package dev.welvotra.deathlogplus.client.ui.deathlog;

import lombok.experimental.UtilityClass;

import net.minecraft.client.gui.Font;

@UtilityClass
public class DeathLogTextClipper {
    /**
     * The text as it is when it fits in {@code maxWidth}, else cut so that it and a trailing
     * {@code ...} fit.
     */
    public static String getClippedText(Font font, String text, int maxWidth) {
        if (font.m_92895_(text) <= maxWidth) {
            return text;
        }
        // The width of "..." is taken from the budget, never below 0. For example, "Player fell
        // from a high place" at 66 gives "Player f...".
        return font.m_92834_(text, Math.max(0, maxWidth - font.m_92895_("..."))) + "...";
    }
}
