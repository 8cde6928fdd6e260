// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {
	File getDataFolder();

	String getName();

	/** A file of the plug-in's own jar or folder, or null. */
	InputStream getResource(String filename);

	PluginDescriptionFile getDescription();

	Logger getLogger();

	boolean isEnabled();
}
