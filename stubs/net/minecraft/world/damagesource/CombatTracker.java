// Stand-in for the game's combat tracker: holds the message of the last death.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;

public class CombatTracker {
    private Component deathMessage = Component.m_237113_("");

    /**
     * Returns what was set; the game builds it from combat entries.
     */
    public Component m_19293_() {
        return deathMessage;
    }

    public void setDeathMessage(Component deathMessage) {
        this.deathMessage = deathMessage;
    }
}
