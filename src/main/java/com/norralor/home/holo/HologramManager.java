package com.norralor.home.holo;

import com.norralor.home.HomeConfig;
import com.norralor.home.HomePerms;
import com.norralor.home.HomeService;
import com.norralor.home.Msg;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.ParcelleStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2604;
import net.minecraft.class_2716;
import net.minecraft.class_2739;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hologrammes au-dessus des parcelles marquées et hologrammes libres, envoyés joueur par joueur.
 *
 * <p>Les entités {@code text_display} ne sont jamais ajoutées au monde : seuls les joueurs à portée en reçoivent
 * les paquets d'apparition et de données.</p>
 *
 * <p>Quand un texte change, les nouvelles données ne sont envoyées qu'aux joueurs qui voient déjà l'hologramme.</p>
 */
public class HologramManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Hologrammes");

    /**
     * Vertical gap used to put the admin line under the public text: with the holo at y = 70.0,
     * the admin entity sits at 70.0 - 0.27 - 0.05 = 69.68.
     */
    private static final double LIGNE = 0.27;
    /** Préfixe des clés des hologrammes libres. */
    private static final String LIBRE = "libre:";

    private final ParcelleStore store;
    private final Function<Parcelle, String> nomProprietaire;

    /**
     * Its position is fixed when it is built, and a moved source is dropped by majHolos and
     * rebuilt on a later pass. Free holograms leave adminEntity null.
     */
    private static final class Holo {
        final String parcelle;
        final String dimension;
        final double x, y, z;
        class_8113.class_8123 publicEntity;
        class_8113.class_8123 adminEntity;
        String publicTexte = "";
        String adminTexte = "";
        /** Version courante : incrémentée à chaque changement de texte. */
        int version = 0;

        Holo(String parcelle, String dimension, double x, double y, double z) {
            this.parcelle = parcelle;
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /**
         * Exact double comparison, so any coordinate change, however small, counts as a move and
         * rebuilds the holo.
         */
        boolean memePosition(Parcelle p) {
            return p.dimension.equals(dimension) && p.holoX == x && p.holoY == y && p.holoZ == z;
        }
    }

    /** Holo affiché pour un joueur, à la version de texte envoyée et avec ou sans la ligne admin. */
    private record Vu(Holo holo, int version, boolean admin) {
    }

    /**
     * Keyed by parcel id, or by LIBRE plus the free hologram id, so both kinds share one map
     * without clashing unless a parcel id itself starts with "libre:".
     */
    private final Map<String, Holo> holos = new HashMap<>();
    /**
     * Per player, what was sent to them, keyed like holos. Each Vu keeps its Holo so a holo
     * rebuilt under the same key is seen as different.
     */
    private final Map<UUID, Map<String, Vu>> vus = new HashMap<>();

    private MinecraftServer server;
    private int ticks;

    public HologramManager(ParcelleStore store, Function<Parcelle, String> nomProprietaire) {
        this.store = store;
        this.nomProprietaire = nomProprietaire;
    }

    public void start(MinecraftServer server) {
        this.server = server;
        holos.clear();
        vus.clear();
    }

    public void stop() {
        this.server = null;
        holos.clear();
        vus.clear();
    }

    /** À appeler à la déconnexion du joueur. */
    public void oublier(UUID joueur) {
        vus.remove(joueur);
    }

    /** Force une mise à jour dès le prochain tick. */
    public void rafraichirBientot() {
        // 19 so that the next ++ticks in tick() reaches 20 at once.
        this.ticks = 19;
    }

    /** Appelé à chaque tick du serveur ; le travail n'est fait qu'une fois tous les 20 ticks. */
    public void tick() {
        if (server == null) return;
        if (++ticks < 20) return;
        ticks = 0;
        try {
            majHolos();
            for (class_3222 player : server.method_3760().method_14571()) {
                majJoueur(player);
            }
            // On nettoie les vues de joueurs qui ne sont pas connectés.
            vus.keySet().removeIf(id -> server.method_3760().method_14602(id) == null);
        } catch (Exception e) {
            // Un bug d'affichage ne doit jamais faire tomber le tick du serveur.
            LOGGER.error("[Dynasty Home] Erreur des hologrammes", e);
        }
    }

    /** Crée/déplace/supprime les entités serveur selon l'état du store et du monde. */
    private void majHolos() {
        // Retrait des holos dont la parcelle n'existe plus ou n'est plus marquée (ou plus au même endroit).
        holos.values().removeIf(holo -> {
            // A free hologram whose coordinates or dimension changed is dropped here and recreated
            // below under the same key. Players still showing it lose it in step 1 of majJoueur
            // because the Holo instance differs.
            if (holo.parcelle.startsWith(LIBRE)) {
                HoloLibre l = store.hologramme(holo.parcelle.substring(LIBRE.length()));
                return l == null || !l.dimension.equals(holo.dimension)
                        || l.x != holo.x || l.y != holo.y || l.z != holo.z;
            }
            Parcelle p = store.get(holo.parcelle);
            return p == null || !p.hologramme || !holo.memePosition(p);
        });

        // Hologrammes libres : une seule entité par hologramme, toujours publique.
        for (HoloLibre l : store.hologrammes()) {
            String cle = LIBRE + l.id;
            Holo h = holos.get(cle);
            if (h == null) {
                class_3218 world = monde(l.dimension);
                // Nothing is stored when the world or the entity is missing, so creation is tried
                // again every 20 ticks.
                if (world == null) continue;
                h = new Holo(cle, l.dimension, l.x, l.y, l.z);
                h.publicEntity = creer(world);
                if (h.publicEntity == null) continue;
                holos.put(cle, h);
            }
            List<String> lignes = new ArrayList<>();
            for (String s : l.lignes) lignes.add(Msg.couleurs(s));
            String pub = String.join("\n", lignes);
            // A new holo starts with an empty text, so its first non-empty text always configures
            // it and bumps the version.
            if (!pub.equals(h.publicTexte)) {
                h.publicTexte = pub;
                h.version++;
                configurer(h.publicEntity, pub, h.x, h.y, h.z);
            }
        }

        // Marqueurs de parcelles.
        for (Parcelle p : store.all()) {
            if (!p.hologramme) continue;
            Holo h = holos.get(p.id);
            if (h == null) {
                class_3218 world = monde(p.dimension);
                if (world == null) continue; // monde introuvable
                h = new Holo(p.id, p.dimension, p.holoX, p.holoY, p.holoZ);
                h.publicEntity = creer(world);
                h.adminEntity = creer(world);
                // If only one entity was created, both are dropped and both are created again on
                // the next pass.
                if (h.publicEntity == null || h.adminEntity == null) continue;
                holos.put(p.id, h);
            }

            List<String> lignes = lignesPubliques(p);
            String pub = String.join("\n", lignes);
            String adm = ligneAdmin(p);
            // One version covers both lines, so a change to either one resends both to players who
            // already see it.
            if (pub.equals(h.publicTexte) && adm.equals(h.adminTexte)) continue;

            h.publicTexte = pub;
            h.adminTexte = adm;
            h.version++;
            configurer(h.publicEntity, pub, h.x, h.y, h.z);
            configurer(h.adminEntity, adm, h.x, h.y - LIGNE - 0.05, h.z);
        }
    }

    /** Lignes visibles de tout le monde : titre, style, descriptif, prix et statut. */
    public List<String> lignesPubliques(Parcelle p) {
        HomeConfig cfg = HomeConfig.get();
        List<String> l = new ArrayList<>();
        // A per-parcel title replaces the configured one. The extra lines always follow the style
        // line.
        l.add(remplir(p.holoTitre != null ? p.holoTitre : cfg.holoTitre, p));
        if (p.holoAfficherStyle && p.style != null && !p.style.isBlank()) {
            l.add(remplir(cfg.holoStyle, p));
        }
        for (String s : p.holoLignes) l.add(remplir(s, p));
        l.add(remplir(cfg.holoPrix, p));
        if (p.libre()) {
            l.add(remplir(cfg.holoLibre, p));
        } else {
            l.add(remplir(cfg.holoOccupee, p));
            l.add(remplir(cfg.holoProprietaire, p));
        }
        return l;
    }

    /** Ligne réservée aux admins : état des impôts de la parcelle. */
    public String ligneAdmin(Parcelle p) {
        HomeConfig cfg = HomeConfig.get();
        // Order matters: a free parcel never reaches the category check, and an untaxed one never
        // shows overdue months.
        if (p.libre()) return remplir(cfg.holoTaxeLibre, p);
        if (!p.categorie.taxee()) return remplir(cfg.holoTaxeNonConcerne, p);
        if (p.moisImpayes <= 0) return remplir(cfg.holoTaxeOk, p);
        return remplir(cfg.holoTaxeRetard, p);
    }

    private String remplir(String modele, Parcelle p) {
        // The owner name is only looked up for occupied parcels.
        String proprio = p.libre() ? "—" : nomProprietaire.apply(p);
        String s = modele
                .replace("{nom}", p.nom)
                .replace("{id}", p.id)
                .replace("{style}", p.style == null ? "" : p.style)
                .replace("{categorie}", p.categorie.nom)
                .replace("{prix}", String.valueOf(p.prix()))
                .replace("{surface}", String.valueOf(p.surface()))
                .replace("{proprietaire}", proprio)
                .replace("{ville}", p.villeEffective())
                .replace("{mois}", String.valueOf(p.moisImpayes))
                .replace("{du}", String.valueOf(HomeService.montantDu(p.moisImpayes)));
        // Colours are converted after substitution, so colour codes inside names, titles or towns
        // also take effect.
        return Msg.couleurs(s);
    }

    /** Fait apparaître/disparaître/mettre à jour les holos pour un joueur et ses vues actuelles. */
    private void majJoueur(class_3222 player) {
        Map<String, Vu> mesVus = vus.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
        String dim = player.method_37908().method_27983().method_29177().toString();
        double portee = HomeConfig.get().distanceHologramme;
        boolean admin = HomePerms.isAdmin(player);

        // 1) Vidage de ce qui ne doit plus être vu : trop loin, monde changé, changement de statut admin
        //    (le statut des impôts ne concerne que les admins), ou holo supprimé.
        Iterator<Map.Entry<String, Vu>> it = mesVus.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Vu> e = it.next();
            Vu vu = e.getValue();
            Holo actuel = holos.get(e.getKey()); // null si le holo a été supprimé
            // Kept up to range + 4 blocks but only shown within range, so a player near the edge
            // does not flicker. With range 16, it appears within 16 and is hidden beyond 20. Both
            // sides are squared distances. A changed admin status hides it here and step 2 shows
            // it again in the same pass.
            boolean garder = actuel == vu.holo()
                    && dim.equals(actuel.dimension)
                    && player.method_5649(actuel.x, actuel.y, actuel.z) <= (portee + 4) * (portee + 4)
                    && vu.admin() == admin;
            if (!garder) {
                cacher(player, vu);
                it.remove();
            }
        }

        // 2) Apparition et rafraîchissement de ce qui est à portée.
        for (Holo h : holos.values()) {
            if (!dim.equals(h.dimension)) continue;
            if (player.method_5649(h.x, h.y, h.z) > portee * portee) continue;
            Vu vu = mesVus.get(h.parcelle);
            if (vu == null) {
                montrer(player, h, admin);
                // Recording the current version means the data just sent with the spawn is not
                // sent again.
                mesVus.put(h.parcelle, new Vu(h, h.version, admin));
            } else if (vu.version() != h.version) {
                envoyerDonnees(player, h.publicEntity);
                // Admin data only goes to players who were shown the admin entity, which matches
                // vu.admin because of step 1.
                if (admin && h.adminEntity != null) envoyerDonnees(player, h.adminEntity);
                mesVus.put(h.parcelle, new Vu(h, h.version, admin));
            }
        }
    }

    /** Envoie au joueur l'apparition du holo, avec la ligne admin s'il est admin. */
    private void montrer(class_3222 player, Holo h, boolean admin) {
        envoyerApparition(player, h.publicEntity);
        if (admin && h.adminEntity != null) {
            envoyerApparition(player, h.adminEntity);
        }
    }

    private void cacher(class_3222 player, Vu vu) {
        Holo h = vu.holo();
        // Uses the admin flag stored in the view, not the current one, so a player who lost admin
        // status still has the admin entity removed.
        if (vu.admin() && h.adminEntity != null) {
            player.field_13987.method_14364(new class_2716(new int[]{h.publicEntity.method_5628(), h.adminEntity.method_5628()}));
        } else {
            player.field_13987.method_14364(new class_2716(new int[]{h.publicEntity.method_5628()}));
        }
    }

    /** Paquet d'apparition suivi des données de l'entité. */
    private static void envoyerApparition(class_3222 player, class_8113.class_8123 e) {
        // Spawns at the entity's current coordinates, which configurer sets, and sends its data
        // right after so the text is visible at once.
        player.field_13987.method_14364(new class_2604(
                e.method_5628(), e.method_5667(),
                e.method_23317(), e.method_23318(), e.method_23321(),
                0f, 0f, class_1299.field_42457, 0, class_243.field_1353, 0.0));
        envoyerDonnees(player, e);
    }

    private static void envoyerDonnees(class_3222 player, class_8113.class_8123 e) {
        List<class_2945.class_7834<?>> data = e.method_5841().method_46357();
        if (data != null && !data.isEmpty()) {
            player.field_13987.method_14364(new class_2739(e.method_5628(), data));
        }
    }

    private class_3218 monde(String dim) {
        // A dimension string that gives no identifier yields null, and callers skip that hologram
        // this cycle.
        class_2960 id = class_2960.method_12829(dim);
        return id == null ? null : server.method_3847(class_5321.method_29179(class_7924.field_41223, id));
    }

    /**
     * Failure is logged and null is returned. Callers skip it, so a lasting failure is logged
     * again every 20 ticks.
     */
    private static class_8113.class_8123 creer(class_3218 world) {
        try {
            return class_1299.field_42457.method_5883(world);
        } catch (Exception e) {
            LOGGER.error("[Dynasty Home] Création d'un hologramme impossible", e);
            return null;
        }
    }

    /** Fixe le texte, l'apparence et la position de l'entité. */
    private void configurer(class_8113.class_8123 e, String texte, double x, double y, double z) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("text", class_2561.class_2562.method_10867(class_2561.method_43470(texte), server.method_30611()));
        nbt.method_10582("billboard", "center"); // le texte se tourne toujours vers le joueur
        nbt.method_10569("line_width", 400);
        // Alpha 0x40 = 64 of 255, about 25% opacity, over black.
        nbt.method_10569("background", 0x40000000); // fond noir translucide
        nbt.method_10548("view_range", 1.0f);
        try {
            // On failure the entity keeps its previous text but still gets the new position below.
            e.method_5651(nbt);
        } catch (Exception ex) {
            LOGGER.error("[Dynasty Home] Hologramme : texte impossible à appliquer", ex);
        }
        e.method_5814(x, y, z);
    }
}
