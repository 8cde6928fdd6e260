// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.inventory;

/** 41 slots: 36 storage (0 to 8 the hotbar), 4 armor, 1 off hand. */
public interface PlayerInventory extends Inventory {
	ItemStack[] getArmorContents();

	ItemStack[] getExtraContents();

	/** Null empties the armor. */
	void setArmorContents(ItemStack[] items);

	ItemStack getItemInMainHand();

	/** The main-hand item, under its 1.8 name. */
	ItemStack getItemInHand();
}
