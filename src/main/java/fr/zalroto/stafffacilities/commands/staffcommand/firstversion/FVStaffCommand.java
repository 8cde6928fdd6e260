/*
 * Runs the staff command for first-version servers. A player holding the staff permission toggles
 * staff mode with no arguments, reloads the plugin with "reload" if they also hold the reload
 * permission, and gets the help message otherwise. A sender that is not a player cannot toggle
 * staff mode. With exactly one argument it reloads, and with any other count it gets a message. A
 * false return lets Bukkit also show the command's usage text.
 */
package fr.zalroto.stafffacilities.commands.staffcommand.firstversion;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FVStaffCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // All permission names and messages are read from the plugin instance, so they follow
        // whatever the last reload loaded.
        StaffFacilities sf = StaffFacilities.getInstance();
        if(sender instanceof Player) {
            Player player = (Player) sender;

            //If player has permission
            if(player.hasPermission(sf.staffCommandPerm)) {

                //Use reload or help command
                switch (args.length) {

                    //If there is no additional argument -> Toggle staff mod
                    case 0:
                        // A new manager wraps the player on each call, and isStaffMod picks the
                        // direction, so the same bare command both enters and leaves staff mode.
                        FVStaffManager sm = new FVStaffManager(player);
                        if(sm.isStaffMod()) {
                            sm.removeStaffMod();
                            return true;
                        } else {
                            sm.setStaffMod();
                            return true;
                        }

                    //If there is one argument: "reload" -> reload | else help
                    case 1:
                        if(args[0].equalsIgnoreCase("reload")) {

                            //If player has permission to reload
                            if(player.hasPermission(sf.staffReloadCommandPerm)) {
                                sender.sendMessage(sf.reloadInProgressMess);
                                // The success message goes out only after reload returns, so a
                                // reload that throws leaves the sender with just the in-progress
                                // message.
                                sf.reload();
                                sender.sendMessage(sf.reloadSuccessfulMess);
                                return true;
                            } else {
                                player.sendMessage(sf.noPermMess);
                                return false;
                            }
                        } else {
                            player.sendMessage(sf.staffHelpMess);
                            return false;
                        }
                    // Two or more arguments, for example "staff reload now", only show the help.
                    default:
                        player.sendMessage(sf.staffHelpMess);
                        return false;
                }
            } else {
                player.sendMessage(sf.noPermMess);
                return false;
            }
        } else {
            switch (args.length) {
                case 0:
                    // Toggling needs a Player, so the console is told to run it in game.
                    sender.sendMessage(sf.executeFromPlayerMess);
                    return false;
                case 1:
                    // Any single argument reloads from the console, not only "reload"; for
                    // example, "staff foo" also reloads.
                    sender.sendMessage(sf.reloadInProgressMess);
                    sf.reload();
                    sender.sendMessage(sf.reloadSuccessfulMess);
                    return true;
                default:
                    sender.sendMessage(sf.staffHelpMess);
                    return false;
            }
        }
    }
}
