// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a small part of the methods of Bukkit's Server interface.
 */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	Inventory createInventory(InventoryHolder owner, int size);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	String getVersion();

	Logger getLogger();

	BukkitScheduler getScheduler();

	boolean getOnlineMode();

	String getName();

	PluginCommand getPluginCommand(String name);
}
