// Stand-in for a stack of items: an item id and a count, saved as the game's SNBT.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    private final String id;
    private final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public boolean m_41619_() {
        return count <= 0 || id.isEmpty() || id.equals("minecraft:air");
    }

    public int m_41613_() {
        return count;
    }

    /**
     * Writes only id and Count; the game's stacks also save their own tag.
     */
    public CompoundTag m_41739_(CompoundTag tag) {
        tag.put("id", id);
        tag.put("Count", (byte) count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        final ItemStack stack = new ItemStack(tag.getString("id"), tag.getByte("Count"));
        return stack.m_41619_() ? f_41583_ : stack;
    }

    @Override
    public String toString() {
        return count + " " + id.substring(id.indexOf(':') + 1);
    }
}
