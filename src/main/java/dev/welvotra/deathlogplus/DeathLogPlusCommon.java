/*
 * Loads the death log kept at deathlogplus/deaths.json under the given game directory into
 * DeathStorage, replacing what it held.
 */
package dev.welvotra.deathlogplus;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class DeathLogPlusCommon {
    public static void initializeStorage(Path gameDir, Logger logger) {
        DeathStorage.getInstance().load(gameDir.resolve("deathlogplus").resolve("deaths.json"), logger);
    }
}
