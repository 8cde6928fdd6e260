/*
 * Checks the staff, admin and moderator chat commands end to end on the test server: who receives
 * each line, the exact coloured text, the line appended to each channel's log file, and the
 * toggle, disable and cooldown switches.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

class ChatTest extends ServerTestBase {

    private static final String SC = "stafffacilities.staffchat";

    @Test
    void staffChatReachesStaffAndItsLog() throws IOException {
        StandInPlayer steve = join("Steve", SC);
        StandInPlayer bob = join("Bob");
        run("as Steve sc hello staff");
        // Lines sent through the command end with a space after the last word, unlike the chat
        // sent while toggled, checked in the next test.
        String line = "§8[§bStaff§8] §7Steve§8: §fhello staff ";
        assertEquals(line, last(steve.messages));
        assertTrue(server.console.contains(line));
        assertTrue(bob.messages.isEmpty());
        assertTrue(read("logs/sclogs.log").contains("] [Staff] Steve: hello staff "));
        // A line with no "as" prefix runs from the console, which the message names as Console in
        // red.
        run("sc from console");
        assertEquals("§8[§bStaff§8] §cConsole§8: §ffrom console ", last(steve.messages));
        assertTrue(read("logs/sclogs.log").contains("] [Staff] Console: from console "));
    }

    @Test
    void toggledChatGoesToStaffChatOnly() {
        StandInPlayer steve = join("Steve", SC, SC + ".toggle");
        StandInPlayer bob = join("Bob");
        run("as Steve sc");
        assertEquals(sf().staffChatToggledMess, last(steve.messages));
        // While toggled, the public chat event is cancelled, so the text reaches staff chat alone.
        assertTrue(cancelled("chat Steve secret"));
        assertEquals("§8[§bStaff§8] §7Steve§8: §fsecret", last(steve.messages));
        assertTrue(bob.messages.isEmpty());
        run("as Steve sc");
        assertEquals(sf().staffChatUntoggledMess, last(steve.messages));
        run("chat Steve public");
        assertEquals("<Steve> public", last(bob.messages));
    }

    @Test
    void disabledStaffChatNeitherReceivesNorSends() {
        StandInPlayer steve = join("Steve", SC, SC + ".disable");
        StandInPlayer alex = join("Alex", SC);
        // Steve turns his staff chat off, then Alex's line one must not reach him and his own line
        // two must not reach Alex.
        run("as Steve sc disable", "as Alex sc one", "as Steve sc two");
        assertTrue(steve.messages.contains(sf().staffChatIsDisabledMess));
        assertFalse(steve.messages.stream().anyMatch(m -> m.endsWith("one ")));
        assertFalse(alex.messages.stream().anyMatch(m -> m.endsWith("two ")));
        // Running disable a second time turns Steve's staff chat back on.
        run("as Steve sc disable", "as Alex sc three");
        assertTrue(last(steve.messages).endsWith("three "));
        run("as Alex sc disable");
        // Alex lacks the .disable permission; one more message follows the no-permission reply, so
        // it is read from the second-to-last place.
        assertEquals(sf().noPermMess, alex.messages.get(alex.messages.size() - 2));
    }

    @Test
    void adminChatReachesAdminsAndItsOwnLog() throws IOException {
        StandInPlayer steve = join("Steve", "stafffacilities.adminchat");
        StandInPlayer alex = join("Alex", "stafffacilities.adminchat");
        StandInPlayer bob = join("Bob", SC);
        run("as Steve adm hi admins");
        assertEquals("§8[§cAdmin§8] §7Steve§8: §fhi admins ", last(alex.messages));
        assertTrue(bob.messages.isEmpty());
        assertTrue(read("logs/admlogs.log").contains("] [Admin] Steve: hi admins "));
        run("as Steve adm");
        assertTrue(steve.messages.contains(sf().moreArg));
    }

    @Test
    void modMessageReachesModeratorsOutsideTheCooldown() throws IOException {
        StandInPlayer steve = join("Steve", "stafffacilities.mod");
        StandInPlayer alex = join("Alex", "stafffacilities.mod.see");
        join("Bob", "stafffacilities.mod", "stafffacilities.mod.bypass");
        run("as Steve mod help me");
        assertEquals("§8[§eMod§8] §fhelp me ", last(alex.messages));
        assertEquals("§aSent to the moderators: §fhelp me ", last(steve.messages));
        assertTrue(read("logs/modlogs.log").contains("] [Mod] Steve: help me "));
        // A second message inside the cooldown is refused and not delivered to the moderators.
        run("as Steve mod again");
        assertTrue(steve.messages.contains(sf().commandOnCooldownMess));
        assertFalse(alex.messages.contains("§8[§eMod§8] §fagain "));
        // Bob holds the bypass permission, so his second message, sent straight after the first,
        // still arrives.
        run("as Bob mod one", "as Bob mod two");
        assertEquals("§8[§eMod§8] §ftwo ", last(alex.messages));
    }
}
