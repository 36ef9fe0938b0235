/*
 * End-to-end tests for /maison help, listing and info, the selection wand, editing parcels and
 * protected districts, reloading the config and what survives a restart. Each case drives Console
 * in a fresh folder, builds parcels or districts from two selected corners, and checks the chat
 * lines. Prices follow block area: 25 per block for maison and 40 for appartement, while terrain
 * gives 1000 for 100 blocks.
 */
package com.norralor.home;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Aide, consultation, sélection, édition des parcelles et des quartiers, rechargement et persistance. */
class ParcellesTest {

    /**
     * Each test gets an empty folder, and with it a fresh config and world.
     */
    @TempDir
    Path dossier;

    @Test
    void aideAvecLaPartieStaffPourLeStaffSeulement() {
        Console c = new Console(dossier);
        // A plain player gets the help without the "Staff :" section, while the holder of
        // dynasty.maison.admin gets it and may also use /hologramme.
        String joueur = c.ordres("aa /maison");
        assertTrue(joueur.contains("aa> chat: [Maison] Home Sweet Home"));
        assertFalse(joueur.contains("Staff :"));
        assertTrue(c.ordres("perm ab dynasty.maison.admin", "ab /maison aide").contains("ab> chat:  Staff :"));
        assertTrue(c.ordres("ab /hologramme").contains("Hologrammes de texte"));
    }

    @Test
    void listeEtInfo() {
        Console c = new Console(dossier);
        c.parcelle("ba", "l1", "terrain", 0, 0, 9, 9);
        c.parcelle("ba", "l2", "appartement", 20, 0, 24, 4);
        c.achat("bb", "l1", 3, 3);
        // l2 covers 20..24 × 0..4, 25 blocks, and as an appartement costs 1000 (25 × 40).
        assertTrue(c.ordres("bc /maison liste libres").contains(" l2 l2 — Appartement — 1000 MoonCoins — Libre [Voir](/maison voir l2)"));
        String occupees = c.ordres("bc /maison liste occupees");
        assertTrue(occupees.contains("Propriétés (1)") && occupees.contains("Occupée (bb)"), occupees);
        assertTrue(c.ordres("bc /maison liste appartements").contains("Propriétés (1)"));
        assertTrue(c.ordres("bc /maison info l2").contains("Statut : Libre [Acheter](/maison acheter l2)"));
        // info with no id uses the parcel the player stands in; outside one, only the owner still
        // gets his own parcel.
        assertTrue(c.ordres("bc va 100 64 100", "bc /maison info").contains("Tu n'es dans aucune parcelle."));
        assertTrue(c.ordres("bb va 100 64 100", "bb /maison info").contains("Propriétaire : bb"));
        // A terrain zone is full height, so its Y is shown as "*".
        assertTrue(c.ordres("ba /maison info l1").contains("Zone 1 : 0 * 0 → 9 * 9"));
        assertTrue(c.ordres("bc /maison info zz").contains("Aucune parcelle « zz »"));
    }

    @Test
    void voirLesLimitesEnParticules() {
        Console c = new Console(dossier);
        c.parcelle("ia", "l3", "appartement", 20, 0, 24, 4);
        // ib is inside l3, so voir shows its edges for 20 seconds; the particles show up after 10
        // ticks.
        assertTrue(c.ordres("ib va 22 64 2", "ib /maison voir").contains("Limites de l3 affichées en 3D pendant 20 secondes."));
        assertTrue(c.ordres("tick 10").contains("ib> particules minecraft:happy_villager x"));
        c.ordres("ia va 0 64 30", "ia /maison pos1", "ia va 5 64 35", "ia /maison pos2", "ia /maison quartier creer v1");
        // A district is shown with end_rod particles instead of happy_villager.
        assertTrue(c.ordres("ia /maison quartier voir v1", "tick 10").contains("ia> particules minecraft:end_rod x"));
        assertTrue(c.ordres("ib va 100 64 100", "ib /maison voir").contains("Aucune parcelle ici."));
        // 400 ticks are 20 seconds at 20 ticks per second, after which ib gets no more lines.
        c.ordres("tick 400");
        assertTrue(c.ordres("tick 20").lines().noneMatch(l -> l.startsWith("ib>")));
    }

    @Test
    void baguetteEtSelection() {
        Console c = new Console(dossier);
        c.ordres("op ca", "ca /maison baguette");
        // Hitting sets corner 1 and clicking sets corner 2; Y is left out of the size, so 0..4 ×
        // 0..9 gives 5 × 10 = 50 blocks.
        assertTrue(c.ordres("ca frappe 0 64 0").contains("Coin 1 : 0 64 0."));
        assertTrue(c.ordres("ca clic 4 70 9").contains("Coin 2 : 4 70 9. Sélection : 5 × 10 (50 blocs)."));
        assertTrue(c.ordres("ca /maison creer s1 maison").contains("Parcelle s1 créée : Maison, 50 blocs"));
        assertTrue(c.ordres("ca /maison creer s1 maison").contains("La parcelle « s1 » existe déjà."));
        // An unknown category is refused with the list of the four accepted ones.
        assertTrue(c.ordres("ca /maison creer s2 chateau").contains("Catégorie : terrain, maison, prime ou appartement."));
        c.ordres("ca /maison selection vider");
        // After clearing the selection, creating is refused until both corners are set again.
        assertTrue(c.ordres("ca /maison creer s2 maison").contains("Sélection incomplète"));
        // A player who is not op gets "Commande inconnue" for pos1.
        assertTrue(c.ordres("cb /maison pos1").contains("Commande inconnue"));
    }

    @Test
    void editionDesParcelles() {
        Console c = new Console(dossier);
        c.parcelle("da", "e1", "maison", 0, 0, 9, 9);
        c.ordres("da va 5 64 0", "da /maison pos1", "da va 14 64 9", "da /maison pos2");
        // The added zone 5..14 × 0..9 overlaps 5..9 with zone 1, so the union is 0..14 × 0..9: 150
        // blocks, counted once, priced 150 × 25 = 3750.
        assertTrue(c.ordres("da /maison zone ajouter e1").contains("Zone ajoutée à e1 : surface 150 blocs, prix 3750 MoonCoins."));
        assertTrue(c.ordres("da /maison zone retirer e1 2").contains("Surface : 100 blocs"));
        // Removing zone 2 brings the surface back to 100; the last zone left can't be removed.
        assertTrue(c.ordres("da /maison zone retirer e1 1").contains("C'est la dernière zone"));
        assertTrue(c.ordres("da /maison prix e1 777").contains("Prix de e1 : 777 MoonCoins (fixé à la main)"));
        // "auto" drops the hand-set 777 and recomputes 100 × 25 = 2500.
        assertTrue(c.ordres("da /setprice e1 auto").contains("(calculé : 100 blocs × 25)"));
        c.ordres("da /maison nom e1 Le Clos", "da /maison style e1 Provençal", "da /maison ville e1 Aix");
        // As an appartement the price is 100 × 40 = 4000, and the zone is shown with Y 64, the
        // level of both corners, instead of "*".
        assertTrue(c.ordres("da /maison categorie e1 appartement").contains("Le Clos est maintenant : Appartement. Prix : 4000 MoonCoins"));
        assertTrue(c.ordres("da /maison info e1").contains("Zone 1 : 0 64 0 → 9 64 9"));
        // donner hands over ownership without payment; liberer then frees it, and a second liberer
        // reports it is already free.
        assertTrue(c.ordres("db va 100 64 100", "da /maison donner e1 db").contains("Le Clos appartient maintenant à db (sans paiement)."));
        assertTrue(c.ordres("db /maison info").contains("Appartement — style Provençal — Aix"));
        assertTrue(c.ordres("da /maison liberer e1").contains("Le Clos est de nouveau à vendre (ancien propriétaire : db"));
        assertTrue(c.ordres("da /maison liberer e1").contains("Le Clos est déjà libre."));
        // Deleting first asks for confirmation, then the list is empty.
        assertTrue(c.ordres("da /maison supprimer e1").contains("[Oui, supprimer](/maison supprimer e1 confirmer)"));
        assertTrue(c.ordres("da /maison supprimer e1 confirmer", "da /maison liste").contains("Aucune propriété."));
    }

    @Test
    void quartiers() {
        Console c = new Console(dossier);
        // The "ville" option of fa, Brest, becomes the district's city when it is created.
        c.ordres("op fa", "option fa ville Brest", "fa va 0 64 0", "fa /maison pos1", "fa va 9 64 9", "fa /maison pos2");
        // "Port" is stored as "port"; 0..9 × 0..9 gives 100 blocks.
        assertTrue(c.ordres("fa /maison quartier creer Port").contains("Quartier port protégé (Brest, 100 blocs au sol)."));
        c.ordres("fa va 20 64 0", "fa /maison pos1", "fa va 24 64 4", "fa /maison pos2");
        // A second zone of 5 × 5 = 25 blocks brings the district to 125 in 2 zones.
        assertTrue(c.ordres("fa /maison quartier zone ajouter port").contains("(2 zones)"));
        c.ordres("fa /maison quartier nom port Le Port", "fa /maison quartier ville port Quimper");
        assertTrue(c.ordres("fa /maison quartier liste").contains(" port Le Port — Quimper — 2 zone(s), 125 blocs"));
        // Nothing has been paid to Quimper, so withdrawing 1 is refused.
        assertTrue(c.ordres("fa /maison caisse retirer 1 Quimper").contains("Caisse insuffisante"));
        // Removing zone 1 leaves only the 25-block zone.
        c.ordres("fa /maison quartier zone retirer port 1");
        assertTrue(c.ordres("fa /maison quartier liste").contains("1 zone(s), 25 blocs"));
        assertTrue(c.ordres("fa /maison quartier supprimer port confirmer", "fa /maison quartier liste").contains("Aucun quartier protégé."));
        // After deleting, renaming "port" finds no district.
        assertTrue(c.ordres("fa /maison quartier nom port X").contains("Aucun quartier « port »"));
    }

    @Test
    void rechargerRelitLaConfiguration() throws Exception {
        Console c = new Console(dossier);
        c.parcelle("ga", "r1", "terrain", 0, 0, 9, 9);
        Path config = dossier.resolve("config/dynasty_home.json");
        Files.createDirectories(config.getParent());
        try {
            // The reload picks up the city Rennes and 3 per block: 100 blocks × 3 = 300 for r1.
            Files.writeString(config, "{\"villeParDefaut\": \"Rennes\", \"prixBlocTerrain\": 3}");
            assertTrue(c.ordres("ga /maison recharger").contains("config/dynasty_home.json rechargé."));
            assertTrue(c.ordres("ga /maison info r1").contains("Terrain vague — Rennes — 100 blocs"));
            assertTrue(c.ordres("ga /maison liste").contains("300 MoonCoins"));
        } finally {
            // The config is deleted and reloaded in the finally block, so later checks start again
            // from defaults.
            Files.delete(config);
            c.ordres("ga /maison recharger");
        }
        // The reload after deleting writes the file again with the default city, Capitale.
        assertTrue(Files.readString(config).contains("\"villeParDefaut\": \"Capitale\""));
    }

    @Test
    void toutSurvitAuRedemarrage() {
        Console c = new Console(dossier);
        c.parcelle("ha", "z1", "prime", 0, 0, 9, 9);
        c.achat("hb", "z1", 3, 3);
        // Before the restart: a tax arrear of 3 months, a co-tenant, a free hologram, a 6 × 6
        // district (20..25) and a mailbox turned into a post office.
        c.ordres("hc va 100 64 100", "hb /maison inviter hc", "ha /maison taxe retard z1 3", "ha /hologramme creer plaque Mairie",
                "ha va 20 64 20", "ha /maison pos1", "ha va 25 64 25", "ha /maison pos2", "ha /maison quartier creer w1 Lille",
                "bloc 30 63 30 minecraft:stone", "hb tient dynasty_home:boite_aux_lettres", "hb clic 30 63 30",
                "ha va 30 64 32", "ha regarde 30 65 30", "ha /courrier poste");
        c.redemarrer();
        // After the restart ha is op again before listing, and z1 still shows its owner and 3
        // months of unpaid tax.
        assertTrue(c.ordres("op ha", "ha /maison liste").contains("Occupée (hb) ⚠ 3 mois de taxe impayés"));
        assertTrue(c.ordres("ha /maison info z1").contains("Colocataires : hc"));
        assertTrue(c.ordres("ha /maison quartier liste").contains(" w1 w1 — Lille — 1 zone(s), 36 blocs"));
        assertTrue(c.ordres("ha /hologramme liste").contains(" plaque Mairie"));
        // The post office is still found from (30, 64, 33), and hc may still build in z1.
        assertTrue(c.ordres("hd va 30 64 33", "hd /courrier envoyer hb").contains("hd> ecran: Courrier pour hb"));
        assertFalse(c.ordres("hc casse 5 64 5").contains("✖"));
    }

    @Test
    void uneBoiteIllisibleNEmportePasLeReste() throws Exception {
        Console c = new Console(dossier);
        c.ordres("op ia", "ia va 20 64 20", "ia /maison pos1", "ia va 25 64 25", "ia /maison pos2", "ia /maison quartier creer w2 Lyon",
                "bloc 30 63 30 minecraft:stone", "ib tient dynasty_home:boite_aux_lettres", "ib clic 30 63 30", "stop");
        Path fichier = dossier.resolve("world/dynasty_home/proprietes.json");
        JsonObject racine = JsonParser.parseString(Files.readString(fichier)).getAsJsonObject();
        // The saved file loses the "dimension" key of its first mailbox.
        racine.getAsJsonArray("boites").get(0).getAsJsonObject().remove("dimension");
        Files.writeString(fichier, racine.toString());
        c.redemarrer();
        // The district saved in the same file still loads after that mailbox entry lost its key.
        assertTrue(c.ordres("op ia", "ia /maison quartier liste").contains(" w2 w2 — Lyon — 1 zone(s), 36 blocs"));
    }
}
