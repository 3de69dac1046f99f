/*
 * Watches the local player on each client tick, detects the tick on which the player turns dead,
 * and stores a DeathRecord. That record holds the cause, position, time, context and the inventory
 * captured on the last living tick. It also opens the death log screen, either from key presses
 * or, after a command queues it, once no other screen is showing. The tick state lives on this
 * instance, so a single controller must receive every tick for the death detection to stay
 * correct.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.DeathStorage;
import dev.welvotra.deathlogplus.ItemSlot;
import dev.welvotra.deathlogplus.client.screen.DeathLogScreen;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.slf4j.Logger;

public final class DeathLogClientController {
    static final String OPEN_KEY_TRANSLATION = "key.deathlogplus.open_death_log";
    static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final McAccess mc;
    private final Logger logger;
    private final KeyMapping openDeathLogKey;
    @Getter
    private final DeathLogCommandActions commandActions;

    /**
     * Previous tick's dead flag, used to spot the alive-to-dead transition.
     */
    private boolean wasDeadLastTick;
    private boolean pendingDeathScreenOpen;
    /**
     * Snapshot refreshed on every tick the player is alive. On the first dead tick it still holds
     * the inventory from the tick before, and that is the list that gets recorded.
     */
    private List<ItemSlot> lastAliveInventory = List.of();

    public DeathLogClientController(McAccess mc, Logger logger) {
        this.mc = mc;
        this.logger = logger;
        this.openDeathLogKey = mc.createAndGetKeyMapping(OPEN_KEY_TRANSLATION);
        this.commandActions = new DeathLogCommandActions(this::queueDeathScreenOpen);
    }

    public void registerKeyMappings(Consumer<KeyMapping> registrar) {
        if (openDeathLogKey != null) {
            registrar.accept(openDeathLogKey);
        }
    }

    /**
     * Catches every Throwable so a failure is logged instead of escaping into the tick event
     * handler.
     */
    public void runClientTickSafely(Minecraft minecraft) {
        try {
            runClientTick(minecraft);
        } catch (final Throwable error) {
            logger.error("DeathLogPlus client tick failed", error);
        }
    }

    private void runClientTick(Minecraft minecraft) {
        final LocalPlayer player = minecraft.f_91074_;
        // With no player, the death state and snapshot reset, so the next player starts as not
        // dead with an empty snapshot. A pending screen open stays queued.
        if (player == null) {
            wasDeadLastTick = false;
            lastAliveInventory = List.of();
            return;
        }

        // The queued open waits until no screen is showing, so it does not replace whatever screen
        // was open when the command ran.
        if (pendingDeathScreenOpen && mc.getCurrentScreen(minecraft) == null) {
            pendingDeathScreenOpen = false;
            openDeathScreen(minecraft);
        }

        if (openDeathLogKey != null) {
            // Drains all buffered presses; each press opens a fresh screen.
            while (openDeathLogKey.m_90859_()) {
                openDeathScreen(minecraft);
            }
        }

        final boolean isDeadNow = player.m_21224_();
        if (!isDeadNow) {
            lastAliveInventory = mc.collectInventory(player);
        }

        // Only the alive-to-dead edge records. For example, dead flags false, true, true over
        // three ticks give exactly one record, on the second tick.
        if (isDeadNow && !wasDeadLastTick) {
            recordDeath(minecraft, player, lastAliveInventory);
        }

        wasDeadLastTick = isDeadNow;
    }

    /**
     * Command callback: it only sets the flag, deferring the actual open to the next tick that has
     * no screen.
     */
    private int queueDeathScreenOpen() {
        pendingDeathScreenOpen = true;
        return DeathLogCommandActions.singleSuccess();
    }

    private void openDeathScreen(Minecraft minecraft) {
        final ClientContextResolver.ContextInfo context = ClientContextResolver.resolve(minecraft);
        mc.openScreen(minecraft, new DeathLogScreen(context, mc));
    }

    private void recordDeath(Minecraft minecraft, LocalPlayer player, List<ItemSlot> slots) {
        final ClientContextResolver.ContextInfo context = ClientContextResolver.resolve(minecraft);

        final String cause = player.m_21231_().m_19293_().getString();
        final String dimension = mc.getDimensionId(player);
        // Produces text like "<dimension> @ 10, 64, -3" from the player's block coordinates.
        final String location = "%s @ %d, %d, %d".formatted(dimension, player.m_20183_().m_123341_(),
                player.m_20183_().m_123342_(), player.m_20183_().m_123343_());

        final long nowMillis = System.currentTimeMillis();
        // Formats the same millisecond value stored in the record, in the system default time
        // zone, so both fields describe one instant.
        final String dateTime = DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault()).toLocalDateTime());

        final DeathRecord record = new DeathRecord(
                nowMillis,
                dateTime,
                cause,
                location,
                player.f_36078_,
                player.f_36079_,
                context.key(),
                context.label(),
                slots
        );

        DeathStorage.getInstance().addRecord(record);
        logger.info("Death recorded for {}", context.key());
    }
}
