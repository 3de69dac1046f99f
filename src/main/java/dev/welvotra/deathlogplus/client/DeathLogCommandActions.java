package dev.welvotra.deathlogplus.client;

import com.mojang.brigadier.Command;

import java.util.function.IntSupplier;

/**
 * The actions that the client command runs; each returns the command's result.
 */
public record DeathLogCommandActions(IntSupplier openDeathLog) {
    /**
     * The value that openDeathLog returns when it succeeds.
     */
    public static int singleSuccess() {
        return Command.SINGLE_SUCCESS;
    }
}
