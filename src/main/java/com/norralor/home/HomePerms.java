package com.norralor.home;

import com.norralor.home.perm.PermsBridge;

import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

/** Les nœuds de permission du mod, avec repli sur les niveaux d'op vanilla. */
public final class HomePerms {

    public static final String ADMIN = "dynasty.maison.admin";
    public static final String CONTOURNER = "dynasty.maison.contourner";
    public static final String CAISSE_ADMIN = "dynasty.maison.caisse.admin";
    public static final String BUILDER = "dynasty.ville.builder";
    public static final String CHEF = "dynasty.ville.chef";
    public static final String OFFICIER = "dynasty.ville.officier";
    public static final String FONDATEUR = "dynasty.ville.fondateur";

    private HomePerms() {}

    public static boolean isAdmin(class_3222 player) {
        return PermsBridge.check(player, ADMIN, 2);
    }

    public static boolean isAdmin(class_2168 src) {
        return PermsBridge.check(src, ADMIN, 2);
    }

    /** Commande du staff : le nœud, sinon op 2. */
    public static Predicate<class_2168> staff(String node) {
        return src -> PermsBridge.check(src, node, 2);
    }

    /** Commande des joueurs : permise par défaut, retirable par nœud. */
    public static Predicate<class_2168> joueur(String node) {
        return src -> PermsBridge.check(src, node, true);
    }

    public static boolean can(class_3222 player, String node) {
        return PermsBridge.check(player, node, true);
    }

    /** Contourne toutes les protections. */
    public static boolean contourne(class_1657 player) {
        return PermsBridge.check(player, CONTOURNER, 2);
    }

    /** Option du joueur (ex. "ville"), null si absente. */
    public static String meta(class_3222 player, String key) {
        return PermsBridge.meta(player, key);
    }

    /** La Créatrice : retire de n'importe quelle caisse. */
    public static boolean caisseAdmin(class_2168 src) {
        return PermsBridge.check(src, CAISSE_ADMIN, 4);
    }

    /** Un rôle de ville (chef, officier, fondateur, builder) : refusé par défaut. */
    public static boolean role(class_3222 player, String node) {
        return PermsBridge.check(player, node, false);
    }
}
