// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit;

/** AIR and the materials that the plug-in's .yml files name. */
public enum Material {
	AIR, BARRIER, BLAZE_ROD, BOOK, COMPASS, DIAMOND, DIAMOND_AXE, ENDER_PEARL, FEATHER, GLASS,
	GLASS_BOTTLE, IRON_SWORD, NAME_TAG, PAPER, TNT;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
