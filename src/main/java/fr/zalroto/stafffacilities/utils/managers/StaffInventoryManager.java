/*
 * Holds a player's main inventory, armor and extra-slot contents as captured when staff mode is
 * entered, storing the array references it receives so they can be handed back later.
 */
package fr.zalroto.stafffacilities.utils.managers;

import org.bukkit.inventory.ItemStack;

public class StaffInventoryManager {
	
	private ItemStack[] inventory;
	
	private ItemStack[] armor;
	
	private ItemStack[] extra;

	public StaffInventoryManager(ItemStack[] inventory, ItemStack[] armor, ItemStack[] extra) {
		this.inventory = inventory;
		this.armor = armor;
		this.extra = extra;
	}

	public ItemStack[] getInventory() {
		return inventory;
	}

	public ItemStack[] getArmor() {
		return armor;
	}

	public ItemStack[] getExtra() {
		return extra;
	}

}
