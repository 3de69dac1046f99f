// Stand-in for a world's saved data.
package net.minecraft.world.level.storage;

public interface WorldData {
    String m_5462_();
}
