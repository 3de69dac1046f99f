/*
 * Runs the mod inside TestGame's client and checks its death records end to end: one record per
 * death, holding the items from the last tick before dying, filed under the world's context key
 * and read back from disk newest first. Other tests cover leaving the world while dead,
 * per-context storage and deletion, logging of unreadable or unwritable files, the choice of
 * context key and label, and location labels.
 */
package dev.welvotra.deathlogplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.ForgeMcAccess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

class DeathRecordingTest {
    /**
     * JUnit gives each test a new empty directory, and every test that touches storage initializes
     * it there first, so records never carry over between tests.
     */
    @TempDir
    Path gameDir;

    @Test
    void deathIsRecordedOnceWithTheLastLivingInventoryAndKeptPerWorld() throws Exception {
        final TestGame game = new TestGame(gameDir);
        // Slot 12 lies past the nine hotbar slots, so the record below lists it as main index 3
        // (12 - 9), while slot 0 stays hotbar 0.
        game.player.m_150109_().setItem(0, new ItemStack("minecraft:diamond_sword", 1));
        game.player.m_150109_().setItem(12, new ItemStack("minecraft:torch", 32));
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack("minecraft:iron_helmet", 1));
        game.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack("minecraft:shield", 1));
        game.player.f_36078_ = 7;
        game.player.f_36079_ = 112;
        // This tick while alive must come first because kill() empties inventory and equipment, so
        // the items asserted below can only come from what the mod saw here.
        game.minecraft.tick();

        game.player.kill("Player was slain by Zombie");
        game.minecraft.tick();
        game.minecraft.tick();

        final List<DeathRecord> records = DeathStorage.getInstance().getRecords(TestGame.WORLD_KEY);
        assertEquals(1, records.size());
        final DeathRecord death = records.get(0);
        assertEquals("Player was slain by Zombie", death.cause());
        assertEquals("minecraft:the_nether @ 10, 64, -3", death.location());
        assertEquals(List.of(7, 112, "Singleplayer: World One"), List.of(death.experienceLevel(), death.totalExperience(), death.contextLabel()));
        assertEquals(List.of("hotbar 0 1 diamond_sword", "main 3 32 torch", "armor 3 1 iron_helmet", "offhand 0 1 shield"),
                death.slots().stream().map(slot -> slot.group() + " " + slot.index() + " " + new ForgeMcAccess().deserializeSlot(slot)).toList());
        // Comparing the m_41739_ output of a fresh torch stack with that of the read-back slot
        // checks that id and count survive the round trip through text.
        assertEquals(new ItemStack("minecraft:torch", 32).m_41739_(new CompoundTag()).toString(),
                new ForgeMcAccess().deserializeSlot(death.slots().get(1)).m_41739_(new CompoundTag()).toString());

        game.player.respawn();
        game.minecraft.tick();
        // Waits so the two deaths cannot share a millisecond time, which the newest-first order
        // asserted below relies on.
        Thread.sleep(2);
        game.player.kill("Player drowned");
        game.minecraft.tick();

        // Initializing again over the same directory reads the file anew, so this shows both
        // deaths were written to disk, newest first.
        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        assertEquals(List.of("Player drowned", "Player was slain by Zombie"),
                DeathStorage.getInstance().getRecords(TestGame.WORLD_KEY).stream().map(DeathRecord::cause).toList());
        assertTrue(DeathStorage.getInstance().getRecords("singleplayer:other world").isEmpty());
        assertTrue(DeathStorage.getInstance().getRecords("server:mc.example.net").isEmpty());
    }

    @Test
    void leavingTheWorldResetsTheDeadFlagAndTheInventory() {
        final TestGame game = new TestGame(gameDir);
        game.player.m_150109_().setItem(0, new ItemStack("minecraft:diamond_sword", 1));
        game.minecraft.tick();
        game.player.kill("Player died");
        game.minecraft.tick();

        game.minecraft.f_91074_ = null;
        game.minecraft.tick();
        game.minecraft.f_91074_ = game.player;
        // The player is still dead on return, so a second death is recorded, and with the saved
        // inventory cleared that record has no slots, which the count of 1 checks.
        game.minecraft.tick();

        final List<DeathRecord> records = DeathStorage.getInstance().getRecords(TestGame.WORLD_KEY);
        assertEquals(2, records.size());
        assertEquals(1, records.stream().filter(record -> record.slots().isEmpty()).count());
    }

    @Test
    void storageKeepsRecordsPerContextNewestFirstAndDeletes() {
        final DeathRecord older = TestGame.record("a", 1, "older", List.of(new ItemSlot("hotbar", 0, "{Count:1b,id:\"minecraft:stone\"}")));
        final DeathRecord other = TestGame.record("b", 2, "other", List.of());
        final DeathRecord newer = TestGame.record("a", 3, "newer", List.of());
        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        List.of(older, other, newer).forEach(DeathStorage.getInstance()::addRecord);

        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        // After reinitializing, newer (time 3) comes ahead of older (time 1), and context b's
        // record stays apart.
        assertEquals(List.of(newer, older), DeathStorage.getInstance().getRecords("a"));

        DeathStorage.getInstance().deleteRecord(newer);
        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        assertEquals(List.of(older), DeathStorage.getInstance().getRecords("a"));
        assertEquals(List.of(other), DeathStorage.getInstance().getRecords("b"));
    }

    @Test
    void fileThatCannotBeReadOrWrittenIsLogged() throws Exception {
        final Queue<SubstituteLoggingEvent> logged = new ArrayDeque<>();
        // With no delegate set, this slf4j logger queues each logging call as an event, so the
        // queue size counts log entries.
        final SubstituteLogger logger = new SubstituteLogger("test", logged, false);
        Files.createDirectories(gameDir.resolve("deathlogplus"));
        Files.writeString(gameDir.resolve("deathlogplus/deaths.json"), "[{\"cause\": ");

        DeathLogPlusCommon.initializeStorage(gameDir, logger);
        assertTrue(DeathStorage.getInstance().getRecords("a").isEmpty());
        // A broken file leaves storage empty and logs exactly once instead of throwing.
        assertEquals(1, logged.size());

        // A file where the folder should be: the save fails.
        Files.writeString(gameDir.resolve("blocked"), "");
        DeathLogPlusCommon.initializeStorage(gameDir.resolve("blocked"), logger);
        DeathStorage.getInstance().addRecord(TestGame.record("a", 1, "cause", List.of()));
        // Only one more event across both the initialization and the add, so the blocked folder
        // costs a single log entry.
        assertEquals(2, logged.size());
    }

    @Test
    void contextIsTheWorldElseTheServerElseOffline() {
        final Minecraft minecraft = Minecraft.start();
        // With an empty name and a padded address, the key trims and lowercases the address, and
        // the label shows it trimmed in place of a name.
        minecraft.currentServer = new ServerData("", " MC.Example.net ");
        assertEquals(new ClientContextResolver.ContextInfo("server:mc.example.net", "Server: MC.Example.net"), ClientContextResolver.resolve(minecraft));
        minecraft.currentServer.f_105362_ = "Lobby";
        assertEquals("Server: Lobby (MC.Example.net)", ClientContextResolver.resolve(minecraft).label());

        // The singleplayer server wins even though currentServer is still set, and the key
        // lowercases the world name.
        minecraft.singleplayerServer = new IntegratedServer("My World");
        assertEquals(new ClientContextResolver.ContextInfo("singleplayer:my world", "Singleplayer: My World"), ClientContextResolver.resolve(minecraft));

        assertEquals(new ClientContextResolver.ContextInfo("unknown:offline", "Unknown / Offline"), ClientContextResolver.resolve(Minecraft.start()));
    }

    @Test
    void locationLabelNamesTheDimension() {
        // The namespace is dropped and the path's underscores become spaces in title case, for any
        // namespace; text without the @ part comes back unchanged.
        assertEquals("The Nether @ 10, 64, -3", LocationLabelFormatter.formatLocationLabel("minecraft:the_nether @ 10, 64, -3"));
        assertEquals("Deep Dark Caves @ 0, 0, 0", LocationLabelFormatter.formatLocationLabel("somemod:deep_dark_caves @ 0, 0, 0"));
        assertEquals("somewhere", LocationLabelFormatter.formatLocationLabel("somewhere"));
    }
}
