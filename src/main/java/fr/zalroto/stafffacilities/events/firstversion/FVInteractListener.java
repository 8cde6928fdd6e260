/*
 * Enforces staff-mode behaviour for players whose UUID is in the plugin's onStaffMode set. Every
 * interaction such a player makes through onPlayerInteract is cancelled, and when the held item's
 * display name matches a configured staff item name, that item's action runs. Both handlers read
 * the shared staffModeCooldownHashMap, which holds the time of each player's last staff-item use.
 * Only onPlayerInteract writes to it, and both handlers refuse to act until that time plus
 * staffModeCooldown has passed. Right-clicking another player with the punish item goes through
 * onPlayerInteractEntity, which runs the punish command on the clicked player's name.
 */
package fr.zalroto.stafffacilities.events.firstversion;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.StaffManager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class FVInteractListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        StaffFacilities sf = StaffFacilities.getInstance();
        if(sf.onStaffMode.contains(e.getPlayer().getUniqueId())) {

            Player player = e.getPlayer();
            // An empty hand has no staff item to match, so the interaction is only blocked.
            // Returning here keeps the display-name checks below away from an AIR stack.
            if(player.getInventory().getItemInHand().getType().equals(Material.AIR)) {
                e.setCancelled(true);
                return;
            }

            HashMap<UUID, Long> staffModeCooldownHashMap = sf.staffModeCooldownHashMap;

            // Block staff items while the cooldown is still running
            if(staffModeCooldownHashMap.containsKey(player.getUniqueId())) {
                // The wait left is in milliseconds, because the stamp comes from
                // System.currentTimeMillis. A stamp of 10000, a cooldown of 3000 and a current
                // time of 11500 give 1500, so the use is refused; from 13000 on the value is 0 or
                // less and the item works.
                Long timeLeft = (staffModeCooldownHashMap.get(player.getUniqueId()) + sf.staffModeCooldown) - System.currentTimeMillis();
                if (timeLeft > 0) {
                    // The configured text "none", in any letter case, turns the cooldown message
                    // off, while the click is still cancelled.
                    if(!sf.staffModeOnCooldownMess.equalsIgnoreCase("none")){
                        player.sendMessage(sf.staffModeOnCooldownMess);
                    }

                    e.setCancelled(true);
                    return;
                }
            }

            // Names are compared exactly, with the configured value first, so case and formatting
            // codes must match the item's display name.
            if (sf.gamemodeItemName.equals(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                // This toggles the game mode: any mode other than spectator goes to spectator, and
                // from spectator the player goes to creative with staffGamemodePerm, otherwise to
                // survival. performCommand runs each command as if the player typed it.
                if (!player.getGameMode().equals(GameMode.SPECTATOR)) {
                    e.setCancelled(true);
                    player.performCommand("gamemode spectator");
                    staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                    return;
                } else {
                    if (player.hasPermission(sf.staffGamemodePerm)) {
                        e.setCancelled(true);
                        player.performCommand("gamemode creative");
                        staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                    } else {
                        e.setCancelled(true);
                        player.performCommand("gamemode survival");
                        staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                    }
                    return;
                }
            }

            if (sf.srtpItemName.equals(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                new StaffManager(player).randomTp();
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }

            if (sf.flyItemName.equals(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                player.performCommand("fly");
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }

            if (sf.vanishItemName.equals(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                player.performCommand("vanish");
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
            }

            // The punish item only stamps the cooldown here; its action needs a player target and
            // runs in onPlayerInteractEntity.
            if (sf.punishItemName.equals(player.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }
            // Any other held item is still cancelled, so a player in staff mode cannot use
            // ordinary items or blocks through this event.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        StaffFacilities sf = StaffFacilities.getInstance();
        if(sf.onStaffMode.contains(e.getPlayer().getUniqueId())) {
            if(e.getRightClicked() instanceof Player) {
                // hasItemMeta is checked first, so the display name is read only from items that
                // carry meta. This handler reads the cooldown map but never stamps it.
                if (e.getPlayer().getInventory().getItemInHand().hasItemMeta() && sf.punishItemName.equals(e.getPlayer().getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                    e.setCancelled(true);
                    Player player = e.getPlayer();
                    HashMap<UUID, Long> cdStaffMode = sf.staffModeCooldownHashMap;
                    if (cdStaffMode.containsKey(player.getUniqueId())) {
                        Long timeLeft = (cdStaffMode.get(player.getUniqueId()) + sf.staffModeCooldown) - System.currentTimeMillis();

                        if (timeLeft > 0) {
                            if(!sf.staffModeOnCooldownMess.equalsIgnoreCase("none")){
                                player.sendMessage(sf.staffModeOnCooldownMess);
                            }
                            e.setCancelled(true);
                            return;
                        }
                    }
                    // The command runs as the staff player, so their own permissions apply, and
                    // the clicked player's name is its only argument.
                    player.performCommand("punish " + e.getRightClicked().getName());
                }

            }
        }
    }
}
