// Stand-in for the game's button: prints its label when drawn, runs its action when an active one is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button {
    public boolean f_93623_ = true;

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final OnPress onPress;
    private Component message;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void render() {
        final String color = message instanceof MutableComponent styled && styled.getFormatting() != null ? " [" + styled.getFormatting() + "]" : "";
        GuiComponent.printDrawn("button", x, y, message.getString() + color + (f_93623_ ? "" : " (inactive)"));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Checks only the active flag and bounds; the game's button must also be visible and plays
        // a click sound before its action.
        if (!f_93623_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
