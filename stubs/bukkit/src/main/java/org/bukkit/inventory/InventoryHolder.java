// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
