/*
 * Implements DrawSurface on top of GuiComponent fill and centered-text helpers, the font and the
 * game's item renderer. beginFrame must be called each frame before any draw method, because fill
 * and text drawing use the pose stack and font it stores, and both are null until that first call.
 * Tooltips are not drawn here; they are recorded in queuedTooltip for the screen to draw after
 * everything else.
 */
package dev.welvotra.deathlogplus.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.welvotra.deathlogplus.client.ui.DrawSurface;

import lombok.Getter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class PoseStackDrawSurface extends GuiComponent implements DrawSurface {
    @Getter
    private final QueuedTooltip queuedTooltip = new QueuedTooltip();

    private PoseStack poseStack;
    private Font font;

    public void beginFrame(PoseStack framePoseStack, Font frameFont) {
        this.poseStack = framePoseStack;
        this.font = frameFont;
        queuedTooltip.clearQueuedTooltip();
    }

    @Override
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        m_93172_(poseStack, x1, y1, x2, y2, argb);
    }

    @Override
    public void drawText(Component text, int x, int y, int color) {
        font.m_92889_(poseStack, text, x, y, color);
    }

    @Override
    public void drawCenteredText(Component text, int centerX, int y, int color) {
        m_93215_(poseStack, font, text, centerX, y, color);
    }

    @Override
    public void drawItem(ItemStack stack, int x, int y) {
        // Item icons go straight through the item renderer and do not use the stored pose stack.
        Minecraft.m_91087_().m_91291_().m_115203_(stack, x, y);
    }

    @Override
    public void drawItemDecorations(ItemStack stack, int x, int y) {
        // Draws the stack count and durability bar over the item, through the game's item renderer.
        Minecraft.m_91087_().m_91291_().m_115169_(font, stack, x, y);
    }

    @Override
    public void queueItemTooltip(ItemStack stack, int mouseX, int mouseY) {
        // Only records the request; the screen reads it after rendering widgets and draws it then.
        queuedTooltip.setItemTooltip(stack, mouseX, mouseY);
    }
}
