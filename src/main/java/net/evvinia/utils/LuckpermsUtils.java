/*
 * Looks up a player's primary LuckPerms group; throws NullPointerException when LuckPerms has no
 * loaded user for that UUID.
 */
package net.evvinia.utils;

import java.util.Objects;
import java.util.UUID;

import lombok.NonNull;

import net.evvinia.farmer.FarmerPlugin;

public class LuckpermsUtils {
    public static String getGroup(@NonNull UUID uuid) {
        return Objects.requireNonNull(FarmerPlugin.getInstance().getLuckPermsApi().getUserManager().getUser(uuid), "Игрок не найден").getPrimaryGroup();
    }
}
