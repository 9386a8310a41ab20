// Stand-in for TAB's ScoreboardManager: records which board each player is shown.
package me.neznamy.tab.api.scoreboard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.neznamy.tab.api.TabPlayer;

public class ScoreboardManager {
    private final Map<TabPlayer, Scoreboard> shown = new HashMap<>();

    public Scoreboard createScoreboard(String name, String title, List<String> lines) {
        return new Scoreboard(name, title, lines);
    }

    public void showScoreboard(TabPlayer player, Scoreboard scoreboard) {
        shown.put(player, scoreboard);
    }

    public void resetScoreboard(TabPlayer player) {
        shown.remove(player);
    }

    /** Host side: the board that the player is shown, or null. */
    public Scoreboard getShown(TabPlayer player) {
        return shown.get(player);
    }
}
