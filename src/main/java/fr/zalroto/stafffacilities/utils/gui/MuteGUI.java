/*
 * Fills and drives the mute menu, a single inventory stored on the plugin as muteGUIInv and seen
 * by every viewer. initGUI places decoration items and then punishment items read from config, and
 * each punishment slot is recorded in muteMap so a click on that slot leads to its PunishObject.
 * openGUI moves the viewer from punishGUIList into muteGUIList. closeGUI removes that entry and
 * the target kept in punishingMap. mute builds a command from a PunishObject and dispatches it as
 * the staff member.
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

public class MuteGUI {

    public static void openGUI(Player player) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.muteGUIList.add(player.getUniqueId());
        sf.punishGUIList.remove(player.getUniqueId());
        player.openInventory(sf.muteGUIInv);
    }

    public static void closeGUI(Player player) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.muteGUIList.remove(player.getUniqueId());
        sf.punishingMap.remove(player.getUniqueId());
        player.closeInventory();
    }

    public void initGUI(FileConfiguration config) {
        // Decorations are placed before punishments, so a punishment that shares a slot with a
        // decoration overwrites it.
        setDecorations(config);
        setPunishments(config);
    }

    public static void setDecorations(FileConfiguration config) {
        Inventory muteGUIInv = StaffFacilities.getInstance().muteGUIInv;
        config.getConfigurationSection("decoration").getKeys(false)
                .forEach(key -> {
                    String name = MessageEngine.setColorsMessage(config.getString("decoration." + key + ".displayName"));
                    List<String> lore = config.getStringList("decoration." + key + ".lore");
                    String mat = config.getString("decoration." + key + ".material");
                    boolean enchanted = config.getBoolean("decoration." + key + ".enchanted");
                    // When a "slots" list is set it is used instead of the single "slot" key, and
                    // every listed slot receives a freshly built ItemStack.
                    if(config.isSet("decoration." + key + ".slots")) {
                        config.getIntegerList("decoration." + key + ".slots").forEach(slot ->
                                muteGUIInv.setItem(slot, new ItemBuilder(name, lore, mat, enchanted).getItem()));
                    } else {
                        muteGUIInv.setItem(config.getInt("decoration." + key + ".slot"), new ItemBuilder(name, lore, mat, enchanted).getItem());
                    }
                });
    }

    public static void setPunishments(FileConfiguration config) {
        StaffFacilities sf = StaffFacilities.getInstance();
        // The map is emptied first so that only slots from the current config remain after a
        // reload. Two keys naming the same slot leave the later one's item in the inventory.
        sf.muteMap.clear();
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
                    sf.muteGUIInv.setItem(slot, new ItemBuilder(name, lore, mat, enchanted).getItem());
                    sf.muteMap.put(slot, new PunishObject(length, reason, ipPunish));
                });
    }

    public static void mute(Player sender, String target, PunishObject po, boolean silent) {
        StaffFacilities sf = StaffFacilities.getInstance();

        String command;
        // IP punishments use the ipmuteCommand template and all others use muteCommand, with the
        // same placeholders in both.
        if(po.isIPPunish()) {
            command = sf.ipmuteCommand;
        } else {
            command = sf.muteCommand;
        }

        // The silent argument joins the template before placeholder replacement. For example,
        // muteCommand "mute %player% %length% %reason%", silentArgument "-s", target Player1,
        // length 1h and reason Caps produce "mute Player1 1h Caps -s", dispatched as the sender.
        if(silent) {
            command += " " + sf.silentArgument;
        }

        Bukkit.dispatchCommand(sender, command.replace("%player%", target)
                .replace("%length%", po.getLength())
                .replace("%reason%", po.getReason()));
    }
}
