// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit;

/** AIR and the materials that the plug-in's .yml files name. */
public enum Material {
	AIR, BARRIER, BLAZE_ROD, BOOK, DIAMOND, DIAMOND_AXE, ENDER_EYE, ENDER_PEARL, FEATHER,
	GRAY_STAINED_GLASS_PANE, IRON_SWORD, NAME_TAG, OAK_SIGN, PAPER, TNT;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
