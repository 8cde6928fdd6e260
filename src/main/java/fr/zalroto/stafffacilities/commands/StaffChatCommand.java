/*
 * Runs staff chat. Players with the staff chat permission broadcast to every online staff member
 * who has not disabled staff chat, and the message is logged and echoed to the console. Non-player
 * senders send through a separate console format. With no arguments, a player with the toggle
 * permission flips their toggled flag. The single word "disable" flips whether they take part at
 * all. The flags are read and written through an FVStaffManager rebuilt for each player on each
 * call, and this executor holds no state of its own.
 */
package fr.zalroto.stafffacilities.commands;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.LogManager;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        if (sender instanceof Player){

            Player player = (Player) sender;
            // The manager is built before the permission check, so it exists even when the sender
            // is refused.
            FVStaffManager sm = new FVStaffManager(player);
            StaffFacilities sf = StaffFacilities.getInstance();

            if (player.hasPermission(sf.staffChatPerm)) {

                // A one-word argument other than "disable", in any case, is sent as a message, so
                // the bare word "disable" can never be sent as chat.
                switch(args.length) {

                    case 0:

                        if (player.hasPermission(sf.staffChatTogglePerm)){

                            if (sm.isScToggled()) {

                                sm.removeScToggled();
                                player.sendMessage(sf.staffChatUntoggledMess);
                                return true;
                            }

                            sm.setScToggled();
                            player.sendMessage(sf.staffChatToggledMess);
                            return true;
                        }

                        // Reached only when the player has the staff chat permission but not the
                        // toggle permission.
                        player.sendMessage(sf.noPermMess);
                        return false;
                    case 1:

                        if (args[0].equalsIgnoreCase("disable")) {

                            if (player.hasPermission(sf.staffChatDisablePerm)) {

                                if (sm.isScDisabled()) {

                                    sm.removeScDisabled();
                                    player.sendMessage(sf.staffChatEnabledMess);
                                    return true;

                                } else {

                                    sm.setScDisabled();
                                    player.sendMessage(sf.staffChatDisabledMess);
                                    return true;
                                }

                            } else {

                                player.sendMessage(sf.noPermMess);
                                return false;
                            }

                        } else {

                            // A player who has disabled staff chat can neither send nor receive
                            // it.
                            if (sm.isScDisabled()) {
                                player.sendMessage(sf.staffChatIsDisabledMess);
                                return false;

                            } else {
                                scSend(player, args);
                                return true;
                            }
                        }
                    // The case 1 branches all return, so control never falls through into this
                    // case.
                    default:

                        if (sm.isScDisabled()) {
                            player.sendMessage(sf.staffChatIsDisabledMess);
                            return true;

                        } else {
                            scSend(player, args);
                            return true;
                        }
                }

            } else {
                player.sendMessage(sf.noPermMess);
            }
            return false;
        }

        // Non-player senders need no permission here, and any arguments are sent through the
        // console format.
        if (args.length > 0){

            scConsoleSend(args);
            return true;

        } else {

            Bukkit.getConsoleSender().sendMessage(StaffFacilities.getInstance().moreArg);
            return false;
        }
    }
    private void scSend(Player player, String[] args){

        StringBuilder sb = new StringBuilder();
        StaffFacilities sf = StaffFacilities.getInstance();

        for (String str : args){

                sb.append(str).append(" ");
        }

        Bukkit.getOnlinePlayers().forEach(p -> {

            FVStaffManager sm = new FVStaffManager(p);

            // The sender receives their own message unless they have disabled staff chat; the
            // toggled flag is not consulted.
            if (p.hasPermission(sf.staffChatPerm) && !sm.isScDisabled()){

                p.sendMessage(MessageEngine.setupMessage(player, sf.staffChatFormat
                        .replace("%message%", sb.toString())));
            }
        });

        // The message is logged before the console echo, and the formatted line is built again for
        // the console.
        new LogManager(sf, "sclogs").scLog(player, sb.toString());
        Bukkit.getConsoleSender().sendMessage(MessageEngine.setupMessage(player, sf.staffChatFormat
                .replace("%message%", sb.toString())));
    }

    /**
     * Uses staffChatConsoleFormat with only %message% replaced, and does not pass through
     * MessageEngine because there is no player to fill in.
     */
    private void scConsoleSend(String[] args){

        StringBuilder sb = new StringBuilder();
        StaffFacilities sf = StaffFacilities.getInstance();

        for (String str : args) {
            sb.append(str).append(" ");
        }

        Bukkit.getOnlinePlayers().forEach(p -> {

            FVStaffManager sm = new FVStaffManager(p);

            if (p.hasPermission(sf.staffChatPerm) && !sm.isScDisabled()) {
                p.sendMessage(sf.staffChatConsoleFormat.replace("%message%", sb.toString()));
            }
        });

        // The message is logged with scConsoleLog, since there is no player to record.
        new LogManager(sf, "sclogs").scConsoleLog(sb.toString());
        Bukkit.getConsoleSender().sendMessage(sf.staffChatConsoleFormat.replace("%message%", sb.toString()));

    }
}
