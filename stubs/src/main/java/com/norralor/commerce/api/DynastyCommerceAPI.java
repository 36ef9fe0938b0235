package com.norralor.commerce.api;
/** Stand-in for the shop mod's DynastyCommerceAPI: the set of shop blocks the console declares. */

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class DynastyCommerceAPI {
    private static final Map<class_1937, Set<String>> BOUTIQUES = Collections.synchronizedMap(new WeakHashMap<>());

    private DynastyCommerceAPI() {
    }

    private static String cle(class_2338 pos) {
        return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }

    public static boolean estBoutique(class_1937 world, class_2338 pos) {
        Set<String> set = BOUTIQUES.get(world);
        return set != null && set.contains(cle(pos));
    }

    /** Host: declares the block at pos in that world a shop. */
    public static void declarer(class_1937 world, class_2338 pos) {
        BOUTIQUES.computeIfAbsent(world, w -> Collections.synchronizedSet(new HashSet<>())).add(cle(pos));
    }
}
