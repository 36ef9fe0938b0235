package com.norralor.home.parcelle;

import com.norralor.home.HomeConfig;

import java.util.Locale;

/**
 * Les 4 catégories de parcelles. Chacune a son prix au bloc et ses
 * propres règles de géométrie.
 */
public enum Categorie {

    TERRAIN("terrain", "Terrain vague"),
    MAISON("maison", "Maison"),
    PRIME("prime", "Maison prime"),
    APPARTEMENT("appartement", "Appartement");

    public final String id;
    public final String nom;

    Categorie(String id, String nom) {
        this.id = id;
        this.nom = nom;
    }

    /** Prix du bloc — depuis la config. */
    public long prixBloc() {
        if (this == TERRAIN) return HomeConfig.get().prixBlocTerrain;
        if (this == APPARTEMENT) return HomeConfig.get().prixBlocAppartement;
        // MAISON and PRIME share prixBlocMaison.
        return HomeConfig.get().prixBlocMaison;
    }

    /** true : volume plein (Y complet). false : chaque zone a sa propre hauteur (appartement). */
    public boolean hauteurComplete() {
        return this != APPARTEMENT;
    }

    /** true : maison prime, taxée. */
    public boolean taxee() {
        return this == PRIME;
    }

    /**
     * Null or unmatched text gives null. Case and surrounding spaces are ignored. The id, the
     * constant name and the aliases below all match, e.g. " Maison_Prime " returns PRIME.
     */
    public static Categorie parse(String s) {
        if (s == null) return null;
        String k = s.trim().toLowerCase(Locale.ROOT);
        for (Categorie c : values()) {
            if (c.id.equals(k) || c.name().equalsIgnoreCase(k)) return c;
        }
        if (k.equals("terrain_vague") || k.equals("vague")) return TERRAIN;
        if (k.equals("maison_prime")) return PRIME;
        if (k.equals("appart") || k.equals("appartements")) return APPARTEMENT;
        return null;
    }
}
