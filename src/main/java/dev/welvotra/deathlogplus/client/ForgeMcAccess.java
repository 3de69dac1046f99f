/*
 * Implements McAccess, the game calls that the controller and screen make, against the running
 * client. Each inventory stack is stored as tag text with its group and index, and it is read back
 * by parsing that text. Text that doesn't parse becomes the empty stack rather than an error. The
 * clipboard is set through the global client rather than a passed one.
 */
package dev.welvotra.deathlogplus.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.welvotra.deathlogplus.ItemSlot;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;

public final class ForgeMcAccess implements McAccess {
    static final String KEY_CATEGORY = "key.categories.deathlogplus";
    /**
     * GLFW_KEY_K, which the game leaves unbound.
     */
    static final int DEFAULT_KEY = 75;

    @Override
    public KeyMapping createAndGetKeyMapping(String translationKey) {
        return new KeyMapping(translationKey, DEFAULT_KEY, KEY_CATEGORY);
    }

    @Override
    public Screen getCurrentScreen(Minecraft minecraft) {
        return minecraft.f_91080_;
    }

    @Override
    public void openScreen(Minecraft minecraft, Screen screen) {
        minecraft.m_91152_(screen);
    }

    @Override
    public List<ItemSlot> collectInventory(LocalPlayer player) {
        return InventoryCollector.collect(player, (stack, index, group) -> new ItemSlot(group, index, stack.m_41739_(new CompoundTag()).toString()));
    }

    @Override
    public String getDimensionId(LocalPlayer player) {
        return player.f_19853_.m_46472_().m_135782_().toString();
    }

    @Override
    public ItemStack deserializeSlot(ItemSlot slot) {
        try {
            return ItemStack.m_41712_(TagParser.m_129359_(slot.itemNbt()));
        } catch (final CommandSyntaxException error) {
            return ItemStack.f_41583_;
        }
    }

    @Override
    public void setClipboard(String text) {
        Minecraft.m_91087_().f_91068_.m_90911_(text);
    }
}
