// Stand-in for the server's Sound: the sounds that config.yml and the tests name.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
