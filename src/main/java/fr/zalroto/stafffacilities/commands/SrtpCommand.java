/*
 * Sends a player with the srtp permission on a random teleport through an FVStaffManager built
 * around them, but only when no arguments are given. Any argument shows help, and non-player
 * senders are told to run it as a player.
 */
package fr.zalroto.stafffacilities.commands;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SrtpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        StaffFacilities sf = StaffFacilities.getInstance();

        if (sender instanceof Player) {

            Player player = (Player) sender;

            if (player.hasPermission(sf.srtpCommandPerm)) {

                if (args.length == 0) {

                    // A new manager is built around the sender on each call, and this executor
                    // keeps no state.
                    FVStaffManager sm = new FVStaffManager(player);
                    sm.randomTp();
                    return true;

                } else {

                    player.sendMessage(sf.srtpHelpMess);
                }

            } else {
                player.sendMessage(sf.noPermMess);
            }
        } else {
            sender.sendMessage(sf.executeFromPlayerMess);
            // This return gives the same result as the final return false.
            return false;
        }
        return false;
    }
}
