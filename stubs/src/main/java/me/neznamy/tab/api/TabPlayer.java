// Stand-in for TAB's TabPlayer: a player as TAB knows it, one for each UUID.
package me.neznamy.tab.api;

public class TabPlayer {
}
