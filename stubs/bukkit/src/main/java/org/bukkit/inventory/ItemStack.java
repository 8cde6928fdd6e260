// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.server.StandInItemMeta;

public class ItemStack {
	private final Material type;
	private StandInItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	/** The amount and data value play no part on the stand-in. */
	public ItemStack(Material type, int amount, short data) {
		this(type);
	}

	public Material getType() {
		return type;
	}

	/** A copy; null for AIR. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new StandInItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : new StandInItemMeta((StandInItemMeta) meta);
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}
}
