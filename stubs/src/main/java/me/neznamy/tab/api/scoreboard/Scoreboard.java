// Stand-in for TAB's Scoreboard: a named board with its title and lines.
package me.neznamy.tab.api.scoreboard;

import java.util.List;

public class Scoreboard {
    public final String name;
    public final String title;
    public final List<String> lines;

    public Scoreboard(String name, String title, List<String> lines) {
        this.name = name;
        this.title = title;
        this.lines = lines;
    }
}
