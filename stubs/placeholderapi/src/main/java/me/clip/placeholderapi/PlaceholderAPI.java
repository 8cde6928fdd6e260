// Stand-in for the PlaceholderAPI plug-in (stubs/placeholderapi), not the real one.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	/** Fills %player_name% with the player's name and leaves other text as it is. */
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
