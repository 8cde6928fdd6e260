/*
 * Each handler reads the acting player's UUID from its event and cancels the event when that UUID
 * is in the plugin's staff-mode list; events of players not in the list pass unchanged. The list
 * is fetched once, when the listener object is built, so StaffFacilities.getInstance() must
 * already return the plugin at that point.
 */
package fr.zalroto.stafffacilities.events.firstversion;

import fr.zalroto.stafffacilities.StaffFacilities;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Blocks item pickup, block edits, item drops, inventory clicks and damage taken for players in
 * staff mode, through the events that 1.8 servers have.
 */
public class FVCancelledEvents implements Listener {

    /**
     * Keeps a reference to the plugin's own list, so later additions and removals are seen; a list
     * assigned to the plugin's field afterwards would not be.
     */
    List<UUID> onStaffMode = StaffFacilities.getInstance().onStaffMode;

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent e) {

        if(onStaffMode.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {

        if(onStaffMode.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {

        if(onStaffMode.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent e) {

        if(onStaffMode.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        // The check covers clicks in any inventory view the staff-mode player has open.
        if(onStaffMode.contains(e.getWhoClicked().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onStaffDamage(EntityDamageEvent e) {

        // Non-player entities are filtered out before the list lookup.
        if(e.getEntity() instanceof Player && onStaffMode.contains(e.getEntity().getUniqueId())) {
            e.setCancelled(true);
        }
    }
}
