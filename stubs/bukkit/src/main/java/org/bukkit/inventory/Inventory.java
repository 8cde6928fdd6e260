// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	/** Null when the slot is empty. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	/** Slots past the array's end are emptied. */
	void setContents(ItemStack[] items);

	void clear();
}
