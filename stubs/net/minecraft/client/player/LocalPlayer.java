// Stand-in for the client's player: a place, experience, inventory and equipment; kill() and
// respawn() play the game's part. Dying empties the inventory, as the server does without keepInventory.
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer {
    public Level f_19853_;
    public int f_36078_;
    public int f_36079_;
    public BlockPos position;

    private final Inventory inventory = new Inventory();
    /**
     * Kept apart from the inventory here, while the game's player holds armor and offhand inside
     * its Inventory.
     */
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker();
    private boolean dead;

    public LocalPlayer(Level level, BlockPos position) {
        this.f_19853_ = level;
        this.position = position;
    }

    public boolean m_21224_() {
        return dead;
    }

    public CombatTracker m_21231_() {
        return combatTracker;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void kill(String deathMessage) {
        dead = true;
        combatTracker.setDeathMessage(Component.m_237113_(deathMessage));
        inventory.clearContent();
        equipment.clear();
    }

    /**
     * Only clears the flag on this same object; the game asks the server to respawn and gets a new
     * player.
     */
    public void respawn() {
        dead = false;
    }
}
