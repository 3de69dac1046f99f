// Stand-in for the game's GUI drawing helpers: fills print nothing, drawn text prints a line.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
    }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int color) {
        printDrawn("centred", centerX, y, text.getString());
    }

    /** Prints one drawn thing as a line, so a run shows the screen as text. */
    public static void printDrawn(String what, int x, int y, String text) {
        System.out.println(what + " " + x + "," + y + " " + text);
    }
}
