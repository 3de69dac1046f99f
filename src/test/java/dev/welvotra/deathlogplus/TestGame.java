/*
 * Constructor order matters: both event buses are emptied before the mod's constructor runs,
 * storage is pointed at gameDir, and only then are the key and client command registration events
 * posted, filling keys and dispatcher. The world and player are set last, so the first tick
 * already sees a live player in that world.
 */
package dev.welvotra.deathlogplus;

import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * A fresh client of the stand-in with the mod loaded as Forge loads it, its storage in gameDir,
 * and a player in the singleplayer world "World One".
 */
final class TestGame {
    /**
     * Equals "singleplayer:" plus the lowercased world name set below, the form the context test
     * checks.
     */
    static final String WORLD_KEY = "singleplayer:world one";

    final Minecraft minecraft = Minecraft.start();
    final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    final LocalPlayer player = new LocalPlayer(new Level("minecraft:the_nether"), new BlockPos(10, 64, -3));

    TestGame(Path gameDir, Dist dist) {
        // Emptying both buses first means only listeners added from here on receive the
        // registration posts and every later tick.
        MinecraftForge.EVENT_BUS.clear();
        FMLJavaModLoadingContext.get().getModEventBus().clear();
        DistExecutor.currentDist = dist;
        new DeathLogPlus();
        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        FMLJavaModLoadingContext.get().getModEventBus().post(keys);
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        minecraft.singleplayerServer = new IntegratedServer("World One");
        minecraft.f_91074_ = player;
    }

    TestGame(Path gameDir) {
        this(gameDir, Dist.CLIENT);
    }

    KeyMapping openKey() {
        // Assumes the constructor's post left at least one mapping in keys.
        return keys.getKeyMappings().get(0);
    }

    /**
     * Renders one frame and returns what it printed.
     */
    String frame(int mouseX, int mouseY) {
        // System.out is swapped for a buffer and restored in finally, so a render that throws
        // still leaves the console as it was.
        final PrintStream console = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            minecraft.render(mouseX, mouseY);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static DeathRecord record(String contextKey, long epochMillis, String cause, List<ItemSlot> slots) {
        // Level, experience, location and label are fixed to the values the first test expects
        // from a real death in TestGame's world.
        return new DeathRecord(epochMillis, "2026-01-0" + epochMillis + " 10:00:00", cause, "minecraft:the_nether @ 10, 64, -3",
                7, 112, contextKey, "Singleplayer: World One", slots);
    }
}
