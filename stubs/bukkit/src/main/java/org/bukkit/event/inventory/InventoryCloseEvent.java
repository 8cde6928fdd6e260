// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {
	private final InventoryView view;
	private final HumanEntity player;

	public InventoryCloseEvent(InventoryView view, HumanEntity player) {
		this.view = view;
		this.player = player;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
