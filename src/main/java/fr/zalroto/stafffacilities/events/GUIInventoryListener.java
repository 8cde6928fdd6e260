package fr.zalroto.stafffacilities.events;

import fr.zalroto.stafffacilities.StaffFacilities;
import fr.zalroto.stafffacilities.utils.PunishObject;
import fr.zalroto.stafffacilities.utils.gui.BanGUI;
import fr.zalroto.stafffacilities.utils.gui.MuteGUI;
import fr.zalroto.stafffacilities.utils.gui.PunishmentGUI;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Routes clicks in the punishment, mute and ban menus and clears per-player menu state when those
 * menus close.
 */
public class GUIInventoryListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        if(e.getWhoClicked() instanceof Player) {

            //Get instance and required things
            StaffFacilities sf = StaffFacilities.getInstance();
            Player player = (Player) e.getWhoClicked();

            //If the player is in the punish GUI list and the opened inventory is the punishment one
            if(sf.punishGUIList.contains(player.getUniqueId()) && e.getView().getTitle().equals(sf.punishGUIName)) {

                // Cancelling keeps menu items from being taken out.
                e.setCancelled(true);
                // The raw slot numbers the menu's slots first, so a click in the player's own
                // inventory below matches no menu slot.
                int clickedSlot = e.getRawSlot(); //The slot clicked

                //Depending on the slot clicked do the action associated
                if(clickedSlot == sf.muteItemSlot) {
                    if(player.hasPermission(sf.punishMuteGUIPerm)) {
                        // The punish menu closes in both the allowed and the denied branch; only
                        // an allowed click opens the next menu.
                        PunishmentGUI.closeGUI(player);
                        MuteGUI.openGUI(player);
                    } else {
                        PunishmentGUI.closeGUI(player);
                        player.sendMessage(sf.noPermMess);
                    }
                } else if(clickedSlot == sf.banItemSlot) {
                    if(player.hasPermission(sf.punishBanGUIPerm)) {
                        PunishmentGUI.closeGUI(player);
                        BanGUI.openGUI(player);
                    } else {
                        PunishmentGUI.closeGUI(player);
                        player.sendMessage(sf.noPermMess);
                    }
                }
            }

            //If the mute gui list contains the player's UUID -> Means he is already muting one player
            if(sf.muteGUIList.contains(player.getUniqueId()) && player.hasPermission(sf.punishMuteGUIPerm) && e.getView().getTitle().equals(sf.muteGUIName)) {

                e.setCancelled(true);

                //If the player has permission -> Mute
                if(player.hasPermission(sf.punishMuteGUIPerm)) {

                    //If the slot is in the muteItemMap
                    if(sf.muteMap.containsKey(e.getRawSlot())) {

                        //Retrieve the punishObject and the target name
                        PunishObject po = sf.muteMap.get(e.getRawSlot());
                        // The target name is keyed by the staff member's UUID and is removed when
                        // the mute or ban menu closes.
                        String target = sf.punishingMap.get(player.getUniqueId());

                        //Depending on which button clicked mute the player with the immediate option... or not
                        if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.SHIFT_RIGHT) {
                            MuteGUI.mute(player, target, po, true);
                            MuteGUI.closeGUI(player);
                        } else {
                            MuteGUI.mute(player, target, po, false);
                            MuteGUI.closeGUI(player);
                        }
                    }
                }
            }

            //If the ban gui list contains the player's UUID -> Means he is already banning one player
            if(sf.banGUIList.contains(player.getUniqueId()) && player.hasPermission(sf.punishBanGUIPerm) && e.getView().getTitle().equals(sf.banGUIName)) {

                e.setCancelled(true);

                //If the player has permission -> Ban
                if(player.hasPermission(sf.punishBanGUIPerm)) {

                    // Slots without a PunishObject in banMap do nothing, though the click stays
                    // cancelled.
                    if(sf.banMap.containsKey(e.getRawSlot())) {

                        //Retrieve the punishObject and the target name
                        PunishObject po = sf.banMap.get(e.getRawSlot());
                        String target = sf.punishingMap.get(player.getUniqueId());

                        //Depending on which button clicked ban the player with the immediate option... or not
                        if(e.getClick() == ClickType.RIGHT || e.getClick() == ClickType.SHIFT_RIGHT) {
                            BanGUI.ban(player, target, po, true);
                            BanGUI.closeGUI(player);
                        } else {
                            BanGUI.ban(player, target, po, false);
                            BanGUI.closeGUI(player);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears menu registration when one of the plugin's menus closes, so later clicks elsewhere
     * are not intercepted.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {

        StaffFacilities sf = StaffFacilities.getInstance();
        if(e.getPlayer() instanceof Player) {

            UUID playerUUID = e.getPlayer().getUniqueId();
            String invName = e.getView().getTitle();

            //If the player was on punish inventory -> remove from the list
            if(sf.punishGUIList.contains(playerUUID) && invName.equals(sf.punishGUIName)) {
                sf.punishGUIList.remove(playerUUID);
            }

            //If the player was on mute inventory -> remove from the list, remove from the punishing map
            if(sf.muteGUIList.contains(playerUUID) && invName.equals(sf.muteGUIName)) {
                sf.muteGUIList.remove(playerUUID);
                // The target name is dropped with the menu, so a later menu cannot reuse an old
                // target.
                sf.punishingMap.remove(playerUUID);
            }

            //If the player was on ban inventory -> remove from the list, remove from the punishing map
            if(sf.banGUIList.contains(playerUUID) && invName.equals(sf.banGUIName)) {
                sf.banGUIList.remove(playerUUID);
                sf.punishingMap.remove(playerUUID);
            }
        }
    }
}
