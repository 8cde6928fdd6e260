/*
 * Fills and drives the ban menu, a single inventory kept on the plugin as banGUIInv and shared by
 * every viewer. initGUI lays out decoration items and then punishment items from config, recording
 * each punishment slot in banMap so a clicked slot can be turned into a PunishObject. openGUI
 * moves the viewer from punishGUIList into banGUIList. closeGUI drops that entry and the target
 * held in punishingMap. ban turns a PunishObject into a command dispatched as the staff member.
 */
package fr.zalroto.stafffacilities.utils.gui;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.ItemBuilder;
import fr.zalroto.stafffacilities.utils.PunishObject;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class BanGUI {

    public static void openGUI(Player player) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.banGUIList.add(player.getUniqueId());
        sf.punishGUIList.remove(player.getUniqueId());
        player.openInventory(sf.banGUIInv);
    }

    public static void closeGUI(Player player) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.banGUIList.remove(player.getUniqueId());
        sf.punishingMap.remove(player.getUniqueId());
        player.closeInventory();
    }

    public void initGUI(FileConfiguration config) {
        // Decorations go in first, so a punishment configured on the same slot as a decoration
        // replaces it.
        setDecorations(config);
        setPunishments(config);
    }

    public static void setDecorations(FileConfiguration config) {
        Inventory banGUIInv = StaffFacilities.getInstance().banGUIInv;
        config.getConfigurationSection("decoration").getKeys(false)
                .forEach(key -> {
                    String name = MessageEngine.setColorsMessage(config.getString("decoration." + key + ".displayName"));
                    List<String> lore = config.getStringList("decoration." + key + ".lore");
                    String mat = config.getString("decoration." + key + ".material");
                    boolean enchanted = config.getBoolean("decoration." + key + ".enchanted");
                    // A "slots" list, when set, wins over a single "slot", and each listed slot
                    // gets its own new ItemStack.
                    if(config.isSet("decoration." + key + ".slots")) {
                        config.getIntegerList("decoration." + key + ".slots").forEach(slot ->
                                banGUIInv.setItem(slot, new ItemBuilder(name, lore, mat, enchanted).getItem()));
                    } else {
                        banGUIInv.setItem(config.getInt("decoration." + key + ".slot"), new ItemBuilder(name, lore, mat, enchanted).getItem());
                    }
                });
    }

    public static void setPunishments(FileConfiguration config) {
        StaffFacilities sf = StaffFacilities.getInstance();
        // Clearing first means that after a reload, banMap holds only the slots named in the
        // current config. A later key that uses an already filled slot replaces the item in that
        // slot.
        sf.banMap.clear();
        config.getConfigurationSection("punishments").getKeys(false)
                .forEach(key -> {
                    String name = MessageEngine.setColorsMessage(config.getString("punishments." + key + ".displayName"));
                    List<String> lore = config.getStringList("punishments." + key + ".lore");
                    String mat = config.getString("punishments." + key + ".material");
                    boolean enchanted = config.getBoolean("punishments." + key + ".enchanted");
                    int slot = config.getInt("punishments." + key + ".slot");
                    String length = config.getString("punishments." + key + ".length");
                    String reason = config.getString("punishments." + key + ".reason");
                    boolean ipPunish = config.getBoolean("punishments." + key + ".ipPunish");
                    sf.banGUIInv.setItem(slot, new ItemBuilder(name, lore, mat, enchanted).getItem());
                    sf.banMap.put(slot, new PunishObject(length, reason, ipPunish));
                });
    }

    public static void ban(Player sender, String target, PunishObject po, boolean silent) {
        StaffFacilities sf = StaffFacilities.getInstance();
        String command;
        // An IP punishment picks the ipbanCommand template and any other picks banCommand; both
        // use the same three placeholders.
        if(po.isIPPunish()) {
            command = sf.ipbanCommand;
        } else {
            command = sf.banCommand;
        }

        // The silent argument is appended before the placeholders are filled. For example,
        // banCommand "ban %player% %length% %reason%", silentArgument "-s", target Player1, length
        // 7d and reason Spam make the sender run "ban Player1 7d Spam -s".
        if(silent) {
            command += " " + sf.silentArgument;
        }

        Bukkit.dispatchCommand(sender, command.replace("%player%", target)
                .replace("%length%", po.getLength())
                .replace("%reason%", po.getReason()));
    }
}
