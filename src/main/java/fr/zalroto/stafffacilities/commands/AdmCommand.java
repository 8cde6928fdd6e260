/*
 * Relays a player's message to every online player who holds the admin chat permission, then logs
 * it and echoes it to the server console. onCommand only checks the sender type, the permission
 * and that there is at least one argument, and then passes the raw arguments to admSend. admSend
 * joins the arguments, puts them into the admin chat format and broadcasts.
 */
package fr.zalroto.stafffacilities.commands;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.LogManager;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdmCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        // A non-player sender, such as the console, falls through to the final return false and
        // gets no message.
        if (sender instanceof Player){

            Player player = (Player) sender;
            StaffFacilities sf = StaffFacilities.getInstance();

            if (player.hasPermission(sf.adminChatPerm)) {

                if (args.length > 0){

                    admSend(player, args);
                    return true;

                } else {

                    player.sendMessage(sf.moreArg);
                    // Returning false also makes Bukkit show the command's usage text after the
                    // moreArg message.
                    return false;
                }

            } else {
                player.sendMessage(sf.noPermMess);
                return false;
            }
        }
        return false;
    }

    private void admSend(Player player, String[] args){

        StringBuilder sb = new StringBuilder();
        StaffFacilities sf = StaffFacilities.getInstance();

        // Every word is followed by a space, so the arguments "hi all" become "hi all " with a
        // trailing space in the broadcast, the log and the console line.
        for (String str : args){

            sb.append(str).append(" ");
        }

        Bukkit.getOnlinePlayers().forEach(p -> {

            // The sender also holds this permission, so they receive their own message through
            // this loop.
            if (p.hasPermission(sf.adminChatPerm)){

                p.sendMessage(MessageEngine.setupMessage(player, sf.adminChatFormat
                        .replace("%message%", sb.toString())));
            }
        });

        // The log is written before the console echo, and the formatted line is built again here
        // rather than reused from the loop.
        new LogManager(sf, "admlogs").admLog(player, sb.toString());
        Bukkit.getConsoleSender().sendMessage(MessageEngine.setupMessage(player, sf.adminChatFormat
                .replace("%message%", sb.toString())));
    }
}
