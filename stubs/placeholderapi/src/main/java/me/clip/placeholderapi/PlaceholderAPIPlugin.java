// Stand-in for the PlaceholderAPI plug-in (stubs/placeholderapi), not the real one.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
}
