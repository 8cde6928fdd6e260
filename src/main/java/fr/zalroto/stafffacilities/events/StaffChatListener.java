package fr.zalroto.stafffacilities.events;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.LogManager;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Redirects chat from staff with staff chat toggled to all staff chat readers, the log file and
 * the console.
 */
public class StaffChatListener implements Listener {

    /**
     * This chat event can run off the main server thread, so everything here runs on that chat
     * thread.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {

        //Init with player instance, instance of StaffManager and StaffFacilities
        Player player = e.getPlayer();
        FVStaffManager sm = new FVStaffManager(player);
        StaffFacilities sf = StaffFacilities.getInstance();

        //If the player can use the staff chat and has it toggled
        if(player.hasPermission(sf.staffChatPerm) && sm.isScToggled()) {
            if(sm.isScDisabled()) {
                // Both branches cancel, so the message stays out of public chat even when staff
                // chat is disabled.
                e.setCancelled(true);
                player.sendMessage(sf.staffChatIsDisabledMess);
            } else {
                e.setCancelled(true);
                scSend(player, e.getMessage());
            }
        }
    }

    private void scSend(Player player, String args) {

        //Init with StaffFacilities instance
        StaffFacilities sf = StaffFacilities.getInstance();

        //Iterator to send message to all staff members
        Bukkit.getOnlinePlayers().forEach(p -> {
            FVStaffManager sm = new FVStaffManager(p);
            // Readers need the permission and must not have staff chat disabled; the sender gets a
            // copy under the same rule.
            if(p.hasPermission(sf.staffChatPerm) && !sm.isScDisabled()) {
                // %message% is filled in first, then MessageEngine formats the rest for the
                // sender.
                p.sendMessage(MessageEngine.setupMessage(player, sf.staffChatFormat.replace("%message%", args)));
            }
        });

        //Write the message in the log file
        new LogManager(sf, "sclogs").scLog(player, args);

        //Send to the console the message too
        Bukkit.getConsoleSender().sendMessage(MessageEngine.setupMessage(player, sf.staffChatFormat.replace("%message%", args)));
    }
}
