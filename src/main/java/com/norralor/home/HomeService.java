/*
 * Game logic for parcels (Parcelle) and quartiers. It covers position lookups, protection checks,
 * staff editing from a two-corner selection, purchases with a confirmation step, monthly taxes and
 * city treasuries. All of this data lives in one ParcelleStore, shared with the mail service and
 * the hologram manager created next to it. start must run first: it loads the store from the world
 * folder and clears per-session state. After that, tick drives the holograms, mail, particle
 * outlines, a tax check every 20 ticks, and saving. Edits go through modifier or modifierQuartier,
 * which mark the store dirty and save it at once.
 */
package com.norralor.home;

import com.norralor.home.holo.HologramManager;
import com.norralor.home.mail.MailService;
import com.norralor.home.parcelle.Categorie;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.ParcelleStore;
import com.norralor.home.parcelle.Quartier;
import com.norralor.home.parcelle.Zone;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** La logique de Home Sweet Home : parcelles, quartiers, achats, taxes, caisses et protection. */
public class HomeService {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome");

    /** Erreur montrée telle quelle au joueur. */
    public static class HomeException extends RuntimeException {
        /**
         * Unchecked, so a service method can abort a command from any depth.
         */
        public HomeException(String message) {
            super(message);
        }
    }

    /** Limites affichées en particules à un joueur, jusqu'à la fin du compte à rebours. */
    private static final class Visualisation {
        final UUID joueur;
        final String dimension;
        final List<Zone> zones;
        final class_2394 particule;
        /**
         * Goes down by one on each server tick in tickVisualisations, and the entry is removed
         * once it drops below zero.
         */
        int ticks;

        Visualisation(UUID joueur, String dimension, List<Zone> zones, class_2394 particule, int ticks) {
            this.joueur = joueur;
            this.dimension = dimension;
            // The list is copied so that later changes to the zone list don't alter an outline
            // that is already showing.
            this.zones = new ArrayList<>(zones);
            this.particule = particule;
            this.ticks = ticks;
        }
    }

    private final ParcelleStore store = new ParcelleStore();
    /**
     * The mail service and the hologram manager share this store. The holograms get
     * nomProprietaire so they can print owner names.
     */
    private final MailService mail = new MailService(store);
    private final HologramManager holos = new HologramManager(store, this::nomProprietaire);

    /** Coins sélectionnés par joueur : [coin 1, coin 2]. */
    private final Map<UUID, class_2338[]> selections = new HashMap<>();
    /** Achat proposé et pas encore confirmé : joueur -> id de parcelle. */
    private final Map<UUID, String> offres = new HashMap<>();
    /**
     * Outlines currently being shown, one entry per request, even for the same player.
     */
    private final List<Visualisation> visualisations = new ArrayList<>();

    /**
     * Null while no server is running, and tick does nothing then.
     */
    private MinecraftServer server;
    /**
     * Counts ticks since construction and is not reset by start. Its only use is to run the tax
     * check on every 20th tick.
     */
    private int ticks;

    public MinecraftServer server() { return server; }

    public ParcelleStore store() { return store; }

    public MailService mail() { return mail; }

    public HologramManager holos() { return holos; }

    /* ====================  cycle de vie  ==================== */

    public void start(MinecraftServer server) {
        this.server = server;
        // The same world folder goes to both the store and the mail service, so both load from
        // that world.
        Path monde = server.method_27050(class_5218.field_24188);
        store.load(monde);
        mail.start(server, monde);
        holos.start(server);
        MoonBank.init();
        // Selections, pending offers and outlines belong to one session, so they are cleared and
        // nothing carries over from a previous server in the same process.
        selections.clear();
        offres.clear();
        visualisations.clear();
    }

    public void tick() {
        if (server == null) return;
        holos.tick();
        mail.tick();
        tickVisualisations();
        // Ticks 20, 40, 60 and so on run the check. collecterTaxes returns at once unless the
        // month has changed.
        if (++ticks % 20 == 0) collecterTaxes();
        // Writes anything marked dirty during this tick, including the tax month recorded by
        // collecterTaxes.
        store.saveIfDirty();
    }

    public void stop() {
        // Saves unconditionally before the other services stop. Setting server to null afterwards
        // makes any later tick do nothing.
        store.save();
        mail.stop();
        holos.stop();
        server = null;
    }

    /* ====================  recherches  ==================== */

    public static String dim(class_1937 world) {
        // Text form of the world's dimension id. Parcels and quartiers store the same string, so
        // comparisons use equals.
        return world.method_27983().method_29177().toString();
    }

    public Parcelle parcelleA(class_1937 world, class_2338 pos) {
        return store.at(dim(world), pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public String idParcelleA(class_1937 world, class_2338 pos) {
        Parcelle p = parcelleA(world, pos);
        return p == null ? null : p.id;
    }

    public Quartier quartierA(class_1937 world, class_2338 pos) {
        return store.quartierA(dim(world), pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Le nom actuel du propriétaire, sinon celui mémorisé à l'achat. */
    public String nomProprietaire(Parcelle p) {
        // An unowned parcel shows a dash.
        if (p.proprietaire == null) return "—";
        String nom = Noms.de(server, p.proprietaire);
        // A name equal to the first 8 characters of the UUID string is treated as unknown. In that
        // case the name saved at purchase is used, if there is one.
        boolean inconnu = nom.equals(p.proprietaire.toString().substring(0, 8));
        return inconnu && p.nomProprietaire != null ? p.nomProprietaire : nom;
    }

    public Parcelle exige(String id) {
        // Throws a HomeException with a hint instead of returning null, so command code can use
        // the result directly.
        Parcelle p = store.get(id);
        if (p == null) throw new HomeException("Aucune parcelle « " + id + " ». /maison liste pour les voir toutes.");
        return p;
    }

    public Quartier exigeQuartier(String id) {
        Quartier q = store.quartier(id);
        if (q == null) throw new HomeException("Aucun quartier « " + id + " ». /maison quartier liste pour les voir.");
        return q;
    }

    /** Les villes connues : celles des parcelles, des quartiers, et la ville par défaut. */
    public List<String> villesConnues() {
        // A case-insensitive set, so spellings that differ only in case count once. The first one
        // added is kept, which makes the default city's spelling win, and the list comes out
        // sorted.
        TreeSet<String> villes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        villes.add(HomeConfig.get().villeParDefaut);
        for (Parcelle p : store.all()) villes.add(p.villeEffective());
        // Quartiers with a missing or blank city add nothing.
        for (Quartier q : store.quartiers()) if (q.ville != null && !q.ville.isBlank()) villes.add(q.ville);
        return new ArrayList<>(villes);
    }

    /** La parcelle où se trouve le joueur, sinon celle dont il est près de l'hologramme. */
    public Parcelle parcelleProche(class_3222 player) {
        // A parcel that contains the player's block position wins outright.
        Parcelle ici = parcelleA(player.method_37908(), player.method_24515());
        if (ici != null) return ici;
        String d = dim(player.method_37908());
        double max = HomeConfig.get().distanceAchat;
        Parcelle best = null;
        // Squared distances avoid a square root. With distanceAchat at 8, holograms up to 64
        // squared units away qualify.
        double bestD = max * max;
        for (Parcelle p : store.all()) {
            // Only parcels that show a hologram in the player's dimension are considered.
            if (!p.hologramme || !d.equals(p.dimension)) continue;
            double d2 = player.method_5649(p.holoX, p.holoY, p.holoZ);
            // The bound shrinks with each hit, which leaves the nearest hologram. On a tie, the
            // later parcel in the store's order wins.
            if (d2 <= bestD) {
                best = p;
                bestD = d2;
            }
        }
        return best;
    }

    /** La propriété du joueur : celle où il se trouve, sinon la première qu'il possède. */
    public Parcelle maParcelle(class_3222 player) {
        Parcelle ici = parcelleA(player.method_37908(), player.method_24515());
        // Standing on a parcel only counts when the player owns it. A guest on someone else's
        // parcel falls through to their own list.
        if (ici != null && player.method_5667().equals(ici.proprietaire)) return ici;
        List<Parcelle> miennes = store.possedeesPar(player.method_5667());
        if (miennes.isEmpty()) throw new HomeException("Tu n'as aucune propriété.");
        // The first of the player's parcels, in the order the store returns them.
        return miennes.get(0);
    }

    /* ====================  protection  ==================== */

    public boolean peutModifier(class_1657 player, class_1937 world, class_2338 pos) {
        // The bypass permission is checked first. After that, a parcel decides on its own and any
        // quartier around it is not consulted.
        if (HomePerms.contourne(player)) return true;
        Parcelle p = parcelleA(world, pos);
        // A parcel for sale can only be modified with the bypass permission. An owned parcel can
        // be modified by whoever aAcces accepts.
        if (p != null) return !p.libre() && p.aAcces(player.method_5667());
        Quartier q = quartierA(world, pos);
        // Outside every parcel and quartier, nothing is protected.
        if (q == null) return true;
        if (player instanceof class_3222 sp && construitDans(sp, q)) return true;
        // Last chance inside a quartier: the position must be judged exploitable by Exploitation,
        // which needs the server-side world. Otherwise the action is refused.
        return world instanceof class_3218 sw && Exploitation.diagnostiquer(sw, pos).exploitable();
    }

    /** Staff, Builders, Chef et Fondateur de la ville du quartier. */
    private static boolean construitDans(class_3222 player, Quartier q) {
        // Admins and builders may build in every quartier. A chef or fondateur may build only in
        // the quartiers of their own city.
        if (HomePerms.isAdmin(player) || HomePerms.role(player, HomePerms.BUILDER)) return true;
        return deLaVille(player, q.ville)
                && (HomePerms.role(player, HomePerms.CHEF) || HomePerms.role(player, HomePerms.FONDATEUR));
    }

    private static boolean deLaVille(class_3222 player, String ville) {
        String sienne = HomePerms.meta(player, "ville");
        // Both sides go through MoonBank.cleVille before comparing. A player without the ville
        // option never matches.
        return sienne != null && MoonBank.cleVille(sienne).equals(MoonBank.cleVille(ville));
    }

    /** Dit au joueur, dans la barre d'action, pourquoi il ne peut pas agir ici. */
    public void refuser(class_1657 player, class_1937 world, class_2338 pos) {
        // Only server players get a message, and for any other player the call does nothing.
        if (!(player instanceof class_3222 sp)) return;
        Parcelle p = parcelleA(world, pos);
        // The quartier is looked up only when no parcel is there, the same order as in
        // peutModifier.
        Quartier q = p == null ? quartierA(world, pos) : null;
        String raison = p != null
                ? (p.libre() ? "✖ " + p.nom + " est à vendre (/maison acheter)." : "✖ " + p.nom + " appartient à " + nomProprietaire(p) + ".")
                : q != null ? "✖ Quartier protégé : " + q.nom + " (" + q.ville + ")."
                : "✖ Zone protégée.";
        Msg.actionbar(sp, class_2561.method_43470(raison).method_27692(class_124.field_1061));
    }

    /** Clé de la protection qui couvre pos (parcelle ou quartier), null hors protection. */
    public String cleProtection(class_1937 world, class_2338 pos) {
        // A parcel takes priority, so a parcel inside a quartier gives a parcelle key.
        Parcelle p = parcelleA(world, pos);
        if (p != null) return "parcelle:" + p.id;
        Quartier q = quartierA(world, pos);
        return q == null ? null : "quartier:" + q.id;
    }

    /** Un chunk (clé x << 32 | z) touché par une parcelle ou un quartier. */
    public boolean chunkProtege(String dim, long chunk) {
        // Unpacks the chunk key. For example, (3L << 32) | 5 gives cx 3 and cz 5, because the int
        // cast keeps the low 32 bits.
        int cx = (int) (chunk >> 32);
        int cz = (int) chunk;
        // A linear scan over every parcel and then every quartier, on each call.
        for (Parcelle p : store.all()) if (dim.equals(p.dimension) && p.toucheChunk(cx, cz)) return true;
        for (Quartier q : store.quartiers()) if (dim.equals(q.dimension) && q.toucheChunk(cx, cz)) return true;
        return false;
    }

    /* ====================  sélection  ==================== */

    public void setPos(class_3222 player, int coin, class_2338 pos) {
        // The two-slot array is created the first time the player sets a corner.
        class_2338[] sel = selections.computeIfAbsent(player.method_5667(), k -> new class_2338[2]);
        // coin is 1 or 2 and maps to slot 0 or 1.
        sel[coin - 1] = pos;
        String texte = "Coin " + coin + " : " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ".";
        if (sel[0] != null && sel[1] != null) {
            // Once both corners are set, the size is reported for a full-height zone. The first
            // factor is cast to long before multiplying, so a 100 × 200 selection shows 20000
            // blocks.
            Zone z = zoneSelection(player, true);
            texte += " Sélection : " + z.largeurX() + " × " + z.largeurZ() + " (" + (long) z.largeurX() * z.largeurZ() + " blocs).";
        }
        Msg.send(player, Msg.ok(texte));
    }

    public void viderSelection(UUID joueur) {
        selections.remove(joueur);
    }

    /**
     * hauteurComplete is passed on to Zone.entre. If either corner is missing, a HomeException
     * tells the player how to set it.
     */
    private Zone zoneSelection(class_3222 player, boolean hauteurComplete) {
        class_2338[] sel = selections.get(player.method_5667());
        if (sel == null || sel[0] == null || sel[1] == null)
            throw new HomeException("Sélection incomplète : pose le coin 1 et le coin 2 (/maison baguette, /maison pos1, /maison pos2).");
        return Zone.entre(sel[0].method_10263(), sel[0].method_10264(), sel[0].method_10260(),
                sel[1].method_10263(), sel[1].method_10264(), sel[1].method_10260(), hauteurComplete);
    }

    private static void memeDimension(class_3222 player, String dimension) {
        // Each parcel or quartier has a single dimension, so a zone selected in another dimension
        // is refused.
        if (!dim(player.method_37908()).equals(dimension)) throw new HomeException("Mauvaise dimension.");
    }

    /* ====================  parcelles (staff)  ==================== */

    public Parcelle creer(class_3222 player, String id, Categorie categorie, String style) {
        // Ids are normalized before the duplicate check, so two spellings that normalize the same
        // way collide.
        String cle = Parcelle.normaliserId(id);
        if (store.get(cle) != null) throw new HomeException("La parcelle « " + cle + " » existe déjà.");
        // The category decides whether the new zone spans the full height.
        Zone zone = zoneSelection(player, categorie.hauteurComplete());
        Parcelle p = new Parcelle(cle);
        p.categorie = categorie;
        p.style = style == null ? "" : style.trim();
        p.dimension = dim(player.method_37908());
        p.zones.add(zone);
        p.hologramme = true;
        // The hologram is placed where the staff member stands, 1.8 above their feet.
        p.holoX = player.method_23317();
        p.holoY = player.method_23318() + 1.8;
        p.holoZ = player.method_23321();
        store.put(p);
        modifier(p);
        return p;
    }

    public void ajouterZone(class_3222 player, Parcelle p) {
        memeDimension(player, p.dimension);
        p.zones.add(zoneSelection(player, p.categorie.hauteurComplete()));
        modifier(p);
    }

    public void retirerZone(Parcelle p, int n) {
        retirer(p.zones, n);
        modifier(p);
    }

    /**
     * n counts from 1, so n = 2 removes index 1. A parcel or quartier always keeps at least one
     * zone; the whole thing is deleted instead.
     */
    private static void retirer(List<Zone> zones, int n) {
        if (n > zones.size()) throw new HomeException("Il n'y a que " + zones.size() + " zone(s).");
        if (zones.size() == 1) throw new HomeException("C'est la dernière zone : supprime plutôt l'ensemble.");
        zones.remove(n - 1);
    }

    public void supprimer(Parcelle p) {
        store.remove(p);
        // modifier still runs after removal, so the save and the hologram refresh reflect the
        // deletion.
        modifier(p);
    }

    /** Enregistre un changement : sauvegarde et hologrammes à jour. */
    public void modifier(Parcelle p) {
        store.markDirty();
        // Writes right away instead of waiting for the end of the tick.
        store.saveIfDirty();
        holos.rafraichirBientot();
    }

    public void changerCategorie(Parcelle p, Categorie c) {
        p.categorie = c;
        // Runs after the new category is set, so it works from the new category.
        p.appliquerHauteur();
        modifier(p);
    }

    /** Prix fixé à la main, ou null pour revenir au prix calculé. */
    public void definirPrix(Parcelle p, Long prix) {
        p.prixManuel = prix;
        modifier(p);
    }

    /** Remet la parcelle en vente, sans remboursement. */
    public void liberer(Parcelle p, String raison) {
        // Logged before the owner is cleared, so the old owner's name still resolves.
        LOGGER.info("[Dynasty Home] {} {} (ancien propriétaire : {}).", p.id, raison, nomProprietaire(p));
        // Owner, purchase data, guests and tax state are all reset, so the next buyer starts
        // clean.
        p.proprietaire = null;
        p.nomProprietaire = null;
        p.acheteLe = 0;
        p.prixPaye = 0;
        p.invites.clear();
        p.moisImpayes = 0;
        p.premierMoisTaxe = null;
        modifier(p);
    }

    /** Donne la parcelle sans paiement. */
    public void donner(Parcelle p, UUID joueur, String nom) {
        // A gift is recorded with a price paid of 0.
        attribuer(p, joueur, nom, 0);
        modifier(p);
    }

    /**
     * Shared by gifts and purchases. The new owner is removed from the guests and any arrears are
     * cleared. For a taxed category the first taxed month is the one after the current month, so
     * the month of purchase is never charged.
     */
    private static void attribuer(Parcelle p, UUID joueur, String nom, long prix) {
        p.proprietaire = joueur;
        p.nomProprietaire = nom;
        p.acheteLe = System.currentTimeMillis();
        p.prixPaye = prix;
        p.invites.remove(joueur);
        p.moisImpayes = 0;
        p.premierMoisTaxe = p.categorie.taxee() ? YearMonth.now().plusMonths(1).toString() : null;
    }

    /* ====================  quartiers  ==================== */

    public Quartier creerQuartier(class_3222 player, String id, String ville) {
        String cle = Parcelle.normaliserId(id);
        if (store.quartier(cle) != null) throw new HomeException("Le quartier « " + cle + " » existe déjà.");
        Zone zone = zoneSelection(player, true);
        // With no city given, the player's ville option is used. If that is also missing or blank,
        // the configured default is used.
        if (ville == null) ville = HomePerms.meta(player, "ville");
        Quartier q = new Quartier(cle);
        q.ville = ville != null && !ville.isBlank() ? ville.trim() : HomeConfig.get().villeParDefaut;
        q.dimension = dim(player.method_37908());
        q.zones.add(zone);
        store.putQuartier(q);
        modifierQuartier(q);
        return q;
    }

    public void ajouterZoneQuartier(class_3222 player, Quartier q) {
        memeDimension(player, q.dimension);
        q.zones.add(zoneSelection(player, true));
        modifierQuartier(q);
    }

    public void retirerZoneQuartier(Quartier q, int n) {
        retirer(q.zones, n);
        modifierQuartier(q);
    }

    /**
     * Same as modifier, without the hologram refresh.
     */
    public void modifierQuartier(Quartier q) {
        store.markDirty();
        store.saveIfDirty();
    }

    public void supprimerQuartier(Quartier q) {
        store.removeQuartier(q);
        store.saveIfDirty();
    }

    /* ====================  joueurs  ==================== */

    public List<class_2561> info(Parcelle p, boolean admin) {
        // Builds the chat lines. admin adds the zone coordinates, the purchase date and price, and
        // the tax state.
        List<class_2561> l = new ArrayList<>();
        l.add(Msg.prefix().method_10852(Msg.hl(p.nom)).method_10852(Msg.gray(" (" + p.id + ")")));
        l.add(Msg.gray(" " + p.categorie.nom + (p.style == null || p.style.isBlank() ? "" : " — style " + p.style)
                + " — " + p.villeEffective() + " — " + p.surface() + " blocs"));
        l.add(Msg.gray(" Prix : ").method_10852(Msg.coins(p.prix())));
        if (p.libre()) {
            l.add(Msg.gray(" Statut : ").method_10852(class_2561.method_43470("Libre ").method_27692(class_124.field_1060))
                    .method_10852(Msg.button("Acheter", "/maison acheter " + p.id, "Acheter cette propriété", class_124.field_1060)));
        } else {
            l.add(Msg.gray(" Propriétaire : ").method_10852(Msg.white(nomProprietaire(p))));
            if (!p.invites.isEmpty()) l.add(Msg.gray(" Colocataires : " + String.join(", ", p.invites.values())));
        }
        if (admin) {
            for (int i = 0; i < p.zones.size(); i++) {
                Zone z = p.zones.get(i);
                // A full-height zone shows * in place of its Y bounds.
                l.add(Msg.gray(" Zone " + (i + 1) + " : " + z.minX + " " + (z.hauteurComplete ? "*" : z.minY) + " " + z.minZ
                        + " → " + z.maxX + " " + (z.hauteurComplete ? "*" : z.maxY) + " " + z.maxZ));
            }
            if (!p.libre()) {
                // acheteLe is in epoch milliseconds and is formatted in the server's default time
                // zone.
                l.add(Msg.gray(" Acheté le " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(p.acheteLe)) + " pour ")
                        .method_10852(Msg.coins(p.prixPaye)));
                if (p.categorie.taxee())
                    l.add(Msg.gray(" Taxe : " + (p.moisImpayes == 0 ? "en ordre" : p.moisImpayes + " mois de retard")));
            }
        }
        return l;
    }

    public void visualiser(class_3222 player, Parcelle p) {
        // 400 ticks, which is 20 seconds at 20 ticks per second. A quartier gets 300.
        visualisations.add(new Visualisation(player.method_5667(), p.dimension, p.zones, class_2398.field_11211, 400));
    }

    public void visualiser(class_3222 player, Quartier q) {
        visualisations.add(new Visualisation(player.method_5667(), q.dimension, q.zones, class_2398.field_11207, 300));
    }

    /** Toutes les demi-secondes : les arêtes de chaque zone en particules, pour ce joueur seulement. */
    private void tickVisualisations() {
        // An iterator is used so finished entries can be removed during the loop.
        Iterator<Visualisation> it = visualisations.iterator();
        while (it.hasNext()) {
            Visualisation v = it.next();
            class_3222 player = server.method_3760().method_14602(v.joueur);
            // The count is decremented before the test. Starting from 400, an entry lasts 400
            // ticks. It also ends early if the player is offline.
            if (player == null || (v.ticks -= 1) < 0) {
                it.remove();
                continue;
            }
            // Draws when ticks is a multiple of 10: 390, 380, down to 0, so 40 times, every half
            // second. In another dimension nothing is drawn, but the countdown continues.
            if (v.ticks % 10 != 0 || !dim(player.method_37908()).equals(v.dimension)) continue;
            class_3218 world = player.method_51469();
            for (Zone z : v.zones) {
                // A full-height zone has no useful Y range, so a box 2 blocks high is drawn from
                // the player's feet. Otherwise the box goes from minY to maxY + 1.
                double y0 = z.hauteurComplete ? Math.floor(player.method_23318()) : z.minY;
                double y1 = z.hauteurComplete ? y0 + 2 : z.maxY + 1;
                // Adding 1 to the max puts the outline on the outer faces of the last blocks. For
                // minX 0 and maxX 4, x runs from 0 to 5.
                double x0 = z.minX, x1 = z.maxX + 1, z0 = z.minZ, z1 = z.maxZ + 1;
                for (double y : new double[]{y0, y1}) {
                    for (double x = x0; x <= x1; x++) {
                        point(world, player, v, x, y, z0);
                        point(world, player, v, x, y, z1);
                    }
                    // The Z edges skip both ends, since the X edges already drew those corners.
                    for (double zz = z0 + 1; zz < z1; zz++) {
                        point(world, player, v, x0, y, zz);
                        point(world, player, v, x1, y, zz);
                    }
                }
                // The vertical corner edges skip the bottom and top points that the rectangles
                // already drew.
                for (double y = y0 + 1; y < y1; y++) {
                    point(world, player, v, x0, y, z0);
                    point(world, player, v, x1, y, z0);
                    point(world, player, v, x0, y, z1);
                    point(world, player, v, x1, y, z1);
                }
            }
        }
    }

    private static void point(class_3218 world, class_3222 player, Visualisation v, double x, double y, double z) {
        world.method_14166(player, v.particule, true, x, y, z, 1, 0, 0, 0, 0);
    }

    public void inviter(Parcelle p, UUID joueur, String nom) {
        // An owner cannot be invited as a guest on their own parcel.
        if (joueur.equals(p.proprietaire)) throw new HomeException("Tu es déjà chez toi.");
        p.invites.put(joueur, nom);
        modifier(p);
    }

    public void retirerInvite(Parcelle p, UUID joueur) {
        // A null result from remove means the player was not a guest.
        if (p.invites.remove(joueur) == null) throw new HomeException("Ce joueur n'est pas colocataire de " + p.nom + ".");
        modifier(p);
    }

    /* ====================  achat  ==================== */

    public void demanderAchat(class_3222 player, Parcelle p) {
        UUID id = player.method_5667();
        // The owner gets a different message from other players.
        if (!p.libre())
            throw new HomeException(id.equals(p.proprietaire) ? p.nom + " est déjà à toi." : p.nom + " n'est pas à vendre.");
        banquePrete();
        long prix = p.prix();
        // The balance is checked here only to fail early. The debit happens in confirmerAchat,
        // which reads the price again.
        long solde = MoonBank.balance(id);
        if (solde < prix)
            throw new HomeException("Il te faut " + MoonBank.format(prix) + " pour " + p.nom + " (solde : " + MoonBank.format(solde) + ").");
        // Each player has one pending offer, and a new request replaces the previous one.
        offres.put(id, p.id);
        Msg.send(player, Msg.info("Acheter " + p.nom + " (" + p.categorie.nom + ", " + p.surface() + " blocs) pour ")
                .method_10852(Msg.coins(prix)).method_10852(Msg.gray(" ? "))
                .method_10852(Msg.button("Confirmer", "/maison confirmer " + p.id, "Payer et devenir propriétaire", class_124.field_1060))
                .method_10852(Msg.gray(" "))
                .method_10852(Msg.button("Annuler", "/maison annuler", "Ne rien acheter", class_124.field_1061)));
        if (p.categorie.taxee())
            Msg.send(player, Msg.gray("  Maison prime : taxe de ").method_10852(Msg.coins(HomeConfig.get().taxeMensuellePrime))
                    .method_10852(Msg.gray(" par mois.")));
    }

    public Parcelle confirmerAchat(class_3222 player, String id) {
        UUID joueur = player.method_5667();
        String offre = offres.get(joueur);
        // The offer must match the normalized id, so confirming a different parcel from the one
        // offered fails.
        if (offre == null || !offre.equals(Parcelle.normaliserId(id)))
            throw new HomeException("Aucun achat en attente pour « " + id + " » : /maison acheter d'abord.");
        // The offer is used up before the later checks, so after any failure the player must
        // request the purchase again.
        offres.remove(joueur);
        Parcelle p = exige(id);
        // Checked again because the parcel can change hands between the offer and the
        // confirmation.
        if (!p.libre()) throw new HomeException(p.nom + " n'est plus à vendre.");
        banquePrete();
        long prix = p.prix();
        // When withdraw returns false, the purchase stops before ownership changes.
        if (!MoonBank.withdraw(joueur, prix, "achat de " + p.nom))
            throw new HomeException("Fonds insuffisants : il te faut " + MoonBank.format(prix) + ".");
        attribuer(p, joueur, player.method_7334().getName(), prix);
        // The price goes to the treasury of the parcel's city.
        verserALaCaisse(p.villeEffective(), prix, "vente de " + p.nom);
        modifier(p);
        visualiser(player, p);
        return p;
    }

    public void annulerAchat(class_3222 player) {
        if (offres.remove(player.method_5667()) == null) throw new HomeException("Aucun achat en attente.");
        Msg.send(player, Msg.info("Achat annulé."));
    }

    private static void banquePrete() {
        if (!MoonBank.isReady()) throw new HomeException("La banque MoonCoin est indisponible : achats et taxes suspendus.");
    }

    /* ====================  taxes et caisses  ==================== */

    public static long montantDu(int mois) {
        // Three unpaid months at 500 give 1500, and 0 months give 0.
        return mois * HomeConfig.get().taxeMensuellePrime;
    }

    public void payerTaxe(class_3222 player, Parcelle p) {
        // All arrears are paid in a single debit.
        long du = montantDu(p.moisImpayes);
        banquePrete();
        if (!MoonBank.withdraw(player.method_5667(), du, "taxe de " + p.nom))
            throw new HomeException("Il te faut " + MoonBank.format(du) + " pour régler la taxe de " + p.nom + ".");
        // The debt is cleared only after the withdrawal has succeeded.
        p.moisImpayes = 0;
        verserALaCaisse(p.villeEffective(), du, "taxe de " + p.nom);
        modifier(p);
    }

    /** Le 1er du mois : chaque maison prime paie sa taxe, ou accumule un mois de retard, pour chaque mois écoulé. */
    private void collecterTaxes() {
        // Nothing runs while the bank is down. dernierMoisTaxe is not advanced, so the missed
        // months are caught up once the bank is ready again.
        if (!MoonBank.isReady()) return;
        String mois = YearMonth.now().toString();
        // Runs once per calendar month, while the stored month differs from the current one.
        if (mois.equals(store.dernierMoisTaxe)) return;
        // On the very first run dernierMoisTaxe is null, so the current month is only recorded and
        // nothing is charged.
        if (store.dernierMoisTaxe != null) {
            long taxe = HomeConfig.get().taxeMensuellePrime;
            // Charges each month after the last recorded one, up to and including the current
            // month, so a gap of two months charges twice. YearMonth strings compare correctly as
            // text for four-digit years.
            for (YearMonth m = YearMonth.parse(store.dernierMoisTaxe).plusMonths(1); m.toString().compareTo(mois) <= 0; m = m.plusMonths(1)) {
                for (Parcelle p : store.all()) {
                    // Skips parcels that are for sale, untaxed, or have no first taxed month, as
                    // well as those whose first taxed month comes after m.
                    if (p.libre() || !p.categorie.taxee() || p.premierMoisTaxe == null || p.premierMoisTaxe.compareTo(m.toString()) > 0) continue;
                    class_3222 owner = server.method_3760().method_14602(p.proprietaire);
                    if (MoonBank.withdraw(p.proprietaire, taxe, "taxe mensuelle de " + p.nom)) {
                        verserALaCaisse(p.villeEffective(), taxe, "taxe de " + p.nom);
                        Msg.send(owner, Msg.info("Taxe de " + p.nom + " prélevée : ").method_10852(Msg.coins(taxe)));
                    } else {
                        // Each failed debit adds one month of arrears. These build up until
                        // payerTaxe clears them.
                        p.moisImpayes++;
                        Msg.send(owner, Msg.error("Taxe de " + p.nom + " impayée (" + p.moisImpayes + " mois de retard) : /maison taxe payer."));
                    }
                }
            }
            holos.rafraichirBientot();
        }
        // The month is recorded and marked dirty, and saveIfDirty writes it at the end of the same
        // tick.
        store.dernierMoisTaxe = mois;
        store.markDirty();
    }

    /** Voir la caisse : chef ou officier de la ville ; retirer : le chef seulement. */
    public boolean gereLaCaisse(class_3222 player, String ville, boolean voir) {
        // The player must belong to the city. A chef may view and withdraw, while an officier may
        // only view.
        if (!deLaVille(player, ville)) return false;
        return HomePerms.role(player, HomePerms.CHEF) || (voir && HomePerms.role(player, HomePerms.OFFICIER));
    }

    /** Verse l'argent dans la caisse de la ville, ouverte une fois pour toutes à son premier versement. */
    private void verserALaCaisse(String ville, long montant, String raison) {
        // The key is remembered only when ouvrirCaisse succeeds, so a failed opening is tried
        // again on the next payment.
        String cle = MoonBank.cleVille(ville);
        if (!store.caissesOuvertes.contains(cle) && MoonBank.ouvrirCaisse(ville)) {
            store.caissesOuvertes.add(cle);
            store.markDirty();
        }
        // The deposit is made whether or not the treasury was opened on this call.
        MoonBank.deposit(MoonBank.caisse(ville), montant, raison);
    }
}
