package dev.welvotra.deathlogplus;

import java.util.List;

/**
 * One recorded death of the local player, kept per world or server by its context key.
 */
public record DeathRecord(
        long epochMillis,
        String dateTime,
        String cause,
        String location,
        int experienceLevel,
        int totalExperience,
        String contextKey,
        String contextLabel,
        List<ItemSlot> slots
) {
}
