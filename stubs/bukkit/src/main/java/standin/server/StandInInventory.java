// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package standin.server;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A chest inventory with its title. */
public class StandInInventory implements Inventory {
	final ItemStack[] slots;
	public final String title;

	public StandInInventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return slots[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	@Override
	public ItemStack[] getContents() {
		return slots.clone();
	}

	@Override
	public void setContents(ItemStack[] items) {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = i < items.length ? items[i] : null;
		}
	}

	@Override
	public void clear() {
		Arrays.fill(slots, null);
	}
}
