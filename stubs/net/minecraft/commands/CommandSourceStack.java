// Stand-in for the source of a command: the client's own player here.
package net.minecraft.commands;

public class CommandSourceStack {
}
