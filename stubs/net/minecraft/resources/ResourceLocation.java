// Stand-in for a namespaced id; a bare path is in the minecraft namespace.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * No character check, unlike the game, which rejects invalid ids.
     */
    public ResourceLocation(String id) {
        final int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
