package dev.welvotra.deathlogplus.client.ui.deathlog;

import lombok.experimental.UtilityClass;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Static helpers for the bottom-row footer buttons of the death log screen
 * (Done + Delete)
 */
@UtilityClass
public class DeathLogFooterButtons {

    /**
     * Static "Done" label
     */
    public static final Component DONE = Component.m_237115_("gui.done");

    /**
     * Destructive-action label for the Delete button (default state)
     */
    public static final Component DELETE = Component.m_237115_("button.deathlogplus.delete");

    /**
     * Same Delete button but rendered in red while the second click is required
     */
    public static final Component DELETE_CONFIRM = Component
        .m_237115_("button.deathlogplus.delete.confirm")
        .m_130940_(ChatFormatting.RED);

    /**
     * Refresh the Delete button label + active state from the current {@link DeathLogScreenView}
     *
     * @param deleteButton the Delete button on the bottom row
     * @param view         current read view of the screen
     */
    public static void updateDeleteButton(Button deleteButton, DeathLogScreenView view) {
        // Checked every call, so the button follows the view's enabled state.
        deleteButton.f_93623_ = view.isDeleteEnabled();
        // The armed state shows the red confirm label, meaning the next click deletes.
        deleteButton.m_93666_(view.isDeleteArmed() ? DELETE_CONFIRM : DELETE);
    }
}
