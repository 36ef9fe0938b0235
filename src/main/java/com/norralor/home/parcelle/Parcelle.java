/*
 * Holds one sellable plot: its cuboid zones in a single dimension, its category, sale data,
 * guests, unpaid-tax count and hologram settings. surface() feeds prixCalcule(), and prix() uses
 * that unless a manual price is set. Categorie supplies both the price per block and the height
 * rule that appliquerHauteur() copies into each Zone. toJson and fromJson use the same keys, and
 * fromJson falls back to defaults for every absent key except id.
 */
package com.norralor.home.parcelle;

import com.norralor.home.HomeConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Une parcelle vendable : une zone (ou plusieurs) cuboïdes dans une
 * dimension, avec sa catégorie, sa ville, son style architectural, et —
 * si achetée — son propriétaire, ses invités et ses impayés.
 */
public class Parcelle {

    /** Identifiant unique de la parcelle. */
    public final String id;
    public String nom;
    public Categorie categorie;
    /** Style architectural. */
    public String style = "";
    /** Ville de la parcelle. Défaut = villeParDefaut de la config. */
    public String ville = "";

    /**
     * Compared by exact string equality in contient; fromJson defaults it to minecraft:overworld.
     */
    public String dimension;
    /** Zones cuboïdes composant la parcelle. */
    public final List<Zone> zones = new ArrayList<>();

    /** Prix forcé, sinon calculé (surface × prix bloc). */
    public Long prixManuel;

    // --- achat ---
    public UUID proprietaire;
    /**
     * Written to JSON only together with proprietaire, and read back as "?" when missing.
     */
    public String nomProprietaire;
    public long acheteLe;
    /** Prix effectivement payé. */
    public long prixPaye;

    /** Invités -> nom (mémorisé). */
    public final Map<UUID, String> invites = new LinkedHashMap<>();

    // --- impayés (maisons primes) ---
    /** Taxes impayées consécutives. */
    public int moisImpayes;
    /** Premier mois taxé suivant l'achat. */
    public String premierMoisTaxe;

    // --- hologramme ---
    /** Affichage des infos de la parcelle au-dessus du sol (opt-in, par parcelle). */
    public boolean hologramme;
    /**
     * Always written to JSON, and read back as 0 for any missing coordinate.
     */
    public double holoX, holoY, holoZ;
    /** Ligne 1 de l'hologramme. */
    public String holoTitre;
    /** Lignes supplémentaires de l'hologramme. */
    public final List<String> holoLignes = new ArrayList<>();
    /** true = ligne de style au-dessus du titre (défaut). */
    public boolean holoAfficherStyle = true;

    /**
     * The display name starts as the id; fromJson overwrites it when a nom key is present.
     */
    public Parcelle(String id) {
        this.id = id;
        this.nom = id;
    }

    /**
     * Null becomes the empty string; for example " Maison1 " becomes "maison1".
     */
    public static String normaliserId(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    public boolean libre() {
        return proprietaire == null;
    }

    /**
     * dim must not be null, because equals is called on it; a point counts when any single zone
     * contains it.
     */
    public boolean contient(String dim, int x, int y, int z) {
        if (!dim.equals(dimension)) return false;
        for (Zone zn : zones) if (zn.contient(x, y, z)) return true;
        return false;
    }

    /** Surface en colonnes : union en vue de dessus (somme des zones pour un appartement). */
    public long surface() {
        // A plot with no zones has surface 0, so its calculated price is also 0.
        if (zones.isEmpty()) return 0;
        // Apartment zones each have their own height, so their footprints are summed: two
        // overlapping zones count the shared columns twice.
        if (categorie == Categorie.APPARTEMENT) {
            long s = 0;
            for (Zone z : zones) s += (long) z.largeurX() * z.largeurZ();
            return s;
        }
        // A single zone cannot overlap itself, so its width product is exact without building the
        // column set.
        if (zones.size() == 1) {
            return (long) zones.get(0).largeurX() * zones.get(0).largeurZ();
        }
        Set<Long> colonnes = new HashSet<>();
        for (Zone z : zones) {
            for (int x = z.minX; x <= z.maxX; x++) {
                for (int zz = z.minZ; zz <= z.maxZ; zz++) {
                    // x goes in the high 32 bits and z, masked to unsigned, in the low 32 bits, so
                    // every (x, z) pair gets its own key; x=1, z=-1 gives 0x1FFFFFFFF.
                    colonnes.add(((long) x << 32) ^ (zz & 0xFFFFFFFFL));
                }
            }
        }
        // Distinct columns only: two 2×2 zones that share one column give 7, not 8.
        return colonnes.size();
    }

    /**
     * For example, a single 10×10 zone at a price per block of 50 gives 5000.
     */
    public long prixCalcule() {
        return surface() * categorie.prixBloc();
    }

    /**
     * A manual price of 0 still wins over the calculated price, because only null falls through.
     */
    public long prix() {
        return prixManuel != null ? prixManuel : prixCalcule();
    }

    /**
     * A null player never has access; guests pass this check exactly as the owner does.
     */
    public boolean aAcces(UUID joueur) {
        return joueur != null && (joueur.equals(proprietaire) || invites.containsKey(joueur));
    }

    /**
     * A null or blank town falls back to villeParDefaut from the config.
     */
    public String villeEffective() {
        return ville == null || ville.isBlank() ? HomeConfig.get().villeParDefaut : ville;
    }

    /** Distance horizontale au point le plus proche de toutes les zones. */
    public double distance(double x, double z) {
        // With no zones the result stays Double.MAX_VALUE.
        double best = Double.MAX_VALUE;
        for (Zone zn : zones) best = Math.min(best, zn.distanceHorizontale(x, z));
        return best;
    }

    /** Aligne les zones sur la règle de hauteur de la catégorie. true si quelque chose a changé. */
    public boolean appliquerHauteur() {
        boolean complete = categorie.hauteurComplete();
        boolean change = false;
        for (int i = 0; i < zones.size(); i++) {
            Zone z = zones.get(i);
            // Only zones whose flag differs from the category rule are replaced by a copy with the
            // same bounds; the method returns true if at least one was replaced.
            if (z.hauteurComplete != complete) {
                zones.set(i, new Zone(z.minX, z.minY, z.minZ, z.maxX, z.maxY, z.maxZ, complete));
                change = true;
            }
        }
        return change;
    }

    /** true si la parcelle touche ce chunk. */
    public boolean toucheChunk(int cx, int cz) {
        // True as soon as any one zone touches the chunk.
        for (Zone zn : zones) if (zn.toucheChunk(cx, cz)) return true;
        return false;
    }

    // ----------------------- JSON -----------------------

    public JsonObject toJson() {
        // The owner fields are written only when there is an owner, while invites and hologramme
        // are always written, even when empty.
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nom", nom);
        o.addProperty("categorie", categorie.id);
        o.addProperty("style", style);
        o.addProperty("ville", ville);
        o.addProperty("dimension", dimension);
        JsonArray zs = new JsonArray();
        for (Zone z : zones) zs.add(z.toJson());
        o.add("zones", zs);
        if (prixManuel != null) o.addProperty("prixManuel", prixManuel);
        if (proprietaire != null) {
            o.addProperty("proprietaire", proprietaire.toString());
            o.addProperty("nomProprietaire", nomProprietaire);
            o.addProperty("acheteLe", acheteLe);
            o.addProperty("prixPaye", prixPaye);
        }
        JsonObject inv = new JsonObject();
        invites.forEach((k, v) -> inv.addProperty(k.toString(), v));
        o.add("invites", inv);
        o.addProperty("moisImpayes", moisImpayes);
        if (premierMoisTaxe != null) o.addProperty("premierMoisTaxe", premierMoisTaxe);
        JsonObject h = new JsonObject();
        h.addProperty("actif", hologramme);
        h.addProperty("x", holoX);
        h.addProperty("y", holoY);
        h.addProperty("z", holoZ);
        if (holoTitre != null) h.addProperty("titre", holoTitre);
        h.addProperty("afficherStyle", holoAfficherStyle);
        JsonArray lignes = new JsonArray();
        holoLignes.forEach(lignes::add);
        h.add("lignes", lignes);
        o.add("hologramme", h);
        return o;
    }

    public static Parcelle fromJson(JsonObject o) {
        // The id key must be present; there is no default for it.
        Parcelle p = new Parcelle(o.get("id").getAsString());
        p.nom = str(o, "nom", p.id);
        // A missing or unrecognised category falls back to MAISON.
        Categorie c = Categorie.parse(str(o, "categorie", "maison"));
        p.categorie = c == null ? Categorie.MAISON : c;
        p.style = str(o, "style", "");
        p.ville = str(o, "ville", "");
        p.dimension = str(o, "dimension", "minecraft:overworld");
        if (o.has("zones")) {
            for (JsonElement e : o.getAsJsonArray("zones")) {
                p.zones.add(Zone.fromJson(e.getAsJsonObject()));
            }
        }
        if (o.has("prixManuel")) p.prixManuel = o.get("prixManuel").getAsLong();
        if (o.has("proprietaire")) {
            // UUID.fromString throws on a malformed value, which aborts loading this plot.
            p.proprietaire = UUID.fromString(o.get("proprietaire").getAsString());
            p.nomProprietaire = str(o, "nomProprietaire", "?");
            p.acheteLe = o.has("acheteLe") ? o.get("acheteLe").getAsLong() : 0;
            p.prixPaye = o.has("prixPaye") ? o.get("prixPaye").getAsLong() : 0;
        }
        if (o.has("invites")) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("invites").entrySet()) {
                p.invites.put(UUID.fromString(e.getKey()), e.getValue().getAsString());
            }
        }
        // A missing count is read as 0 unpaid months.
        p.moisImpayes = o.has("moisImpayes") ? o.get("moisImpayes").getAsInt() : 0;
        if (o.has("premierMoisTaxe")) p.premierMoisTaxe = o.get("premierMoisTaxe").getAsString();
        if (o.has("hologramme")) {
            JsonObject h = o.getAsJsonObject("hologramme");
            // A missing actif flag leaves the hologram off.
            p.hologramme = h.has("actif") && h.get("actif").getAsBoolean();
            p.holoX = h.has("x") ? h.get("x").getAsDouble() : 0;
            p.holoY = h.has("y") ? h.get("y").getAsDouble() : 0;
            p.holoZ = h.has("z") ? h.get("z").getAsDouble() : 0;
            if (h.has("titre")) p.holoTitre = h.get("titre").getAsString();
            // A missing flag reads as true, matching the field's initial value.
            p.holoAfficherStyle = !h.has("afficherStyle") || h.get("afficherStyle").getAsBoolean();
            if (h.has("lignes")) {
                for (JsonElement e : h.getAsJsonArray("lignes")) p.holoLignes.add(e.getAsString());
            }
        }
        return p;
    }

    /**
     * Returns the default when the key is absent or holds JSON null.
     */
    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
