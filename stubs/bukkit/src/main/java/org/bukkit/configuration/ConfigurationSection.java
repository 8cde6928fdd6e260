// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	/** The keys in file order; deep adds the dotted paths below them. */
	Set<String> getKeys(boolean deep);
}
