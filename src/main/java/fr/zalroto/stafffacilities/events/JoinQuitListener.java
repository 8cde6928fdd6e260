/*
 * Keeps the plugin's onlinePlayersList in step with joins and quits. On quit it takes a player out
 * of staff mode, using FVStaffManager or StaffManager depending on
 * VersionChecker.isFirstVersion().
 */
package fr.zalroto.stafffacilities.events;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.VersionChecker;
import fr.zalroto.stafffacilities.utils.managers.StaffManager;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {

        StaffFacilities.getInstance().onlinePlayersList.add(e.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {

        //Init with instance and player
        StaffFacilities sf = StaffFacilities.getInstance();
        Player player = e.getPlayer();

        // The list holds Player objects, so removal matches the same object added at join.
        sf.onlinePlayersList.remove(player);

        //If the player was in staff mod -> remove him
        if(sf.onStaffMode.contains(player.getUniqueId())) {
            // Only players listed in onStaffMode reach removeStaffMod; everyone else quits
            // untouched.
            if(VersionChecker.isFirstVersion()) {
                new FVStaffManager(player).removeStaffMod();
            } else {
                new StaffManager(player).removeStaffMod();
            }
        }
    }
}
