/*
 * Lets a player with the mod command permission send a message to every online player who holds
 * the mod-see permission, confirm it to the sender and log it. Senders without the bypass
 * permission are rate limited through a map from UUID to last-send time that lives on the plugin
 * instance, so it persists between calls of this executor. Non-player senders are told to run the
 * command as a player.
 */
package fr.zalroto.stafffacilities.commands;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.managers.LogManager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ModCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        StaffFacilities sf = StaffFacilities.getInstance();

        if (sender instanceof Player) {

            Player player = (Player) sender;

            if (player.hasPermission(sf.modCommandPerm)) {

                if (args.length > 0){

                    // Values are the currentTimeMillis of the last accepted send, and
                    // modCommandCooldown is added to them, so the cooldown is in milliseconds.
                    HashMap<UUID, Long> cdMod = sf.modCommandCooldownHashMap;

                    if (!player.hasPermission(sf.modCooldownBypassPerm)){

                        if (cdMod.containsKey(player.getUniqueId())){

                            // Example: last send at 10,000, cooldown 5,000, now 12,000 gives 3,000
                            // and the send is refused; at 15,000 the result is 0 and the send goes
                            // through.
                            Long timeLeft = (cdMod.get(player.getUniqueId()) + sf.modCommandCooldown) - System.currentTimeMillis();

                            if (timeLeft > 0) {

                                player.sendMessage(sf.commandOnCooldownMess);
                                return false;
                            }
                        }

                        // The timestamp is stored only when a send is accepted, so refused
                        // attempts don't extend the cooldown, and bypass holders never get an
                        // entry.
                        cdMod.put(player.getUniqueId(), System.currentTimeMillis());
                    }

                    modSend(player, args, sf);
                    return true;

                } else {

                    sender.sendMessage(sf.moreArg);
                    return false;
                }

            } else {
                // There is no return here, so this falls through to the final return false.
                sender.sendMessage(sf.noPermMess);
            }
        } else {
            sender.sendMessage(sf.executeFromPlayerMess);
        }
        return false;
    }

    private void modSend(Player player, String[] args, StaffFacilities sf){

        StringBuilder sb = new StringBuilder();

        for (String str : args){

            sb.append(str).append(" ");
        }

        Bukkit.getOnlinePlayers().forEach(p -> {

            // The sender is not added on purpose: if they also hold modSeePerm they get both the
            // received message and the sent confirmation.
            if (p.hasPermission(sf.modSeePerm)){

                p.sendMessage(sf.modMessageReceivedMess.replace("%message%", sb.toString()));
            }
        });

        player.sendMessage(sf.modMessageSentMess.replace("%message%", sb.toString()));
        // The message is logged only after the broadcast and the confirmation.
        new LogManager(sf, "modlogs").modLog(player, sb.toString());
    }
}
