package fr.zalroto.stafffacilities.utils;

import org.bukkit.Bukkit;

public class VersionChecker {

    /**
     * True when the server version text names Minecraft 1.8, as in "(MC: 1.8.8)".
     */
    public static boolean isFirstVersion() {
        String serverVersion = Bukkit.getVersion();
        if (serverVersion.contains("(MC: 1.8")) {
            return true;
        } else {
            return false;
        }
    }
}
