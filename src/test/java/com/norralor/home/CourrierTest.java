/*
 * End-to-end tests for mailboxes, post offices, /courrier, newspaper piles and the public
 * DynastyHomeAPI, all driven through Console in a fresh folder. A mailbox is placed by clicking
 * the top of a stone block, which puts its lower half at Y 64 and its upper half at Y 65. Checks
 * cover which parcel a box is attached to, who may open or break which half, the raised flag,
 * saved mail across a restart and the values the API returns for a bought parcel.
 */
package com.norralor.home;

import static com.norralor.home.Console.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralor.home.api.DynastyHomeAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boîtes aux lettres, bureaux de poste, /courrier, piles de journaux et API publique. */
class CourrierTest {

    /**
     * Each test gets an empty folder, so no box, mail or parcel is carried between cases.
     */
    @TempDir
    Path dossier;

    /** Une boîte posée par le joueur sur un bloc de pierre en (x, 63, z). */
    private static String poser(Console c, String joueur, int x, int z) {
        // The stone is put at Y 63 first so the box lands on it at Y 64 when the player clicks its
        // top.
        return c.ordres("bloc " + x + " 63 " + z + " minecraft:stone", joueur + " tient dynasty_home:boite_aux_lettres",
                joueur + " clic " + x + " 63 " + z);
    }

    @Test
    void boiteDeParcelleRecoitLeCourrierEtLeDrapeauSeLeve() {
        Console c = new Console(dossier);
        c.parcelle("ma", "m1", "maison", 0, 0, 9, 9);
        c.achat("mo", "m1", 3, 3);
        // A box at (2, 2) inside parcel m1, which mo owns, is attached to m1 and addressed to mo.
        assertTrue(poser(c, "mo", 2, 2).contains("Boîte aux lettres rattachée à m1. Courrier pour mo."));
        assertTrue(c.ordres("bloc 2 65 2").contains("half=upper"));
        // At x 14 the box is outside m1's 0..9 rectangle but is still attached to m1, while the
        // box at x 30 becomes a personal one.
        assertTrue(poser(c, "mo", 14, 2).contains("rattachée à m1."));
        assertTrue(poser(c, "mo", 30, 2).contains("Boîte aux lettres personnelle posée"));
        assertTrue(c.ordres("mv casse 2 64 2").contains("✖"));
        // Clicking the upper half opens the deposit screen for another player, while breaking the
        // lower half is refused to him.
        assertTrue(c.ordres("mv clic 2 65 2").contains("mv> ecran: Courrier pour mo"));
        // The three papers are counted once the screen is closed and one tick has run; both sender
        // and owner get a chat line.
        String depot = c.ordres("mv met 0 minecraft:paper 3", "mv ferme", "tick 1");
        assertTrue(depot.contains("mv> chat: [Courrier] 3 objet(s) déposé(s) pour mo."), depot);
        assertTrue(depot.contains("mo> chat: [Courrier] mv t'a laissé du courrier (3 objet(s))."), depot);
        assertTrue(c.ordres("bloc 2 64 2").contains("drapeau=true"));
        // The owner clicking his own box opens a 6-row view of its content instead of the deposit
        // screen.
        assertTrue(c.ordres("mo clic 2 64 2").contains("mo> ecran: Ta boîte aux lettres (6 rangees)"));
        assertTrue(c.ordres("mo /courrier").contains("Tu as 3 objet(s) dans ta boîte aux lettres."));
        c.ordres("mo casse 2 64 2");
        // Breaking the lower half removes both halves, so the pattern needs air at Y 64 and then
        // at Y 65.
        assertTrue(c.ordres("bloc 2 64 2", "bloc 2 65 2").matches("(?s).*minecraft:air.*minecraft:air.*"));
        assertTrue(c.ordres("mo clic 2 63 2").contains("rattachée à m1."));
        // Setting the dynasty.courrier.utiliser node to "non" takes mail access away from mv.
        assertTrue(c.ordres("perm mv dynasty.courrier.utiliser non", "mv clic 2 65 2").contains("mv> chat: [Maison] Tu n'as pas accès au courrier."));
        c.ordres("mo creatif oui", "mo casse 2 65 2");
        // In creative mode mo breaks the upper half; the pattern needs the first output line, the
        // block at Y 64, to be air and the next line to contain air as well.
        assertTrue(c.ordres("bloc 2 64 2", "mo clic 2 63 2", "bloc 2 64 2").matches("(?s)[^\n]*minecraft:air[^\n]*\n[^\n]*minecraft:air.*"));
    }

    @Test
    void boitePersonnelleHorsParcelleEtBureauDePoste() {
        Console c = new Console(dossier);
        // Away from any parcel, the box becomes a personal box for na, and nb may not break it.
        assertTrue(poser(c, "na", 50, 50).contains("Boîte aux lettres personnelle posée"));
        assertTrue(c.ordres("nb casse 50 64 50").contains("Ce n'est pas ta boîte aux lettres."));
        assertTrue(c.ordres("nb va 100 64 100", "nb /courrier envoyer na").contains("Va dans un Bureau de poste"));
        // np is made op and stands at (50, 64, 52) looking at the box's upper half, which
        // /courrier poste then turns into a post office.
        c.ordres("op np", "np va 50 64 52", "np regarde 50 65 50");
        assertTrue(c.ordres("np /courrier poste").contains("Cette boîte est maintenant un Bureau de poste"));
        // Once it is a post office, not even the player who placed it may break it.
        assertTrue(c.ordres("na casse 50 64 50").contains("Ce n'est pas ta boîte aux lettres."));
        // Sending by /courrier works only near a post office: from (100, 64, 100) it is refused,
        // from (50, 64, 53) the deposit screen opens.
        assertTrue(c.ordres("nb va 50 64 53", "nb /courrier envoyer na").contains("nb> ecran: Courrier pour na"));
        assertTrue(c.ordres("nb met 5 minecraft:paper 1", "nb ferme").contains("1 objet(s) déposé(s) pour na."));
        assertTrue(c.ordres("nb /courrier envoyer nb").contains("Tu ne peux pas t'écrire à toi-même."));
        // The addressee clicking the post office sees his own mail instead of a deposit screen.
        assertTrue(c.ordres("na clic 50 64 50").contains("na> ecran: Bureau de poste — ton courrier"));
    }

    @Test
    void leCourrierAttendAuRedemarrageEtLeJoueurEstPrevenu() {
        Console c = new Console(dossier);
        poser(c, "ra", 10, 10);
        // rb deposits 2 papers and closes, then reopens and puts 4 more without closing before the
        // restart.
        c.ordres("rb clic 10 64 10", "rb met 0 minecraft:paper 2", "rb ferme", "rb clic 10 64 10", "rb met 0 minecraft:paper 4");
        c.redemarrer();
        assertTrue(Files.exists(dossier.resolve("world/dynasty_home/courrier.dat")));
        String retour = c.ordres("ra va 1 64 1");
        // The notice counts 6 objects, 2 + 4, so the deposit left open before the restart is kept
        // too.
        assertTrue(retour.contains("ra> chat: [Courrier] Tu as du courrier qui t'attend : 6 objet(s)."), retour);
    }

    @Test
    void laPileDeJournauxMonteJusquATrois() {
        Console c = new Console(dossier);
        // Four pile items are given; the first click on the stone at Y 63 places a pile at (0, 64,
        // 0).
        c.ordres("bloc 0 63 0 minecraft:stone", "sa tient dynasty_home:pile_journaux 4", "sa va 0 64 3", "sa clic 0 63 0");
        // Two more clicks on the pile raise it to 3 piles.
        assertTrue(c.ordres("sa clic 0 64 0", "sa clic 0 64 0", "bloc 0 64 0").contains("piles=3"));
        // A click on a pile that already holds 3 starts a new pile of 1 at Y 65 instead of raising
        // it.
        assertTrue(c.ordres("sa clic 0 64 0", "bloc 0 65 0").contains("piles=1"));
        // After breaking the pile, placing it again and clicking twice brings it back to 3.
        assertTrue(c.ordres("sa casse 0 64 0", "sa clic 0 63 0", "sa clic 0 64 0", "sa clic 0 64 0", "bloc 0 64 0").contains("piles=3"));
    }

    @Test
    void apiPublique() {
        Console c = new Console(dossier);
        c.parcelle("ta", "t1", "maison", 0, 0, 9, 9);
        c.achat("tb", "t1", 3, 3);
        var monde = DynastyHomeMod.service().server().method_30002();
        assertTrue(DynastyHomeAPI.envoyerLettre(uuid("tc"), "Avis", List.of("Bienvenue"), "Mairie"));
        assertTrue(DynastyHomeAPI.envoyerObjet(uuid("tc"), new class_1799(class_1802.field_8407, 5)).method_7960());
        assertTrue(c.ordres("tc /courrier").contains("Tu as 6 objet(s)"));
        assertTrue(DynastyHomeAPI.possedeUneMaison(uuid("tb")));
        assertFalse(DynastyHomeAPI.possedeUneMaison(uuid("tc")));
        // t1 is a full-height maison with bounds 0..9, so (9, 0, 9) is inside at any Y, while (10,
        // 64, 0) is outside.
        assertEquals("t1", DynastyHomeAPI.parcelleA(monde, new class_2338(9, 0, 9)));
        assertEquals(uuid("tb"), DynastyHomeAPI.proprietaireA(monde, new class_2338(0, 64, 0)));
        assertNull(DynastyHomeAPI.parcelleA(monde, new class_2338(10, 64, 0)));
        // The listing belongs to tb and holds price 2500 as a long, with x 4: (0 + 9) / 2 in
        // integer division.
        var annonce = DynastyHomeAPI.annonces().get(0);
        assertEquals("tb", annonce.get("proprietaire"));
        assertEquals(2500L, annonce.get("prix"));
        assertEquals(4, annonce.get("x"));
    }
}
