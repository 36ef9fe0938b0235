package com.norralor.home.api;

import com.norralor.home.DynastyHomeMod;
import com.norralor.home.HomeConfig;
import com.norralor.home.HomeService;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.Quartier;
import com.norralor.home.parcelle.Zone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Façade du mod : les autres mods dépendent de CETTE classe plutôt que des internes du mod.
 *
 * Tout est null/false-safe si le service n'est pas disponible.
 */
public final class DynastyHomeAPI {
    private DynastyHomeAPI() {}

    /** Dépose une lettre dans la boîte aux lettres du joueur. */
    public static boolean envoyerLettre(UUID destinataire, String titre, List<String> lignes, String expediteur) {
        HomeService s = DynastyHomeMod.service();
        // Without a running server the letter is not sent, and the caller gets false.
        if (s == null || s.server() == null) return false;
        return s.mail().envoyerLettre(destinataire, titre, lignes, expediteur);
    }

    /** Envoie un objet dans la boîte aux lettres du joueur. Renvoie ce que le service rend
     *  (l'objet entier si le service n'est pas disponible). */
    public static class_1799 envoyerObjet(UUID destinataire,
            class_1799 stack) {
        HomeService s = DynastyHomeMod.service();
        // When the service is unavailable, the caller keeps the whole stack and must deal with it.
        if (s == null || s.server() == null) return stack;
        return s.mail().envoyer(destinataire, stack);
    }

    /** Vrai si le joueur possède au moins une maison/parcelle. */
    public static boolean possedeUneMaison(UUID joueur) {
        HomeService s = DynastyHomeMod.service();
        return s != null && !s.store().possedeesPar(joueur).isEmpty();
    }

    /** Id de la parcelle à cette position, ou null si zone libre. */
    public static String parcelleA(class_1937 world,
                                   class_2338 pos) {
        HomeService s = DynastyHomeMod.service();
        return s == null ? null : s.idParcelleA(world, pos);
    }

    /** Propriétaire de la parcelle à cette position, ou null. */
    public static UUID proprietaireA(class_1937 world,
                                     class_2338 pos) {
        HomeService s = DynastyHomeMod.service();
        if (s == null) return null;
        Parcelle p = s.parcelleA(world, pos);
        return p == null ? null : p.proprietaire;
    }

    /**
     * Une entrée par parcelle. Clés : id, nom, categorie, style, ville, dimension, prix, surface,
     * libre, proprietaire (vide si libre), x, y, z (centre de l'hologramme s'il y en a un, sinon
     * centre de la 1re zone ; y vaut 64 si la zone couvre toute la hauteur ; absents sans
     * position), quartier (id, vide si hors quartier ou sans position).
     */
    public static List<Map<String, Object>> annonces() {
        HomeService s = DynastyHomeMod.service();
        List<Map<String, Object>> out = new ArrayList<>();
        if (s == null || s.store() == null) return out;
        for (Parcelle p : s.store().all()) {
            // LinkedHashMap keeps the keys in the documented order.
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("nom", p.nom);
            m.put("categorie", p.categorie == null ? "" : p.categorie.nom);
            m.put("style", p.style == null ? "" : p.style);
            m.put("ville", p.ville != null && !p.ville.isBlank() ? p.ville
                    : HomeConfig.get().villeParDefaut);
            m.put("dimension", p.dimension == null ? "minecraft:overworld" : p.dimension);
            m.put("prix", p.prix());
            m.put("surface", p.surface());
            m.put("libre", p.libre());
            m.put("proprietaire", p.libre() ? "" : s.nomProprietaire(p));
            Integer x = null, y = null, z = null;
            if (p.hologramme) {
                // Math.floor rounds toward negative infinity: holoX -0.5 gives -1, whereas a plain
                // cast would give 0.
                x = (int) Math.floor(p.holoX);
                y = (int) Math.floor(p.holoY);
                z = (int) Math.floor(p.holoZ);
            } else if (!p.zones.isEmpty()) {
                Zone zn = p.zones.get(0);
                // Integer midpoint, truncated toward zero: minX 10 and maxX 13 give 11; -3 and 0
                // give -1.
                x = (zn.minX + zn.maxX) / 2;
                z = (zn.minZ + zn.maxZ) / 2;
                // A full-height zone leaves y null; it is reported as 64 below.
                y = zn.hauteurComplete ? null : zn.minY;
            }
            // x and z are always set together; a parcel with no hologram and no zone gets no x, y,
            // z keys and an empty quartier.
            if (x != null && z != null) {
                m.put("x", x); m.put("y", y == null ? 64 : y); m.put("z", z);
                // The district lookup uses the same defaulted dimension and y that are reported in
                // the map.
                Quartier q = s.store().quartierA(m.get("dimension").toString(), x, (y == null ? 64 : y), z);
                m.put("quartier", q == null ? "" : q.id);
            } else {
                m.put("quartier", "");
            }
            out.add(m);
        }
        return out;
    }
}
