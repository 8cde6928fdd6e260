/*
 * Stops normal gameplay for players in staff mode. Each handler checks whether the acting entity's
 * UUID is in the plugin's shared onStaffMode list and cancels the event if so. This covers item
 * pickup, block break and place, item drops, inventory clicks, damage taken and hand swaps. The
 * list is only read here.
 */
package fr.zalroto.stafffacilities.events;

import fr.zalroto.stafffacilities.StaffFacilities;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class CancelledEvents implements Listener {

    /**
     * This holds the list reference taken when the listener is built, so it sees entries added to
     * or removed from that list. If the plugin field is later pointed at a new list, this keeps
     * checking the old one.
     */
    List<UUID> onStaffMode = StaffFacilities.getInstance().onStaffMode;

    @EventHandler
    public void onPlayerPickupItem(EntityPickupItemEvent e) {

        // Pickup can come from any entity, so only players are checked.
        if(e.getEntity() instanceof Player && onStaffMode.contains(e.getEntity().getUniqueId())) {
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

        // This also cancels clicks in menus; other click handlers still run because they do not
        // skip cancelled events.
        if(onStaffMode.contains(e.getWhoClicked().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onStaffDamage(EntityDamageEvent e) {

        // Damage from every cause is cancelled, but only for players in the list.
        if(e.getEntity() instanceof Player && onStaffMode.contains(e.getEntity().getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onSwitchHand(PlayerSwapHandItemsEvent e) {

        if(onStaffMode.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
        }
    }
}
