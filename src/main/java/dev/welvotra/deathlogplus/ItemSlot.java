package dev.welvotra.deathlogplus;

/**
 * One saved stack: its group ({@code hotbar}, {@code main}, {@code armor}, {@code offhand}), its
 * index within the group, and the stack as the game's SNBT text.
 */
public record ItemSlot(String group, int index, String itemNbt) {
}
