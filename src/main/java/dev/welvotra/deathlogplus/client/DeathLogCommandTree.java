/*
 * Builds the client command tree: one root, deathlog, whose execution returns whatever the
 * actions' openDeathLog supplier gives.
 */
package dev.welvotra.deathlogplus.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import lombok.experimental.UtilityClass;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

@UtilityClass
public class DeathLogCommandTree {
    public static LiteralArgumentBuilder<CommandSourceStack> createAndGetRootCommand(DeathLogCommandActions actions) {
        return Commands.m_82127_("deathlog").executes(context -> actions.openDeathLog().getAsInt());
    }
}
