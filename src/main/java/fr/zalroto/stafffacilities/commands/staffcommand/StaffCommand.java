/*
 * Handles the staff command. With no arguments, a permitted player flips staff mode on or off
 * through a StaffManager. The argument "reload" reloads the plugin for holders of the reload
 * permission, and any other arguments show help. From a non-player sender there is no permission
 * check: no arguments gives the play-as-player message, exactly one argument reloads, and more
 * show help.
 */
package fr.zalroto.stafffacilities.commands.staffcommand;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.StaffManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        StaffFacilities sf = StaffFacilities.getInstance();

        if (sender instanceof Player){

            Player player = (Player) sender;

            if (player.hasPermission(sf.staffCommandPerm)){

                switch (args.length){

                    case 0:

                        // A fresh StaffManager is built on each call, and isStaffMod decides which
                        // way the mode is flipped.
                        StaffManager sm = new StaffManager(player);

                        if (sm.isStaffMod()){

                            sm.removeStaffMod();
                            return true;

                        } else {

                            sm.setStaffMod();
                            return true;
                        }

                    case 1:

                        // Matched without regard to case, so "RELOAD" also works.
                        if (args[0].equalsIgnoreCase("reload")){

                            if (player.hasPermission(sf.staffReloadCommandPerm)){

                                sender.sendMessage(sf.reloadInProgressMess);
                                sf.reload();
                                // The message field is read after reload() returns, so any change
                                // reload makes to it shows in this message.
                                sender.sendMessage(sf.reloadSuccessfulMess);
                                return true;

                            } else {
                                player.sendMessage(sf.noPermMess);
                            }

                        } else {

                            player.sendMessage(sf.staffHelpMess);
                        }
                        // Reached after a refused reload or an unknown single word.
                        return false;
                    default:
                        player.sendMessage(sf.staffHelpMess);
                        return false;
                }
            } else {
                player.sendMessage(sf.noPermMess);
            }
            return false;
        }

        switch (args.length){

            case 0:
                sender.sendMessage(sf.executeFromPlayerMess);
                return false;
            case 1:
                // From the console, any single argument triggers a reload
                sender.sendMessage(sf.reloadInProgressMess);
                sf.reload();
                sender.sendMessage(sf.reloadSuccessfulMess);
                return true;
            default:
                // Two or more arguments from the console show the help message instead of
                // reloading.
                sender.sendMessage(sf.staffHelpMess);
                return false;
        }
    }
}
