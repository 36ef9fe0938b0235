/*
 * Keeps one 54-slot mailbox inventory per player UUID in memory, loads them from a single NBT file
 * in start() and writes them back in save(), leaving empty boxes out. Items reach a box through
 * envoyer or envoyerLettre, or when a Depot window closes, which moves its contents into the
 * recipient's box and gives overflow back to the depositor. Each change sets dirty and queues the
 * recipient in drapeauxAVerifier. tick() drains that queue to update the flag of matching street
 * mailbox blocks, rescans every block every 200 calls and saves every 1200 calls while dirty.
 * Street boxes are ParcelleStore records whose recipient is the current owner of the linked
 * parcel, or else their personal owner.
 */
package com.norralor.home.mail;

import com.norralor.home.HomeConfig;
import com.norralor.home.HomePerms;
import com.norralor.home.Msg;
import com.norralor.home.Noms;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.ParcelleStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7924;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Le courrier de DynastyHome : une boîte dédiée PAR JOUEUR (54 cases chacune,
 * peu importe la taille de l'inventaire du joueur), l'envoi d'objets, des
 * lettres texte, un <b>drapeau</b> sur les boîtes quand du courrier attend
 * d'être ramassé, et l'ouverture de son propre courrier depuis un Bureau de poste.
 *
 * <p>Persistance : un NBT unique {@code dynasty_home/courrier.dat}, sauvé à
 * l'arrêt et périodiquement quand des changements sont en attente.
 *
 * <p>Les drapeaux des destinataires touchés sont recalculés au tick suivant,
 * et toutes les boîtes sont revues périodiquement.
 */
public class MailService {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Courrier");

    /** Taille d'une boîte : inventaire 9x6, indépendant de l'inventaire du joueur. */
    public static final int TAILLE = 54;

    /** La boîte réelle, partagée entre tous ses ouvreurs. */
    public class Boite extends class_1277 {
        /**
         * Key under which this box sits in boites and in the saved file, and the UUID whose
         * street-box flags are queued on every change.
         */
        public final UUID proprietaire;

        Boite(UUID proprietaire) {
            super(TAILLE);
            this.proprietaire = proprietaire;
        }

        @Override
        public void method_5431() {
            // Keeps the base behaviour, then marks the data for the next periodic save and queues
            // this owner's flags for the next tick().
            super.method_5431();
            dirty = true;
            drapeauxAVerifier.add(proprietaire);
        }
    }

    /** Fenêtre d'envoi : vidée dans la boîte du destinataire à la fermeture. */
    private class Depot extends class_1277 {
        private final UUID destinataire;
        private final String nomDestinataire;
        /**
         * Set on the first close, so delivery runs at most once per window even if the close
         * callback fires again.
         */
        private boolean ferme = false;

        Depot(UUID destinataire, String nomDestinataire) {
            // 27 slots against TAILLE for a mailbox, so a single deposit can still overflow a
            // nearly full box.
            super(27);
            this.destinataire = destinataire;
            this.nomDestinataire = nomDestinataire;
        }

        @Override
        public void method_5432(class_1657 player) {
            // The base close runs on every call; only the first call delivers.
            super.method_5432(player);
            if (ferme) {
                return;
            }
            ferme = true;
            livrerDepot(player, this);
        }
    }

    private final ParcelleStore store;
    /**
     * Created lazily by boiteDe and never removed from the map; empty boxes are simply not written
     * by save().
     */
    private final Map<UUID, Boite> boites = new HashMap<>();
    /** Propriétaires dont le drapeau doit être recalculé au prochain tick. */
    private final Set<UUID> drapeauxAVerifier = new HashSet<>();

    private MinecraftServer server;
    private Path file;
    /**
     * Set by any change and cleared only after a successful write in save().
     */
    private boolean dirty;
    /**
     * Counts tick() calls while the server runs; drives the 200-call flag rescan and the 1200-call
     * autosave.
     */
    private int ticks;

    public MailService(ParcelleStore store) {
        this.store = store;
    }

    // --- Cycle de vie ---------------------------------------------------------

    public void start(MinecraftServer server, Path worldDir) {
        this.server = server;
        // Cleared first, so boxes from a previous run never leak in; a missing or unreadable file
        // leaves the service with no boxes.
        this.boites.clear();
        this.file = worldDir.resolve("dynasty_home").resolve("courrier.dat");
        if (!Files.exists(file)) {
            return;
        }
        try {
            class_2487 root = class_2507.method_30613(file, class_2505.method_53898());
            // Each top-level key is an owner UUID; keys that do not parse are skipped rather than
            // aborting the whole load.
            for (String key : root.method_10541()) {
                UUID id;
                try {
                    id = UUID.fromString(key);
                } catch (IllegalArgumentException ignored) {
                    continue;
                }
                Boite b = new Boite(id);
                // liste de compounds
                class_2499 list = root.method_10554(key, class_2520.field_33260);
                for (int i = 0; i < list.size(); i++) {
                    class_2487 c = list.method_10602(i);
                    // The slot is stored as a signed byte; masking with 0xFF maps it back to
                    // 0..255, so a stored -1 becomes 255 and is then dropped by the range check.
                    int slot = c.method_10571("Slot") & 0xFF;
                    if (slot >= TAILLE) {
                        continue;
                    }
                    // An item that fails to decode becomes the empty stack instead of failing the
                    // box.
                    class_1799 stack = class_1799.method_57360(server.method_30611(), c.method_10580("item"))
                            .orElse(class_1799.field_8037);
                    b.method_54454().set(slot, stack);
                }
                boites.put(id, b);
            }
            LOGGER.info("[Dynasty Home] Courrier chargé ({} boîte(s)).", boites.size());
        } catch (Exception e) {
            LOGGER.error("[Dynasty Home] Lecture de {} impossible", file, e);
        }
    }

    public void stop() {
        // Saves before clearing server, because save() needs server for the registry lookup and
        // returns early without it.
        save();
        this.server = null;
    }

    public void save() {
        // Nothing to write before start() or after stop().
        if (file == null || server == null) {
            return;
        }
        class_2487 root = new class_2487();
        for (Boite b : boites.values()) {
            // Empty boxes are left out, so a box emptied since the last save vanishes from the
            // file and is recreated empty on demand.
            if (b.method_5442()) {
                continue;
            }
            class_2499 list = new class_2499();
            for (int i = 0; i < TAILLE; i++) {
                class_1799 s = b.method_5438(i);
                if (!s.method_7960()) {
                    class_2487 c = new class_2487();
                    // Slot indices go up to 53, which fits in a byte and matches the mask applied
                    // on load.
                    c.method_10567("Slot", (byte) i);
                    c.method_10566("item", s.method_57358(server.method_30611()));
                    list.add(c);
                }
            }
            root.method_10566(b.proprietaire.toString(), list);
        }
        try {
            Files.createDirectories(file.getParent());
            // Writing to a sibling temp file and then moving it over the original with ATOMIC_MOVE
            // means a failure mid-write leaves the previous courrier.dat intact.
            Path tmp = file.resolveSibling("courrier.dat.tmp");
            class_2507.method_30614(root, tmp);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            // dirty is cleared only once the move succeeded, so a failed write is tried again at
            // the next autosave.
            dirty = false;
        } catch (Exception e) {
            LOGGER.error("[Dynasty Home] Écriture de {} impossible", file, e);
        }
    }

    // --- Boucle principale ----------------------------------------------------

    public void tick() {
        if (server == null) {
            return;
        }
        if (!drapeauxAVerifier.isEmpty()) {
            // The set is copied and cleared first, so owners queued while flags are being updated
            // are kept for the next tick instead of altering the set being iterated.
            List<UUID> todo = new ArrayList<>(drapeauxAVerifier);
            drapeauxAVerifier.clear();
            for (UUID id : todo) {
                majDrapeaux(id);
            }
        }
        if (++ticks % 200 == 0) {
            // Filet de sécurité : recalcul périodique de tous les drapeaux.
            majTousLesDrapeaux();
        }
        // ticks was already incremented above, so this fires on every 1200th call, and only when
        // something changed.
        if (ticks % 1200 == 0 && dirty) {
            save();
        }
    }

    // --- Boîtes ---------------------------------------------------------------

    /** La boîte d'un joueur (créée à la demande). */
    public Boite boiteDe(UUID joueur) {
        // Registers an empty box on first access, so merely opening one's own box adds an entry to
        // boites.
        return boites.computeIfAbsent(joueur, Boite::new);
    }

    /** Nombre total d'objets dans sa boîte. */
    public int nombreObjets(UUID joueur) {
        Boite b = boites.get(joueur);
        if (b == null) {
            return 0;
        }
        int n = 0;
        // Sums stack counts, not occupied slots: two slots holding 64 and 10 give 74.
        for (int i = 0; i < TAILLE; i++) {
            n += b.method_5438(i).method_7947();
        }
        return n;
    }

    // --- Envoi ----------------------------------------------------------------

    /**
     * Dépose du courrier dans la boîte du destinataire.
     * @return l'excédent qui n'a pas tenu (vide si tout est parti).
     */
    public class_1799 envoyer(UUID destinataire, class_1799 stack) {
        // The insertion's remainder is returned unchanged; dirty and the flag queue are set even
        // when nothing fit.
        class_1799 reste = boiteDe(destinataire).method_5491(stack.method_7972());
        dirty = true;
        drapeauxAVerifier.add(destinataire);
        return reste;
    }

    /** Envoie une lettre (nom et lignes en lore) ; prévient le destinataire s'il est en ligne. */
    public boolean envoyerLettre(UUID destinataire, String titre, List<String> lignes, String expediteur) {
        // The letter carries the title as a non-italic name and one lore line per entry, preceded
        // by a sender line only when a non-blank sender is given.
        class_1799 lettre = new class_1799(class_1802.field_8407);
        lettre.method_57379(class_9334.field_49631, class_2561.method_43470(titre)
                .method_27694(s -> s.method_10978(false)).method_27692(class_124.field_1065));
        List<class_2561> lore = new ArrayList<>();
        if (expediteur != null && !expediteur.isBlank()) {
            lore.add(class_2561.method_43470("De : " + expediteur)
                    .method_27694(s -> s.method_10978(false)).method_27692(class_124.field_1080));
        }
        for (String l : lignes) {
            lore.add(class_2561.method_43470(l).method_27694(s -> s.method_10978(false))
                    .method_27692(class_124.field_1068));
        }
        lettre.method_57379(class_9334.field_49632, new class_9290(lore));
        // A letter is a single item, so ok is true only when it fit; with a full box the letter is
        // not delivered and the caller gets false.
        boolean ok = envoyer(destinataire, lettre).method_7960();
        // The notice needs a running server and an online recipient; an offline player still
        // receives the letter.
        class_3222 p = server == null ? null : server.method_3760().method_14602(destinataire);
        if (ok && p != null) {
            Msg.send(p, Msg.prefixCourrier().method_10852(Msg.gray("Une lettre t'attend dans ta boîte aux lettres : "))
                    .method_10852(Msg.hl(titre)));
        }
        return ok;
    }

    // --- Boîtes de rue --------------------------------------------------------

    private static String dim(class_1937 world) {
        // The dimension key as a string, for example minecraft:overworld; records store this form
        // and majDrapeau parses it back.
        return world.method_27983().method_29177().toString();
    }

    /** Une boîte aux lettres vient d'être posée : on l'enregistre, on la rattache. */
    public void boitePosee(class_3222 player, class_1937 world, class_2338 pos) {
        ParcelleStore.Boite b = new ParcelleStore.Boite();
        b.dimension = dim(world);
        b.x = pos.method_10263();
        b.y = pos.method_10264();
        b.z = pos.method_10260();
        // A box inside or near a parcel is linked to it and follows later owner changes; otherwise
        // it belongs personally to the player who placed it.
        Parcelle p = parcellePour(player, b.dimension, pos);
        if (p != null) {
            b.parcelle = p.id;
            Msg.send(player, Msg.ok("Boîte aux lettres rattachée à " + p.nom + ".")
                    .method_10852(Msg.gray(p.libre() ? " Elle servira au futur propriétaire."
                            : " Courrier pour " + p.nomProprietaire + ".")));
        } else {
            b.proprietaire = player.method_5667();
            Msg.send(player, Msg.ok("Boîte aux lettres personnelle posée : tout le monde peut t'y déposer du courrier."));
        }
        store.putBoite(b);
        // Queues the recipient so the new block gets its flag next tick; for a free parcel this is
        // null, which majDrapeaux ignores.
        drapeauxAVerifier.add(destinataire(b));
    }

    /**
     * La parcelle qui contient le point, sinon la plus proche dans le rayon de
     * rattachement (parmi celles du joueur, ou toutes pour un admin).
     */
    private Parcelle parcellePour(class_3222 player, String dim, class_2338 pos) {
        // pos est la moitié basse : on teste aussi le bloc au-dessus.
        Parcelle dedans = store.at(dim, pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (dedans == null) {
            dedans = store.at(dim, pos.method_10263(), pos.method_10264() + 1, pos.method_10260());
        }
        if (dedans != null) {
            return dedans;
        }
        // With no containing parcel, candidates share the dimension and, unless admin, belong to
        // the placer; the nearest within distanceRattachementBoite, measured from the block
        // centre, wins, and ties keep the first found because the comparison is strict.
        boolean admin = HomePerms.isAdmin(player);
        double max = HomeConfig.get().distanceRattachementBoite;
        Parcelle best = null;
        double bestD = Double.MAX_VALUE;
        for (Parcelle p : store.all()) {
            if (!dim.equals(p.dimension) || (!admin && !player.method_5667().equals(p.proprietaire))) {
                continue;
            }
            double d = p.distance(pos.method_10263() + 0.5, pos.method_10260() + 0.5);
            if (d <= max && d < bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    /** Peut-on casser : ceux qui contournent passent ; le bureau de poste est réservé. */
    public boolean peutCasser(class_1657 player, class_1937 world, class_2338 pos) {
        class_2680 st = world.method_8320(pos);
        // Records are keyed by the lower half, so a click on the other half is mapped one block
        // down before lookup.
        class_2338 bas = st.method_26204() instanceof BoiteAuxLettresBlock
                && st.method_11654(BoiteAuxLettresBlock.HALF) == class_2756.field_12609
                ? pos.method_10074() : pos;
        ParcelleStore.Boite b = store.boite(dim(world), bas.method_10263(), bas.method_10264(), bas.method_10260());
        // Unregistered blocks and bypassing players are always allowed; a post office is refused
        // to everyone else.
        if (b == null || HomePerms.contourne(player)) {
            return true;
        }
        if (b.poste) {
            return false;
        }
        // A linked parcel decides through its access list; if that parcel no longer exists, the
        // check falls back to the record's personal owner field.
        if (b.parcelle != null) {
            Parcelle p = store.get(b.parcelle);
            if (p != null) {
                return p.aAcces(player.method_5667());
            }
        }
        return player.method_5667().equals(b.proprietaire);
    }

    /** Cassée (bloc retiré) : on oublie l'enregistrement de la boîte. */
    public void boiteRetiree(class_1937 world, class_2338 pos) {
        store.removeBoite(dim(world), pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Le destinataire réel d'une boîte (le propriétaire courant de sa parcelle). */
    public UUID destinataire(ParcelleStore.Boite b) {
        // Post offices have no recipient; a parcel-linked box follows the parcel's current owner,
        // which may be null for a free parcel.
        if (b == null || b.poste) {
            return null;
        }
        if (b.parcelle != null) {
            Parcelle p = store.get(b.parcelle);
            if (p != null) {
                return p.proprietaire;
            }
        }
        return b.proprietaire;
    }

    /** Ouvre la boîte de rue : la sienne (vider), celle d'un autre (déposer), ou le poste. */
    public void ouvrir(class_3222 player, class_1937 world, class_2338 pos) {
        if (!HomePerms.can(player, "dynasty.courrier.utiliser")) {
            Msg.send(player, Msg.error("Tu n'as pas accès au courrier."));
            return;
        }
        ParcelleStore.Boite b = store.boite(dim(world), pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (b == null) {
            // Boîte inconnue : la fiche est créée à la première ouverture.
            b = new ParcelleStore.Boite();
            b.dimension = dim(world);
            b.x = pos.method_10263();
            b.y = pos.method_10264();
            b.z = pos.method_10260();
            // Only direct containment links here, unlike parcellePour, and no personal owner is
            // set, so a box outside any parcel stays ownerless.
            Parcelle p = store.at(b.dimension, pos.method_10263(), pos.method_10264(), pos.method_10260());
            if (p != null) {
                b.parcelle = p.id;
            }
            store.putBoite(b);
        }
        // A post office always opens the user's own mail, whoever uses it.
        if (b.poste) {
            ouvrirPropre(player, "Bureau de poste — ton courrier");
            return;
        }
        UUID dest = destinataire(b);
        if (dest == null) {
            Msg.send(player, Msg.error("Cette boîte aux lettres n'a pas encore de propriétaire."));
            return;
        }
        // The owner empties the shared box; anyone else gets a separate deposit window for that
        // owner.
        if (dest.equals(player.method_5667())) {
            ouvrirPropre(player, "Ta boîte aux lettres");
        } else {
            ouvrirDepot(player, dest, Noms.de(server, dest));
        }
    }

    /** Sa propre boîte, en fenêtre de six rangées. */
    public void ouvrirPropre(class_3222 player, String titre) {
        // Opens the live shared Boite, so several viewers edit the same contents and each edit
        // goes through its change override.
        Boite b = boiteDe(player.method_5667());
        player.method_17355(new class_747(
                (syncId, inv, p) -> class_1707.method_19247(syncId, inv, b),
                class_2561.method_43470(titre)));
    }

    /** Fenêtre de dépôt pour un autre joueur. */
    public void ouvrirDepot(class_3222 player, UUID dest, String nomDest) {
        // A fresh Depot per opening; its items reach the recipient only when the window closes.
        Depot d = new Depot(dest, nomDest);
        player.method_17355(new class_747(
                (syncId, inv, p) -> class_1707.method_19245(syncId, inv, d),
                class_2561.method_43470("Courrier pour " + nomDest)));
    }

    /**
     * Moves each non-empty slot into the recipient's box and counts the items moved as count
     * before minus remainder, for example 64 in and 10 left gives 54 deposited.
     */
    private void livrerDepot(class_1657 depositaire, Depot d) {
        int deposes = 0;
        boolean plein = false;
        for (int i = 0; i < d.method_5439(); i++) {
            class_1799 s = d.method_5438(i);
            if (s.method_7960()) {
                continue;
            }
            // The slot is cleared before insertion, so nothing stays behind in the Depot once the
            // window is gone.
            d.method_5447(i, class_1799.field_8037);
            int avant = s.method_7947();
            class_1799 reste = boiteDe(d.destinataire).method_5491(s);
            deposes += avant - reste.method_7947();
            if (!reste.method_7960()) {
                plein = true;
                // What did not fit goes back to the depositor's inventory, and plein triggers the
                // full-box message.
                depositaire.method_31548().method_7398(reste);
            }
        }
        // A window closed empty causes no save, flag update or message.
        if (deposes == 0 && !plein) {
            return;
        }
        dirty = true;
        drapeauxAVerifier.add(d.destinataire);
        if (depositaire instanceof class_3222 sp) {
            if (deposes > 0) {
                Msg.send(sp, Msg.prefixCourrier().method_10852(
                        class_2561.method_43470(deposes + " objet(s) déposé(s) pour " + d.nomDestinataire + ".")
                                .method_27692(class_124.field_1060)));
            }
            if (plein) {
                Msg.send(sp, Msg.prefixCourrier().method_10852(Msg.gray(
                        "La boîte de " + d.nomDestinataire + " est pleine : le reste t'a été rendu.")));
            }
        }
        if (deposes > 0 && server != null) {
            class_3222 dest = server.method_3760().method_14602(d.destinataire);
            if (dest != null && dest != depositaire) {
                Msg.send(dest, Msg.prefixCourrier().method_10852(Msg.hl(depositaire.method_5477().getString()))
                        .method_10852(Msg.gray(" t'a laissé du courrier (" + deposes
                                + " objet(s)). Va voir ta boîte aux lettres !")));
            }
        }
    }

    // --- Drapeaux -------------------------------------------------------------

    /** Recalcule le drapeau de TOUTES les boîtes de ce destinataire. */
    private void majDrapeaux(UUID proprietaire) {
        if (proprietaire == null) {
            return;
        }
        // Iterates a copy because majDrapeau may remove records from the store during the loop.
        for (ParcelleStore.Boite b : new ArrayList<>(store.boites())) {
            if (!proprietaire.equals(destinataire(b))) {
                continue;
            }
            majDrapeau(b);
        }
    }

    private void majTousLesDrapeaux() {
        for (ParcelleStore.Boite b : new ArrayList<>(store.boites())) {
            majDrapeau(b);
        }
    }

    private void majDrapeau(ParcelleStore.Boite b) {
        // Records whose dimension does not parse or whose world is not present are left untouched.
        class_2960 id = class_2960.method_12829(b.dimension);
        if (id == null) {
            return;
        }
        class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, id));
        if (world == null) {
            return;
        }
        class_2338 pos = new class_2338(b.x, b.y, b.z);
        if (!world.method_22340(pos)) {
            return; // chunk non chargé : revu au prochain recalcul complet
        }
        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof BoiteAuxLettresBlock)
                || state.method_11654(BoiteAuxLettresBlock.HALF) != class_2756.field_12607) {
            // La boîte a disparu : on efface l'enregistrement.
            store.removeBoite(b.dimension, b.x, b.y, b.z);
            return;
        }
        UUID dest = destinataire(b);
        Boite boite = dest == null ? null : boites.get(dest);
        // The flag is wanted exactly when the recipient has a box holding at least one item.
        boolean voulu = boite != null && !boite.method_5442();
        if (state.method_11654(BoiteAuxLettresBlock.DRAPEAU) != voulu) {
            world.method_8652(pos, state.method_11657(BoiteAuxLettresBlock.DRAPEAU, voulu), class_2248.field_31036);
            // The block above is updated too when it is also a mailbox, keeping the flag property
            // equal on both halves.
            class_2680 haut = world.method_8320(pos.method_10084());
            if (haut.method_26204() instanceof BoiteAuxLettresBlock) {
                world.method_8652(pos.method_10084(), haut.method_11657(BoiteAuxLettresBlock.DRAPEAU, voulu), class_2248.field_31036);
            }
        }
    }

    // --- Rappel à la connexion ------------------------------------------------

    public void onJoin(class_3222 player) {
        // Counts items, so a box holding one stack of 16 reports 16 objects.
        int n = nombreObjets(player.method_5667());
        if (n > 0) {
            Msg.send(player, Msg.prefixCourrier().method_10852(Msg.gray("Tu as du courrier qui t'attend : "))
                    .method_10852(Msg.hl(n + " objet(s)"))
                    .method_10852(Msg.gray(". Ouvre ta boîte aux lettres (ou un Bureau de poste).")));
        }
    }

    /** Un Bureau de poste tout proche ? */
    public boolean presDUnePoste(class_3222 player) {
        // Compares squared distance, from the point one block above the post-office block centre,
        // with (max + 1) squared to avoid a square root; with max 5 the limit is 36, that is 6
        // blocks.
        String d = dim(player.method_37908());
        double max = HomeConfig.get().distancePoste;
        for (ParcelleStore.Boite b : store.boites()) {
            if (b.poste && d.equals(b.dimension)
                    && player.method_5649(b.x + 0.5, b.y + 1, b.z + 0.5) <= (max + 1) * (max + 1)) {
                return true;
            }
        }
        return false;
    }
}
