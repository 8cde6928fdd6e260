/*
 * Exercises staff mode on the default 1.16.5 server: toggling it with the kit swapped in and the
 * player's items given back, reloading the files, the cancelled actions, the hotbar tools and
 * their shared cooldown, random teleport, and the end of staff mode on quit and on server stop.
 * Steve joins with the staff permission and the equip items before every test.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

class StaffModeTest extends ServerTestBase {

    private StandInPlayer steve;

    @BeforeEach
    void joinSteve() {
        steve = join("Steve", "stafffacilities.staff");
        equip(steve);
    }

    @Test
    void staffTogglesStaffModeKeepingItemsAndArmour() {
        run("as Steve staff");
        assertEquals(sf().gamemodeItemName, name(steve.inventory.getItem(0)));
        assertNull(steve.inventory.getArmorContents()[3]);
        run("as Steve staff");
        assertOwnItems(steve);
        // An unknown argument answers with the staff help message.
        run("as Steve staff on");
        assertTrue(steve.messages.contains(sf().staffHelpMess));
    }

    @Test
    void reloadReadsTheFilesAgainAndRefreshesOnlyStaffKits() throws IOException {
        StandInPlayer alex = join("Alex", "stafffacilities.staff", "stafffacilities.staff.reload");
        equip(alex);
        // Steve lacks the reload permission, so his reload is refused.
        run("as Steve staff", "as Steve staff reload");
        assertTrue(steve.messages.contains(sf().noPermMess));
        // The config is deleted and two files edited while Steve is in staff mode and Alex is not.
        data("config.yml").delete();
        edit("messages.yml", "StaffFacilities reloaded.", "Reloaded again.");
        edit("gui/staffmode-gui.yml", "&bGame mode", "&bMode");
        // The reload writes the config again, uses the edited message and renames Steve's
        // game-mode item, while Alex keeps his own paper and helmet.
        run("as Alex staff reload");
        assertTrue(data("config.yml").isFile());
        assertEquals("§aReloaded again.", last(alex.messages));
        assertEquals("§bMode", name(steve.inventory.getItem(0)));
        assertOwnItems(alex);
        run("staff reload");
        assertEquals("§aReloaded again.", last(server.console));
    }

    @Test
    void staffModeCancelsWhatStaffMayNotDo() {
        join("Alex");
        run("as Steve staff");
        for (String action : new String[] {"pickup", "break", "place", "drop", "damage", "swap"}) {
            assertTrue(cancelled("act Steve " + action), action);
            assertFalse(cancelled("act Alex " + action), action);
        }
        assertTrue(cancelled("click Steve 3"));
        assertFalse(cancelled("click Alex 3"));
    }

    @Test
    void staffToolsRunUnderOneCooldown() throws IOException {
        StandInPlayer alex = join("Alex");
        run("perm Steve stafffacilities.punish", "as Steve staff", "hold Steve 0", "use Steve");
        assertEquals(GameMode.SPECTATOR, steve.gameMode);
        // With staffModeCooldown at 1000, the second use is blocked and the game mode stays as it
        // was.
        run("use Steve");
        assertEquals(sf().staffModeOnCooldownMess, last(steve.messages));
        assertEquals(GameMode.SPECTATOR, steve.gameMode);
        // Setting the cooldown to 0 and reloading lets each later use go through.
        edit("config.yml", "staffModeCooldown: 1000", "staffModeCooldown: 0");
        run("staff reload", "use Steve");
        assertEquals(GameMode.SURVIVAL, steve.gameMode);
        // Once the game-mode permission is granted, the item reaches creative.
        run("use Steve", "perm Steve stafffacilities.staff.gamemode", "use Steve");
        assertEquals(GameMode.CREATIVE, steve.gameMode);
        // A plain paper in slot 1 is not a tool, and using it is cancelled.
        steve.inventory.setItem(1, new ItemStack(Material.PAPER));
        run("hold Steve 1");
        assertTrue(cancelled("use Steve"));
        run("hold Steve 2", "use Steve", "hold Steve 4", "use Steve");
        assertEquals(Arrays.asList("fly", "vanish"), steve.issued.subList(steve.issued.size() - 2, steve.issued.size()));
        // With Alex the only other player, the slot 6 tool teleports Steve onto him.
        run("hold Steve 6", "use Steve");
        assertEquals(alex.position, steve.position);
        run("perm Alex stafffacilities.srtp", "as Alex srtp");
        assertEquals("§aTeleported to Steve.", last(alex.messages));
        // The slot 8 tool used on Alex opens the punishment menu for him.
        run("hold Steve 8", "use Steve Alex");
        assertEquals("§eMute Alex", name(steve.open.getItem(11)));
    }

    @Test
    void srtpTeleportsToAnotherPlayerAndEachInTurn() {
        run("perm Steve stafffacilities.srtp", "as Steve srtp");
        assertEquals(sf().alonePlaying, last(steve.messages));
        StandInPlayer alex = join("Alex", "stafffacilities.srtp");
        run("as Steve srtp");
        assertEquals(alex.position, steve.position);
        assertEquals("§aTeleported to Alex.", last(steve.messages));
        run("as Alex srtp");
        assertEquals("§aTeleported to Steve.", last(alex.messages));
    }

    @Test
    void quittingOrStoppingEndsStaffMode() {
        StandInPlayer alex = join("Alex", "stafffacilities.staff");
        equip(alex);
        run("as Steve staff", "as Alex staff", "quit Steve");
        assertOwnItems(steve);
        // Stopping the server must give back Alex's items too.
        server.stop();
        assertOwnItems(alex);
    }
}
