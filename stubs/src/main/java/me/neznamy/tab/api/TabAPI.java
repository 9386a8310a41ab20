// Stand-in for TAB's API: one TabPlayer a UUID, and the scoreboard manager.
package me.neznamy.tab.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.neznamy.tab.api.scoreboard.ScoreboardManager;

public final class TabAPI {
    private static final TabAPI instance = new TabAPI();
    private final Map<UUID, TabPlayer> players = new HashMap<>();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public static TabAPI getInstance() {
        return instance;
    }

    /**
     * Makes one for any UUID; TAB gives null for absent players.
     */
    public TabPlayer getPlayer(UUID uniqueId) {
        return players.computeIfAbsent(uniqueId, id -> new TabPlayer());
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
