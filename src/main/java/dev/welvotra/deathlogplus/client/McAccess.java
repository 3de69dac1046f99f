package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.ItemSlot;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The game calls that the controller and the screen make, in one place.
 */
public interface McAccess {
    /**
     * The implementation chooses the default key and category.
     */
    KeyMapping createAndGetKeyMapping(String translationKey);

    /**
     * In the game-backed access, this is null when no screen is open.
     */
    Screen getCurrentScreen(Minecraft minecraft);

    void openScreen(Minecraft minecraft, Screen screen);

    List<ItemSlot> collectInventory(LocalPlayer player);

    /**
     * The dimension's id, such as {@code minecraft:the_nether}.
     */
    String getDimensionId(LocalPlayer player);

    /**
     * The saved stack back as an {@link ItemStack}; text that can't be read gives the empty stack.
     */
    ItemStack deserializeSlot(ItemSlot slot);

    void setClipboard(String text);
}
