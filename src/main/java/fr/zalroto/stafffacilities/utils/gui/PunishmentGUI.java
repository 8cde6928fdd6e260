/*
 * Builds the first punishment menu for one target player, held in the shared punishGUIInv. openGUI
 * records the viewer in punishGUIList and the target name in punishingMap, rewrites the mute and
 * ban items for that target, then opens the inventory. Because the inventory is shared, those two
 * items show the target of the most recent openGUI call. closeGUI leaves the punishingMap entry in
 * place; BanGUI.closeGUI and MuteGUI.closeGUI are where it is removed.
 */
package fr.zalroto.stafffacilities.utils.gui;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.ItemBuilder;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PunishmentGUI {

    public static void openGUI(FileConfiguration config, Player player, String target) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.punishGUIList.add(player.getUniqueId());
        sf.punishingMap.put(player.getUniqueId(), target);
        // The items are rewritten before the inventory opens, so the viewer sees this target's
        // name at once.
        setPunishmentItems(config, target);
        player.openInventory(sf.punishGUIInv);
    }

    public static void closeGUI(Player player) {
        StaffFacilities sf = StaffFacilities.getInstance();
        sf.punishGUIList.remove(player.getUniqueId());
        player.closeInventory();
    }

    public static void setDecorations(FileConfiguration config) {
        StaffFacilities sf = StaffFacilities.getInstance();
        config.getConfigurationSection("decoration").getKeys(false)
                .forEach(key -> {
                    // Unlike in the ban and mute menus, decoration names here are used as written,
                    // without MessageEngine colour translation.
                    String name = config.getString("decoration." + key + ".displayName");
                    List<String> lore = config.getStringList("decoration." + key + ".lore");
                    String mat = config.getString("decoration." + key + ".material");
                    boolean enchanted = config.getBoolean("decoration." + key + ".enchanted");
                    if(config.isSet("decoration." + key + ".slots")) {
                        config.getIntegerList("decoration." + key + ".slots").forEach(slot ->
                                sf.punishGUIInv.setItem(slot, new ItemBuilder(name, lore, mat, enchanted).getItem()));
                    } else {
                        sf.punishGUIInv.setItem(config.getInt("decoration." + key + ".slot"), new ItemBuilder(name, lore, mat, enchanted).getItem());
                    }
                });
    }

    public static void setPunishmentItems(FileConfiguration config, String target) {
        StaffFacilities sf = StaffFacilities.getInstance();

        // Colours are translated before %player% is replaced, so the target's name is inserted
        // unchanged. Only the names are read from config on each call; lore, material, slot and
        // glow come from fields already loaded on the plugin.
        String muteItemName = MessageEngine.setColorsMessage(config.getString("muteItem.displayName"))
                .replace("%player%", target);

        String banItemName = MessageEngine.setColorsMessage(config.getString("banItem.displayName"))
                        .replace("%player%", target);

        sf.punishGUIInv.setItem(sf.muteItemSlot, new ItemBuilder(muteItemName, sf.muteItemLore, sf.muteItemMaterial,
                sf.muteItemEnchantedBool).getItem());

        sf.punishGUIInv.setItem(sf.banItemSlot, new ItemBuilder(banItemName, sf.banItemLore, sf.banItemMaterial,
                sf.banItemEnchantedBool).getItem());
    }
}
