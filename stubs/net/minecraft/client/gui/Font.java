// Stand-in for the game's font: every character is 6 px wide.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
    }

    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        GuiComponent.printDrawn("text", (int) x, (int) y, text.getString());
        return (int) x + m_92852_(text);
    }
}
