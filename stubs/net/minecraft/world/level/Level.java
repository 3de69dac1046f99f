// Stand-in for a world of one dimension.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Level {
    private final ResourceKey<Level> dimension;

    public Level(String dimensionId) {
        this.dimension = new ResourceKey<>(new ResourceLocation(dimensionId));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
