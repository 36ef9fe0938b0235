/*
 * Turns a UUID into a name, trying the online player, then the profile cache from method_3793, and
 * finally the UUID's first eight characters; null gives a dash.
 */
package com.norralor.home;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Résolution d'un UUID en pseudonyme. */
public final class Noms {

    private Noms() {}

    public static String de(MinecraftServer server, UUID id) {
        if (id == null) return "—";
        if (server != null) {
            class_3222 p = server.method_3760().method_14602(id);
            if (p != null) return p.method_7334().getName();
            if (server.method_3793() != null) {
                String n = server.method_3793().method_14512(id)
                        .map(GameProfile::getName).orElse(null);
                if (n != null) return n;
            }
        }
        return id.toString().substring(0, 8);
    }
}
