// Stand-in for Forge's paths: the game directory is run/ under the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() {
        return Path.of("run").toAbsolutePath();
    }
}
