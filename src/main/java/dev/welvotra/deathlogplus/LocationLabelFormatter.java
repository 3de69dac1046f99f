/*
 * Turns a stored location's dimension id into a readable label and leaves the coordinates after it
 * untouched.
 */
package dev.welvotra.deathlogplus;

import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class LocationLabelFormatter {
    /**
     * Turns {@code minecraft:the_nether @ 10, 64, -3} into {@code The Nether @ 10, 64, -3}; a
     * location without {@code " @ "} is returned as it is.
     */
    public static String formatLocationLabel(String location) {
        final int separator = location.indexOf(" @ ");
        if (separator < 0) {
            return location;
        }

        final String dimension = location.substring(0, separator);
        final StringBuilder label = new StringBuilder();
        // Drops the namespace before a colon, so minecraft:the_nether gives the words the and
        // nether. With no colon, indexOf is -1, so the whole id is split. Empty pieces from stray
        // underscores are skipped.
        for (final String word : dimension.substring(dimension.indexOf(':') + 1).split("_")) {
            if (!word.isEmpty()) {
                label.append(label.isEmpty() ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
            }
        }
        return label + location.substring(separator);
    }
}
