package com.norralor.home.perm;

import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;

/**
 * Optional permissions integration: {@link PermsApi} references the fabric-permissions-api types
 * directly, so it must only ever be touched when that mod is loaded — checked once here.
 * Without it every check falls back to vanilla op levels / the node's own default.
 */
public final class PermsBridge {

    /**
     * Read once at class load. When this is false PermsApi is never touched, so its API references
     * are never resolved.
     */
    private static final boolean API = FabricLoader.getInstance().isModLoaded("fabric-permissions-api-v0");

    private PermsBridge() {
    }

    /** Whether the permissions API is active. */
    public static boolean hasApi() {
        return API;
    }

    /** A plain node test; without the API the given default applies. */
    public static boolean check(class_2168 src, String node, boolean def) {
        return API ? PermsApi.check(src, node, def) : def;
    }

    public static boolean check(class_2168 src, String node, int opLevel) {
        // Without the API the node is ignored and the source's own op-level test decides.
        return API ? PermsApi.check(src, node, opLevel) : src.method_9259(opLevel);
    }

    /** A plain node test resolved against an entity. */
    public static boolean check(class_1297 entity, String node, boolean def) {
        return API ? PermsApi.check(entity, node, def) : def;
    }

    /** Entity node test; without the API only players with the given op level pass. */
    public static boolean check(class_1297 entity, String node, int opLevel) {
        if (API)
            return PermsApi.check(entity, node, opLevel);
        // Without the API, non-player entities always fail, whatever the op level.
        return entity instanceof class_1657 p
                && p.method_5687(opLevel);
    }

    /**
     * A per-entity option, parsed via {@code parser}; returns the default when unset,
     * the API is absent, or the lookup fails.
     */
    public static <T> T meta(class_1297 entity, String key, T def,
            Function<String, T> parser) {
        if (!API)
            return def;
        // Catching Throwable also covers parser exceptions and linkage errors, not just provider
        // exceptions.
        try {
            return PermsApi.meta(entity, key, def, parser);
        } catch (Throwable t) {
            return def; // any failure from the permissions provider falls back to the default
        }
    }

    /** The raw string value of a per-entity option, or null when unset / no API / on failure. */
    public static String meta(class_1297 entity, String key) {
        if (!API)
            return null;
        try {
            // Callers cannot tell an unset key from an absent API or a failed lookup; all give
            // null.
            return PermsApi.meta(entity, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
