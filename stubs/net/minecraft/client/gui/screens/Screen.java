// Stand-in for the game's screen: holds its buttons, draws them and hands them clicks.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen extends GuiComponent {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(Button::render);
    }

    protected void m_6057_(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        printDrawn("tooltip", mouseX, mouseY, stack.toString());
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Tries buttons in add order; the game's screen also focuses the clicked child and sets
        // dragging.
        return buttons.stream().anyMatch(candidate -> candidate.mouseClicked(mouseX, mouseY, button));
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /**
     * Always false here; the game's screen closes on Escape and moves focus on Tab.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
