/*
 * Text helpers: s converts '&' colour codes to section-sign codes, singly or per line;
 * replaceToPlaceholder substitutes a value into every line.
 */
package net.evvinia.utils;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class StringUtils {
    public static String s(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> s(Collection<String> lines) {
        return lines.stream().map(StringUtils::s).collect(Collectors.toList());
    }

    public static List<String> replaceToPlaceholder(Collection<String> lines, String placeholder, Object value) {
        // Replaces every occurrence; a null value is written as "null".
        return lines.stream().map(x -> x.replace(placeholder, String.valueOf(value))).collect(Collectors.toList());
    }
}
