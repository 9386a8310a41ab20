// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers the placeholders of its identifier
// once registered.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    private static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** The value of %identifier_params%, or null to leave it as it is. */
    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    public boolean register() {
        registered.put(getIdentifier().toLowerCase(), this);
        return true;
    }

    /** The expansion registered under this identifier, or null. */
    public static PlaceholderExpansion getRegistered(String identifier) {
        return registered.get(identifier.toLowerCase());
    }
}
