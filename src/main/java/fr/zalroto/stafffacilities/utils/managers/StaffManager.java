/*
 * Wraps one player and reads or changes that player's entries in shared collections on the plugin
 * instance: the staff-chat disabled and toggled sets, the staff-mode set and the saved-inventory
 * map. setStaffMod saves the current inventory and swaps in the staff kit. removeStaffMod restores
 * the saved copy and must come after setStaffMod for the same player, since it reads that saved
 * entry. randomTp draws from the plugin's online players list.
 */
package fr.zalroto.stafffacilities.utils.managers;

import fr.zalroto.stafffacilities.StaffFacilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;

public class StaffManager {
	public Player player;
	
	public StaffManager(Player player) {
		this.player = player;
	}
	public boolean isScDisabled() {
		if (StaffFacilities.getInstance().scDisabled.contains(player.getUniqueId())) {
			return true;
		}
		return false;
	}
	public boolean isScToggled() {
		if (StaffFacilities.getInstance().scToggled.contains(player.getUniqueId())) {
			return true;
		}
		return false;
	}
	public void setScDisabled() {
		StaffFacilities.getInstance().scDisabled.add(player.getUniqueId());
	}
	public void setScToggled() {
		StaffFacilities.getInstance().scToggled.add(player.getUniqueId());
	}
	public void removeScDisabled() {
		StaffFacilities.getInstance().scDisabled.remove(player.getUniqueId());
	}
	public void removeScToggled() {
		StaffFacilities.getInstance().scToggled.remove(player.getUniqueId());
	}
	public void randomTp() {
		StaffFacilities sf = StaffFacilities.getInstance();
		List<Player> onlinePlayers = new ArrayList<>(sf.onlinePlayersList);
		// Working on a copy leaves the shared list unchanged; removing the caller stops them
		// drawing themselves.
		onlinePlayers.remove(player);
		if (onlinePlayers.size() > 0) {
			// nextInt(size) gives an index from 0 to size-1; with three other players, 0, 1 or 2.
			Player target = onlinePlayers.get(new Random().nextInt(onlinePlayers.size()));
			player.teleport(target);
			player.sendMessage(sf.teleportOnRandomPlayerMess.replace("%target%", target.getName()));
		} else {
			player.sendMessage(sf.alonePlaying);
		}
	}
	public void setStaffMod() {
		StaffFacilities sf = StaffFacilities.getInstance();
		sf.staffInventoryStorageMap.put(player.getUniqueId(), new StaffInventoryManager(player.getInventory().getContents(), player.getInventory().getArmorContents(), player.getInventory().getExtraContents()));
		sf.onStaffMode.add(player.getUniqueId());
		player.getInventory().setContents(sf.staffModeInventory.getContents());
		// Armor is cleared here; it survives only in the saved entry until removeStaffMod puts it
		// back.
		player.getInventory().setArmorContents(null);
	}
	public void removeStaffMod() {
		StaffFacilities sf = StaffFacilities.getInstance();
		// Clearing first drops the staff kit before the saved contents go back.
		player.getInventory().clear();
		player.getInventory().setContents(sf.staffInventoryStorageMap.get(player.getUniqueId()).getInventory());
		player.getInventory().setArmorContents(sf.staffInventoryStorageMap.get(player.getUniqueId()).getArmor());
		sf.staffInventoryStorageMap.remove(player.getUniqueId());
		sf.onStaffMode.remove(player.getUniqueId());
	}
	public boolean isStaffMod() {
		StaffFacilities sf = StaffFacilities.getInstance();
		if (sf.onStaffMode.contains(player.getUniqueId())) {
			return true;
		}
		return false;
	}
	public void reloadStaffMod() {
		player.getInventory().clear();
		player.getInventory().setContents(StaffFacilities.getInstance().staffModeInventory.getContents());
	}

}
