// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package standin.server;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's 41 slots: 36 storage (0 to 8 the hotbar), 4 armor (36 to 39), the off hand (40). */
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
	/** The selected hotbar slot. */
	public int held;

	public StandInPlayerInventory() {
		super(41, "Crafting");
	}

	/** Puts the item in the first empty storage slot. */
	public void add(ItemStack item) {
		for (int i = 0; i < 36; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	@Override
	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(slots, 36, 40);
	}

	@Override
	public ItemStack[] getExtraContents() {
		return Arrays.copyOfRange(slots, 40, 41);
	}

	@Override
	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			slots[36 + i] = items != null && i < items.length ? items[i] : null;
		}
	}

	/** An AIR item when the hand is empty. */
	@Override
	public ItemStack getItemInMainHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	@Override
	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}
}
