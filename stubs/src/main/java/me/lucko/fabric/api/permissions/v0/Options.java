package me.lucko.fabric.api.permissions.v0;
/** Stand-in for fabric-permissions-api's Options (player meta values), backed by a table the console fills. */

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_1297;

public final class Options {
    private static final Map<UUID, Map<String, String>> VALUES = new ConcurrentHashMap<>();

    private Options() {
    }

    /** Host: sets a player's option (e.g. {@code ville}). */
    public static void definir(UUID player, String key, String value) {
        VALUES.computeIfAbsent(player, u -> new ConcurrentHashMap<>()).put(key, value);
    }

    public static Optional<String> get(class_1297 entity, String key) {
        Map<String, String> values = VALUES.get(entity.method_5667());
        return Optional.ofNullable(values == null ? null : values.get(key));
    }

    /** The parsed option, or {@code defaultValue} when unset or when the parser returns null. */
    public static <T> T get(class_1297 entity, String key, T defaultValue, Function<String, ? extends T> valueTransformer) {
        return get(entity, key).<T>map(valueTransformer).orElse(defaultValue);
    }
}
