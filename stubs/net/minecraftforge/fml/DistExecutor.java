// Stand-in for Forge's side-gated runner; currentDist is the side this run plays (the client unless set).
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    public static Dist currentDist = Dist.CLIENT;

    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == currentDist) {
            toRun.get().run();
        }
    }
}
