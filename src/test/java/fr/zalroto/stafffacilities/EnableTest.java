/*
 * Checks that enabling writes the config, message and menu files and registers every module's
 * command, and that without PlaceholderAPI the plug-in stays disabled and writes nothing.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

class EnableTest extends ServerTestBase {

    @Test
    void enableCreatesTheFilesAndEveryModuleCommandAnswers() {
        for (String file : new String[] {"config.yml", "messages.yml", "gui/punishment-gui.yml", "gui/mute-gui.yml", "gui/ban-gui.yml", "gui/staffmode-gui.yml"}) {
            assertTrue(data(file).isFile(), file);
        }
        StandInPlayer steve = join("Steve");
        for (String command : new String[] {"punish", "sc", "adm", "srtp", "staff", "mod"}) {
            // The reply is read from index 0, so the list is emptied before each command.
            steve.messages.clear();
            run("as Steve " + command + " x");
            assertEquals(sf().noPermMess, steve.messages.get(0), command);
        }
    }

    @Test
    void withoutPlaceholderAPIThePluginDisablesItself() throws Exception {
        start("1.16.5", false);
        assertFalse(server.plugins.get("StaffFacilities").isEnabled());
        assertFalse(data("config.yml").exists());
        StandInPlayer steve = join("Steve", "*");
        run("as Steve sc hi");
        // With the plug-in disabled, sc gives only the usage line, even to a player granted "*".
        assertEquals(Collections.singletonList("/sc [disable|<message>]"), steve.messages);
    }
}
