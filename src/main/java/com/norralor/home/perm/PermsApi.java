/*
 * Forwards permission-node checks and per-entity option lookups unchanged to the
 * fabric-permissions-api Permissions and Options classes, keeping every direct reference to that
 * library inside one class.
 */
package com.norralor.home.perm;

import java.util.function.Function;

import me.lucko.fabric.api.permissions.v0.Options;
import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_1297;
import net.minecraft.class_2168;

/** The fabric-permissions-api calls themselves — only ever invoked while that mod is loaded. */
final class PermsApi {
    private PermsApi() {
    }

    static boolean check(class_2168 src, String node, boolean def) {
        return Permissions.check(src, node, def);
    }

    /**
     * The int overloads let the API fall back to the vanilla op level when the node is undefined.
     */
    static boolean check(class_2168 src, String node, int opLevel) {
        return Permissions.check(src, node, opLevel);
    }

    static boolean check(class_1297 entity, String node, boolean def) {
        return Permissions.check(entity, node, def);
    }

    static boolean check(class_1297 entity, String node, int opLevel) {
        return Permissions.check(entity, node, opLevel);
    }

    static <T> T meta(class_1297 entity, String key, T def, Function<String, T> parser) {
        return Options.get(entity, key, def, parser);
    }

    /**
     * An unset option comes back as an empty Optional and is turned into null here.
     */
    static String meta(class_1297 entity, String key) {
        return Options.get(entity, key).orElse(null);
    }
}
