// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
	/** Every command of the plug-in's plugin.yml, in file order. */
	public static List<Command> parse(Plugin plugin) {
		List<Command> commands = new ArrayList<>();
		plugin.getDescription().getCommands().forEach((name, values) ->
				commands.add(new PluginCommand(name, plugin, values == null ? null : (String) values.get("usage"))));
		return commands;
	}
}
