/*
 * Flattens the player's items into a list of ItemSlot in a fixed order: inventory slots 0 to 8 as
 * group "hotbar", then 9 to 35 as "main", then four equipment slots as "armor", then the offhand.
 * Stacks for which m_41619_() is true are skipped, so the indexes within a group can have gaps.
 * The supplied factory decides how each stack becomes an ItemSlot.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.ItemSlot;

import java.util.ArrayList;
import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

@UtilityClass
public class InventoryCollector {
    public static List<ItemSlot> collect(LocalPlayer player, SlotFactory factory) {
        final List<ItemSlot> slots = new ArrayList<>();
        final Inventory inventory = player.m_150109_();

        for (int i = 0; i < 9; i++) {
            final ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                slots.add(factory.toSlot(stack, i, "hotbar"));
            }
        }

        for (int i = 9; i < 36; i++) {
            final ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                // The main group is re-indexed from zero; for example, inventory slot 12 is stored
                // as main index 3.
                slots.add(factory.toSlot(stack, i - 9, "main"));
            }
        }

        // The position in this array is the stored armor index: 0 for FEET up to 3 for HEAD.
        final EquipmentSlot[] armorOrder = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
        for (int i = 0; i < armorOrder.length; i++) {
            final ItemStack stack = player.m_6844_(armorOrder[i]);
            if (!stack.m_41619_()) {
                slots.add(factory.toSlot(stack, i, "armor"));
            }
        }

        final ItemStack offhand = player.m_21206_();
        if (!offhand.m_41619_()) {
            // There is only one offhand slot, so its index is always 0.
            slots.add(factory.toSlot(offhand, 0, "offhand"));
        }

        return slots;
    }

    public interface SlotFactory {
        ItemSlot toSlot(ItemStack stack, int index, String group);
    }
}
