package me.lucko.fabric.api.permissions.v0;
/** Stand-in for fabric-permissions-api's Permissions, backed by a table of granted nodes the console fills. */

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public final class Permissions {
    private static final Map<UUID, Set<String>> GRANTED = new ConcurrentHashMap<>();

    private Permissions() {
    }

    /** Host: grants {@code node} to a player ({@code a.b.*} grants everything under a.b, {@code *} everything). */
    public static void accorder(UUID player, String node) {
        GRANTED.computeIfAbsent(player, u -> ConcurrentHashMap.newKeySet()).add(node);
    }

    private static boolean granted(UUID player, String node) {
        Set<String> nodes = player == null ? null : GRANTED.get(player);
        if (nodes == null) return false;
        if (nodes.contains(node) || nodes.contains("*")) return true;
        for (int i = node.lastIndexOf('.'); i > 0; i = node.lastIndexOf('.', i - 1)) {
            if (nodes.contains(node.substring(0, i) + ".*")) return true;
        }
        return false;
    }

    private static UUID uuid(class_2168 source) {
        class_3222 player = source.method_44023();
        return player == null ? null : player.method_5667();
    }

    public static boolean check(class_2168 source, String permission, boolean defaultValue) {
        return granted(uuid(source), permission) || defaultValue;
    }

    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        return granted(uuid(source), permission) || source.method_9259(defaultRequiredLevel);
    }

    public static boolean check(class_1297 entity, String permission, boolean defaultValue) {
        return granted(entity.method_5667(), permission) || defaultValue;
    }

    public static boolean check(class_1297 entity, String permission, int defaultRequiredLevel) {
        return granted(entity.method_5667(), permission) || entity.method_5687(defaultRequiredLevel);
    }
}
