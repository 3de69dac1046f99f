/*
 * Mod entry point: on construction it sets up death-record storage under the game directory, runs
 * client-only setup when on the client side, and then logs that initialization finished.
 */
package dev.welvotra.deathlogplus;

import com.mojang.logging.LogUtils;

import dev.welvotra.deathlogplus.client.ForgeDeathLogClientBootstrap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

@Mod("deathlogplus")
public final class DeathLogPlus {
    public static final Logger LOGGER = LogUtils.getLogger();

    public DeathLogPlus() {
        DeathLogPlusCommon.initializeStorage(FMLPaths.GAMEDIR.get(), LOGGER);
        // The nested supplier defers any reference to the client bootstrap class, so that class is
        // only touched when DistExecutor runs the action on the client side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ForgeDeathLogClientBootstrap.initializeClient(LOGGER));
        LOGGER.info("DeathLogPlus initialized");
    }
}
