package me.lucko.fabric.api.permissions.v0;
/** Stand-in for fabric-permissions-api's Permissions, backed by a table of granted and refused nodes the console fills. */

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public final class Permissions {
    private static final Map<UUID, Map<String, Boolean>> TABLE = new ConcurrentHashMap<>();

    private Permissions() {
    }

    /** Host: grants (or refuses) {@code node} to a player ({@code a.b.*} covers everything under a.b, {@code *} everything). */
    public static void definir(UUID player, String node, boolean value) {
        TABLE.computeIfAbsent(player, u -> new ConcurrentHashMap<>()).put(node, value);
    }

    /** The table's most precise answer for that node, null when it says nothing (the default then applies). */
    private static Boolean valeur(UUID player, String node) {
        Map<String, Boolean> nodes = player == null ? null : TABLE.get(player);
        if (nodes == null) return null;
        if (nodes.containsKey(node)) return nodes.get(node);
        for (int i = node.lastIndexOf('.'); i > 0; i = node.lastIndexOf('.', i - 1)) {
            Boolean v = nodes.get(node.substring(0, i) + ".*");
            if (v != null) return v;
        }
        return nodes.get("*");
    }

    private static UUID uuid(class_2168 source) {
        class_3222 player = source.method_44023();
        return player == null ? null : player.method_5667();
    }

    public static boolean check(class_2168 source, String permission, boolean defaultValue) {
        return Objects.requireNonNullElse(valeur(uuid(source), permission), defaultValue);
    }

    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        return Objects.requireNonNullElseGet(valeur(uuid(source), permission), () -> source.method_9259(defaultRequiredLevel));
    }

    public static boolean check(class_1297 entity, String permission, boolean defaultValue) {
        return Objects.requireNonNullElse(valeur(entity.method_5667(), permission), defaultValue);
    }

    public static boolean check(class_1297 entity, String permission, int defaultRequiredLevel) {
        return Objects.requireNonNullElseGet(valeur(entity.method_5667(), permission), () -> entity.method_5687(defaultRequiredLevel));
    }
}
