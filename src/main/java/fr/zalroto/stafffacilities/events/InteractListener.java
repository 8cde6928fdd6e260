package fr.zalroto.stafffacilities.events;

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
import org.bukkit.inventory.EquipmentSlot;

/**
 * Handles staff-mode tool items: game mode switch, random teleport, flight, vanish and the punish
 * tool, all under one shared cooldown.
 */
public class InteractListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {

        StaffFacilities sf = StaffFacilities.getInstance();

        if(sf.onStaffMode.contains(e.getPlayer().getUniqueId())) {

            //Returns on offhand to avoid event calling twice
            if(e.getHand() == EquipmentSlot.OFF_HAND) { return; }

            Player player = e.getPlayer();

            //If the item in the hand is AIR -> cancel event
            if(player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) { e.setCancelled(true); return; }
            HashMap<UUID, Long> staffModeCooldownHashMap = sf.staffModeCooldownHashMap;

            //If player interact event is on cooldown
            if (staffModeCooldownHashMap.containsKey(player.getUniqueId())) {

                //Check the time left
                Long timeLeft = (staffModeCooldownHashMap.get(player.getUniqueId()) + sf.staffModeCooldown) - System.currentTimeMillis();

                //If the time left is superior to 0
                if (timeLeft > 0) {

                    //If there is a cooldown message send it
                    if(!sf.staffModeOnCooldownMess.equalsIgnoreCase("none")) {
                        player.sendMessage(sf.staffModeOnCooldownMess);
                    }

                    //And cancel and stop there
                    e.setCancelled(true);
                    return;
                }
            }

            //If the player is using the gamemodeItem
            if(sf.gamemodeItemName.equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
                //Gamemode item

                //If it's not in spec -> spec & cd
                if(!player.getGameMode().equals(GameMode.SPECTATOR)) {
                    e.setCancelled(true);
                    // performCommand runs the command as the player, so that player's own command
                    // permissions apply.
                    player.performCommand("gamemode spectator");
                    staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                    return;
                }

                //Else if he has the gamemodePerm -> creative and cd
                else if(player.hasPermission(sf.staffGamemodePerm)) {
                    e.setCancelled(true);
                    player.performCommand("gamemode creative");
                    staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                }

                //Else -> survival and cd
                else {
                    e.setCancelled(true);
                    player.performCommand("gamemode survival");
                    staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                }
                return;
            }
            if(sf.srtpItemName.equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
                //SRTP Item

                e.setCancelled(true);
                StaffManager sm = new StaffManager(player);
                sm.randomTp();
                // Every tool use stores the current time, restarting the cooldown shared by all
                // tools.
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }
            if(sf.flyItemName.equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
                //Fly Item

                e.setCancelled(true);
                player.performCommand("fly");
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }
            if(sf.vanishItemName.equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
                //Vanish Item

                e.setCancelled(true);
                player.performCommand("vanish");
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
            }
            if(sf.punishItemName.equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
                //Punish Item

                e.setCancelled(true);
                // On blocks or air the punish item only cancels and starts the cooldown; punishing
                // goes through right-clicking a player.
                staffModeCooldownHashMap.put(player.getUniqueId(), System.currentTimeMillis());
                return;
            }
            //Any else item
            e.setCancelled(true);
        }
    }

    /**
     * Right-clicking a player with the punish item runs the punish command on them, subject to the
     * same cooldown.
     */
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {

        StaffFacilities sf = StaffFacilities.getInstance();
        // hasItemMeta is checked before the display name is read.
        if(sf.onStaffMode.contains(e.getPlayer().getUniqueId()) && e.getPlayer().getInventory().getItemInMainHand().hasItemMeta() && sf.punishItemName.equals(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {

            //Returns on offhand to avoid event calling twice
            if(e.getHand() == EquipmentSlot.OFF_HAND) { return; }

            //Only when a player is right clicked
            if(e.getRightClicked() instanceof Player) {

                //Cancel the interact
                e.setCancelled(true);

                Player player = e.getPlayer();
                HashMap<UUID, Long> cdStaffMode = sf.staffModeCooldownHashMap;

                if (cdStaffMode.containsKey(player.getUniqueId())) {

                    //Check the time left
                    Long timeLeft = (cdStaffMode.get(player.getUniqueId()) + sf.staffModeCooldown) - System.currentTimeMillis();

                    //If the time left is superior to 0
                    if (timeLeft > 0) {

                        //If there is a cooldown message send it
                        if(!sf.staffModeOnCooldownMess.equalsIgnoreCase("none")) {
                            player.sendMessage(sf.staffModeOnCooldownMess);
                        }

                        //And cancel and stop there
                        e.setCancelled(true);
                        return;
                    }
                }

                //Run the command
                player.performCommand("punish "+e.getRightClicked().getName());
            }
        }
    }
}
