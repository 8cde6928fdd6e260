/*
 * Opens the punishment GUI for the target name given as the only argument, once the sender is
 * known to be a player with the punish permission. A name longer than 16 characters is refused
 * with a message, and any other argument count shows help. Every failure path returns false.
 */
package fr.zalroto.stafffacilities.commands;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.gui.PunishmentGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        StaffFacilities sf = StaffFacilities.getInstance();

        if (sender instanceof Player){

            Player player = (Player) sender;

            if (player.hasPermission(sf.punishCommandPerm)) {

                if (args.length == 1){

                    // 16 characters are allowed and 17 are refused; the name is passed on exactly
                    // as typed, with no check that such a player exists.
                    if (!(args[0].length() > 16)) {

                        PunishmentGUI.openGUI(sf.punishmentGUIConfig, player, args[0]);
                        return true;

                    } else {
                        player.sendMessage(sf.playerNameTooLongMess);
                    }

                } else {

                    player.sendMessage(sf.punishHelpMess);
                }

            } else {

                player.sendMessage(sf.noPermMess);
            }
        } else {
            sender.sendMessage(sf.executeFromPlayerMess);
        }
        return false;
    }
}
