/*
 * Wires the client by handing ForgeClientRegistration a DeathLogClientController built on
 * ForgeMcAccess and the given logger.
 */
package dev.welvotra.deathlogplus.client;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class ForgeDeathLogClientBootstrap {
    public static void initializeClient(Logger logger) {
        ForgeClientRegistration.registerClientHooks(new DeathLogClientController(new ForgeMcAccess(), logger));
    }
}
