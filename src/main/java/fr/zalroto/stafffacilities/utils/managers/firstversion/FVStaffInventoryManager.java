package fr.zalroto.stafffacilities.utils.managers.firstversion;

import org.bukkit.inventory.ItemStack;

/**
 * Holds a player's own items while in staff mode on 1.8 servers, which have no extra contents;
 * keeps the arrays as passed in.
 */
public class FVStaffInventoryManager {
	
	private ItemStack[] inventory;
	
	private ItemStack[] armor;

	public FVStaffInventoryManager(ItemStack[] inventory, ItemStack[] armor) {
		this.inventory = inventory;
		this.armor = armor;
	}

	public ItemStack[] getInventory() {
		return inventory;
	}

	public ItemStack[] getArmor() {
		return armor;
	}

}
