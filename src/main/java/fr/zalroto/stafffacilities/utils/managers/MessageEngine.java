/*
 * Two static text helpers: one turns &-prefixed color codes into chat colors, the other resolves
 * PlaceholderAPI placeholders for a given player.
 */
package fr.zalroto.stafffacilities.utils.managers;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class MessageEngine {

	public static String setColorsMessage(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public static String setupMessage(Player player, String message) {
		return PlaceholderAPI.setPlaceholders(player, message);
	}
}
