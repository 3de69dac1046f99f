/*
 * Wires the controller into Forge. Key mappings register on the mod event bus, while the client
 * tick and client command registration hook the global Forge event bus.
 */
package dev.welvotra.deathlogplus.client;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@UtilityClass
public class ForgeClientRegistration {
    public static void registerClientHooks(DeathLogClientController controller) {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(
                (RegisterKeyMappingsEvent event) -> controller.registerKeyMappings(event::register)
        );

        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, (TickEvent.ClientTickEvent event) -> {
            // The client tick event fires in both START and END phases; filtering to END runs the
            // controller once per tick.
            if (event.phase == TickEvent.Phase.END) {
                controller.runClientTickSafely(Minecraft.m_91087_());
            }
        });

        // The command tree is built on the controller's own actions, so a command queues the
        // screen through the same controller instance that handles ticks.
        MinecraftForge.EVENT_BUS.addListener(
                (RegisterClientCommandsEvent event) -> event.getDispatcher()
                        .register(DeathLogCommandTree.createAndGetRootCommand(controller.getCommandActions()))
        );
    }
}
