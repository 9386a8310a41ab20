/*
 * Runs configured action strings on a player, choosing by prefix: title, sound or message;
 * action-bar and unmatched entries do nothing.
 */
package net.evvinia.utils;

import java.util.Collection;

import lombok.NonNull;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class ExecutorAction {

    public static void executeActions(@NonNull Collection<String> actions, @NonNull Player player) {
        actions.forEach(action -> {
            if (action.startsWith("[title]:")) {
                // Colours are translated before splitting "top;bottom", so the text needs a
                // semicolon or indexing title[1] throws; fade-in, stay and fade-out are 40, 20 and
                // 10 ticks.
                String[] title = StringUtils.s(action.substring(8)).trim().split(";");
                player.sendTitle(title[0], title[1], 40, 20, 10);
            }
            else if (action.startsWith("[actionbar]:")) {
                // action bar actions are ignored
            }
            else if (action.startsWith("[sound]:")) {
                // Expects "NAME;volume;pitch"; Sound.valueOf throws on an unknown name.
                String[] soundSettings = action.substring(8).trim().split(";");
                player.playSound(player.getLocation(), Sound.valueOf(soundSettings[0]), Float.parseFloat(soundSettings[1]), Float.parseFloat(soundSettings[2]));
            }
            else if (action.startsWith("[message]:")) {
                player.sendMessage(StringUtils.s(action.substring(10).trim()));
            }
        });
    }
}
