package fr.zalroto.stafffacilities.utils;

import org.bukkit.Bukkit;

public class VersionChecker {

    /**
     * True when the server version text contains "1.8" anywhere.
     */
    public static boolean isFirstVersion() {
        String serverPackageName = Bukkit.getVersion();
        if (serverPackageName.contains("1.8")) {
            return true;
        } else {
            return false;
        }
    }
}
