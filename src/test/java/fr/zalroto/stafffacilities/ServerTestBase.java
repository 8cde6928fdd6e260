/*
 * Each test gets a fresh server in a JUnit temporary folder, started before it and stopped after
 * it; start can be called again inside a test to switch the server version or drop PlaceholderAPI.
 * Tests then send console lines through run, read the plug-in's files through data and read, and
 * use the small assertion helpers below.
 */
package fr.zalroto.stafffacilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInPlayer;
import standin.server.StandInServer;

/**
 * Runs the plug-in from target/classes on the stand-in server, in-process, beside the
 * PlaceholderAPI stand-in, and drives it by console lines.
 */
abstract class ServerTestBase {

    @TempDir
    File folder;

    StandInServer server;

    /**
     * Counts starts so each server gets its own folder, server1, server2 and so on, and a restart
     * begins without the files of the one before.
     */
    private int starts;

    @BeforeEach
    void startServer() throws Exception {
        start("1.16.5", true);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** Stops the running server, if any, and starts one in a new folder. */
    void start(String version, boolean placeholderAPI) throws IOException, URISyntaxException {
        if (server != null) {
            server.stop();
        }
        File serverFolder = new File(folder, "server" + ++starts);
        File bStats = new File(serverFolder, "plugins/bStats/config.yml");
        bStats.getParentFile().mkdirs();
        // Written before the server starts, so the bStats configuration the plug-in finds says
        // enabled: false.
        Files.write(bStats.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        // source resolves the folder or jar a class was loaded from, here the plug-in's classes
        // and the PlaceholderAPI classes.
        File plugin = source(StaffFacilities.class);
        server = placeholderAPI
                ? StandInServer.start(serverFolder, version, plugin, source(PlaceholderAPI.class))
                : StandInServer.start(serverFolder, version, plugin);
    }

    private static File source(Class<?> type) throws URISyntaxException {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /**
     * Sends each line in order and returns the event raised by the last one; with no lines it
     * returns null.
     */
    Event run(String... lines) {
        Event event = null;
        for (String line : lines) {
            event = server.line(line);
        }
        return event;
    }

    /**
     * Throws if the line raised no event or one that cannot be cancelled.
     */
    boolean cancelled(String line) {
        return ((Cancellable) run(line)).isCancelled();
    }

    StandInPlayer join(String name, String... permissions) {
        run("join " + name);
        for (String permission : permissions) {
            run("perm " + name + " " + permission);
        }
        return server.players.get(name);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }

    StaffFacilities sf() {
        return StaffFacilities.getInstance();
    }

    File data(String path) {
        return new File(server.folder, "plugins/StaffFacilities/" + path);
    }

    String read(String path) throws IOException {
        return new String(Files.readAllBytes(data(path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Replaces every occurrence; when from is absent the file is written back unchanged.
     */
    void edit(String path, String from, String to) throws IOException {
        Files.write(data(path).toPath(), read(path).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** Gives the player a paper in slot 0 and a TNT in the helmet slot. */
    void equip(StandInPlayer player) {
        run("give " + player.getName() + " PAPER");
        player.inventory.setArmorContents(new ItemStack[] {null, null, null, new ItemStack(Material.TNT)});
    }

    static void assertOwnItems(StandInPlayer player) {
        assertEquals(Material.PAPER, player.inventory.getItem(0).getType());
        assertEquals(Material.TNT, player.inventory.getArmorContents()[3].getType());
    }
}
