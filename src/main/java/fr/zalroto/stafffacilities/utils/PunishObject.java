/*
 * Holds one configured punishment: length text, reason text and an IP flag. The menus store these
 * by slot, and ban or mute read them to fill command placeholders.
 */
package fr.zalroto.stafffacilities.utils;

public class PunishObject {

    private String length;
    private String reason;
    private boolean ipPunish;

    public PunishObject(String length, String reason, boolean ipPunish) {
        this.length = length;
        this.reason = reason;
        this.ipPunish = ipPunish;
    }

    public String getLength() {
        return length;
    }

    public String getReason() {
        return reason;
    }

    public boolean isIPPunish() {
        return ipPunish;
    }
}
