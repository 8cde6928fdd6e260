/*
 * Restarts the server as 1.8.8 and puts a player through staff mode there, covering the cancelled
 * actions, the hotbar tools and the return of his own items, then checks on 1.21.8 that the
 * hand-swap action is cancelled too.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

class FirstVersionTest extends ServerTestBase {

    @Test
    void staffModeRunsThroughTheFirstVersionClasses() throws Exception {
        start("1.8.8", true);
        StandInPlayer steve = join("Steve", "stafffacilities.staff");
        join("Alex");
        equip(steve);
        run("as Steve staff");
        assertNull(steve.inventory.getArmorContents()[3]);
        // On 1.8.8 the pickup action raises PlayerPickupItemEvent, the event FVCancelledEvents
        // listens to.
        assertTrue(run("act Steve pickup") instanceof PlayerPickupItemEvent);
        for (String action : new String[] {"act Steve pickup", "act Steve break", "act Steve place", "act Steve drop", "act Steve damage", "click Steve 3"}) {
            assertTrue(cancelled(action), action);
            assertFalse(cancelled(action.replace("Steve", "Alex")), action);
        }
        // Slot 1 now holds a plain paper and slot 3 is empty: using the paper is cancelled, while
        // using the empty hand on Alex is not.
        steve.inventory.setItem(1, new ItemStack(Material.PAPER));
        steve.inventory.setItem(3, null);
        run("hold Steve 1");
        assertTrue(cancelled("use Steve"));
        run("hold Steve 3");
        assertFalse(cancelled("use Steve Alex"));
        run("hold Steve 2", "use Steve");
        assertEquals("fly", last(steve.issued));
        run("as Steve staff");
        assertOwnItems(steve);
        start("1.21.8", true);
        join("Steve", "stafffacilities.staff");
        run("as Steve staff");
        assertTrue(cancelled("act Steve swap"));
    }
}
