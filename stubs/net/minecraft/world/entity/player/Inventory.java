// Stand-in for a player's 36 inventory slots (0-8 hotbar, 9-35 main).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Has no armor or offhand slots, unlike the game's.
 */
public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        clearContent();
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void clearContent() {
        Arrays.fill(items, ItemStack.f_41583_);
    }
}
