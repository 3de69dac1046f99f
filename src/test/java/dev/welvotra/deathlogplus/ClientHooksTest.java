/*
 * Checks the client hooks through TestGame. On the client, one key mapping and the deathlog
 * command are registered, and both open DeathLogScreen on the next tick rather than at once. On a
 * dedicated server, nothing of the client is registered and deaths go unrecorded.
 */
package dev.welvotra.deathlogplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.welvotra.deathlogplus.client.screen.DeathLogScreen;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientHooksTest {
    @TempDir
    Path gameDir;

    @Test
    void clientLoadRegistersKeyTickAndCommand() throws CommandSyntaxException {
        final TestGame game = new TestGame(gameDir);

        assertEquals(1, game.keys.getKeyMappings().size());
        // The command reports 1 at once, but the screen opens only on the tick below.
        assertEquals(1, game.dispatcher.execute("deathlog", new CommandSourceStack()));
        // The tick listener runs the queued open.
        game.minecraft.tick();
        assertInstanceOf(DeathLogScreen.class, game.minecraft.f_91080_);
    }

    @Test
    void dedicatedServerRegistersNothingOfTheClient() {
        final TestGame game = new TestGame(gameDir, Dist.DEDICATED_SERVER);

        assertTrue(game.keys.getKeyMappings().isEmpty());
        // Without the registered root, the dispatcher can't parse deathlog and throws.
        assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute("deathlog", new CommandSourceStack()));
        game.player.kill("Player died");
        game.minecraft.tick();
        assertTrue(DeathStorage.getInstance().getRecords(TestGame.WORLD_KEY).isEmpty());
    }

    @Test
    void eachKeyPressOpensTheLogOnTheNextTick() {
        final TestGame game = new TestGame(gameDir);

        game.openKey().press();
        assertNull(game.minecraft.f_91080_);
        game.minecraft.tick();
        final Screen first = game.minecraft.f_91080_;
        assertInstanceOf(DeathLogScreen.class, first);

        game.openKey().press();
        game.minecraft.tick();
        assertInstanceOf(DeathLogScreen.class, game.minecraft.f_91080_);
        // Each press builds a fresh screen rather than reusing the previous one.
        assertNotSame(first, game.minecraft.f_91080_);
    }

    @Test
    void commandOpensOnceAfterTheChatScreenCloses() throws CommandSyntaxException {
        final TestGame game = new TestGame(gameDir);
        final Screen chat = new Screen(Component.m_237113_("Chat")) {
        };
        game.minecraft.m_91152_(chat);

        game.dispatcher.execute("deathlog", new CommandSourceStack());
        game.minecraft.tick();
        // While another screen is open, the queued open waits instead of replacing it.
        assertSame(chat, game.minecraft.f_91080_);

        game.minecraft.m_91152_(null);
        game.minecraft.tick();
        assertInstanceOf(DeathLogScreen.class, game.minecraft.f_91080_);

        // Closing the log and ticking again leaves no screen, so the command opened the log only
        // once.
        game.minecraft.m_91152_(null);
        game.minecraft.tick();
        assertNull(game.minecraft.f_91080_);
    }
}
