// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
