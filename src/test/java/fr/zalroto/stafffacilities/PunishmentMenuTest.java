/*
 * Drives /punish from the command to the clicks in its mute and ban sub-menus, checking refusals,
 * which slot opens which sub-menu under which permission, and the exact command line each choice
 * makes the player issue.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

class PunishmentMenuTest extends ServerTestBase {

    @Test
    void punishOpensTheMenuNamingTheTarget() {
        StandInPlayer steve = join("Steve", "stafffacilities.punish");
        run("as Steve punish Alex");
        assertEquals(sf().punishGUIName, steve.open.title);
        assertEquals("§eMute Alex", name(steve.open.getItem(11)));
        assertEquals("§cBan Alex", name(steve.open.getItem(15)));
    }

    @Test
    void punishRefusesBadUse() {
        StandInPlayer steve = join("Steve", "stafffacilities.punish");
        StandInPlayer alex = join("Alex");
        // Four bad uses in a row: a 17-letter name, no name, a player without the permission, and
        // the console.
        run("as Steve punish SeventeenLetters1", "as Steve punish", "as Alex punish Steve", "punish Steve");
        assertTrue(steve.messages.contains(sf().playerNameTooLongMess));
        assertTrue(steve.messages.contains(sf().punishHelpMess));
        assertTrue(alex.messages.contains(sf().noPermMess));
        assertTrue(server.console.contains(sf().executeFromPlayerMess));
        // None of them may open a menu.
        assertNull(steve.open);
        assertNull(alex.open);
    }

    @Test
    void muteMenuIssuesMuteCommandsUnderItsOwnPermission() {
        assertMenu(11, "stafffacilities.punish.mute", "stafffacilities.punish.ban",
                "mute Alex 1h Spam", "mute Alex 1h Spam -s", "ipmute Alex 7d Advertising", "mute Alex 1d Insults");
    }

    @Test
    void banMenuIssuesBanCommandsUnderItsOwnPermission() {
        assertMenu(15, "stafffacilities.punish.ban", "stafffacilities.punish.mute",
                "ban Alex 7d Griefing", "ban Alex 7d Griefing -s", "ipban Alex 365d Ban evasion", "ban Alex 30d Cheating");
    }

    /**
     * Without the menu's permission its item only closes the punishment menu; with it, a left
     * click, a right (silent) click, the IP punishment and the glowing plain one issue the
     * expected command lines. Clicks on the player's own slots below a menu (raw slots from 27)
     * choose nothing.
     */
    private void assertMenu(int menuSlot, String permission, String otherPermission, String... expected) {
        StandInPlayer steve = join("Steve", "stafffacilities.punish", otherPermission);
        run("as Steve punish Alex", "click Steve " + menuSlot);
        assertEquals(sf().noPermMess, last(steve.messages));
        assertNull(steve.open);
        // Once the permission is granted, slot menuSlot + 18 (29 or 33) lies in the player's own
        // inventory and chooses nothing, menuSlot opens the sub-menu, and slot 29 there again
        // chooses nothing, so no punishment command is issued and the last issued line must be
        // punish Alex.
        run("perm Steve " + permission, "as Steve punish Alex", "click Steve " + (menuSlot + 18), "click Steve " + menuSlot, "click Steve 29", "close Steve");
        assertEquals("punish Alex", last(steve.issued));
        // Click i pairs with expected[i]: for the mute menu, "11 right" gives mute Alex 1h Spam -s
        // and "13" gives mute Alex 1d Insults.
        String[] clicks = {"11", "11 right", "15", "13"};
        for (int i = 0; i < clicks.length; i++) {
            run("as Steve punish Alex", "click Steve " + menuSlot, "click Steve " + clicks[i]);
            assertEquals(expected[i], last(steve.issued));
            // Every choice closes the menu.
            assertNull(steve.open);
        }
    }
}
