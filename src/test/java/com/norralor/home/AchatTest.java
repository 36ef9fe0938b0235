/*
 * End-to-end tests that drive a console server through Console, starting every case in a fresh
 * temporary folder. Each case creates parcels as an admin, hands players money with "argent", then
 * checks chat text and MoonBank balances after purchases, co-tenants, abandoning, the monthly tax
 * and city roles. Some cases stop the server, change the saved proprietes.json and restart, to
 * check what is loaded and what is collected next.
 */
package com.norralor.home;

import static com.norralor.home.Console.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norralor.salary.api.DynastyEconomy;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Achat, colocataires, abandon, taxe des maisons primes et caisses de ville. */
class AchatTest {

    /**
     * JUnit gives each test its own empty folder, so no parcel, balance or file is carried from
     * one case to another.
     */
    @TempDir
    Path dossier;

    /**
     * A 10 × 10 "maison" sells for 2500, so a buyer starting at 3000 keeps 500 and the caisse of
     * the parcel's city receives the 2500.
     */
    @Test
    void acheterPuisConfirmerVerseLePrixDansLaCaisse() {
        Console c = new Console(dossier);
        c.parcelle("adm1", "a1", "maison", 0, 0, 9, 9);
        c.ordres("adm1 /maison ville a1 Arles");
        // "acheter" with no id picks the parcel the player stands in (3, 64, 3) and only offers
        // confirm and cancel links; nothing is paid yet.
        String offre = c.ordres("argent ana 3000", "ana va 3 64 3", "ana /maison acheter");
        assertTrue(offre.contains("pour 2500 MoonCoins ? [Confirmer](/maison confirmer a1) [Annuler](/maison annuler)"), offre);
        assertTrue(c.ordres("ana /maison confirmer a1").contains("a1 est à toi !"));
        assertEquals(500, DynastyEconomy.getBalance(uuid("ana")));
        assertEquals(2500, DynastyEconomy.getBalance(MoonBank.caisse("Arles")));
        // From (100, 64, 100) the purchase of a1 by name is refused with a hint to go there, and
        // back inside the parcel it is refused because a1 is already sold.
        assertTrue(c.ordres("bea va 100 64 100", "bea /maison acheter a1").contains("Va visiter a1"));
        assertTrue(c.ordres("bea va 3 64 3", "bea /maison acheter").contains("a1 n'est pas à vendre."));
    }

    @Test
    void achatRefuseSansFondsOuSansOffre() {
        Console c = new Console(dossier);
        c.parcelle("adm2", "a2", "terrain", 0, 0, 9, 9);
        // A 10 × 10 terrain costs 1000, so a balance of 999 falls one coin short and no offer is
        // left waiting.
        String pauvre = c.ordres("argent cid 999", "cid va 3 64 3", "cid /maison acheter");
        assertTrue(pauvre.contains("Il te faut 1000 MoonCoins pour a2 (solde : 999 MoonCoins)."), pauvre);
        assertTrue(c.ordres("cid /maison confirmer a2").contains("Aucun achat en attente pour « a2 »"));
        // "argent" sets the balance rather than adding to it, and cancelling drops the pending
        // offer, so the balance stays exactly 5000.
        c.ordres("argent cid 5000", "cid /maison acheter", "cid /maison annuler");
        assertTrue(c.ordres("cid /maison confirmer a2").contains("Aucun achat en attente"));
        assertEquals(5000, DynastyEconomy.getBalance(uuid("cid")));
    }

    @Test
    void laCaisseNEstOuverteQuUneFoisMemeApresRedemarrage() {
        Console c = new Console(dossier);
        c.parcelle("adm3", "a3", "terrain", 0, 0, 9, 9);
        c.parcelle("adm3", "a4", "terrain", 20, 0, 29, 9);
        // a4 is set to "nîmes " and then to "Nimes", so it ends up in the same city as a3.
        c.ordres("adm3 /maison ville a3 Nimes", "adm3 /maison ville a4 nîmes ", "adm3 /maison ville a4 Nimes");
        c.achat("dan", "a3", 3, 3);
        c.redemarrer();
        c.achat("dan", "a4", 23, 3);
        // Two terrain sales of 1000, one before and one after the restart, both reach the caisse
        // looked up as "NIMES", so the restart does not open a second one and the lookup ignores
        // letter case.
        assertEquals(2000, DynastyEconomy.getBalance(MoonBank.caisse("NIMES")));
    }

    @Test
    void colocataireConstruitJusquACeQuIlSoitRetire() {
        Console c = new Console(dossier);
        c.parcelle("adm5", "a5", "maison", 0, 0, 9, 9);
        c.achat("eve", "a5", 3, 3);
        // Two stone blocks in a5: the first is broken while fab is a co-tenant, the second after
        // fab has been removed, so the second break is refused.
        c.ordres("bloc 2 64 2 minecraft:stone", "bloc 2 65 2 minecraft:stone");
        assertTrue(c.ordres("fab casse 2 64 2").contains("fab> barre: ✖ a5 appartient à eve."));
        assertTrue(c.ordres("eve /maison inviter fab").contains("fab> chat: [Maison] eve t'a invité(e) dans a5."));
        assertFalse(c.ordres("fab casse 2 64 2").contains("✖"));
        c.ordres("eve /maison retirer fab");
        assertTrue(c.ordres("fab casse 2 65 2").contains("✖"));
        // Removing someone who is no longer a co-tenant is answered with a message, not treated as
        // an error.
        assertTrue(c.ordres("eve /maison retirer fab").contains("n'est pas colocataire"));
    }

    @Test
    void abandonnerRemetEnVenteSaufTaxeEnRetard() {
        Console c = new Console(dossier);
        // A "prime" parcel is the kind that carries the monthly tax, so a tax arrear can be set on
        // it.
        c.parcelle("adm6", "a6", "prime", 0, 0, 9, 9);
        c.achat("gus", "a6", 3, 3);
        assertTrue(c.ordres("gus /maison abandonner").contains("[Oui, abandonner](/maison abandonner confirmer)"));
        // With 2 months overdue, abandoning is refused even after confirming; once the arrear is
        // set back to 0, the same confirmation puts a6 up for sale again.
        c.ordres("adm6 /maison taxe retard a6 2");
        assertTrue(c.ordres("gus /maison abandonner confirmer").contains("Règle d'abord ta taxe en retard"));
        c.ordres("adm6 /maison taxe retard a6 0");
        assertTrue(c.ordres("gus /maison abandonner confirmer").contains("a6 est de nouveau à vendre."));
        // After abandoning, gus owns nothing, so a new abandon request finds no property.
        assertTrue(c.ordres("gus /maison abandonner").contains("Tu n'as aucune propriété."));
    }

    @Test
    void laTaxeMensuelleEstPreleveeOuMiseEnRetard() throws Exception {
        Console c = new Console(dossier);
        c.parcelle("adm7", "a7", "prime", 0, 0, 9, 9);
        c.parcelle("adm7", "a8", "prime", 20, 0, 29, 9);
        c.ordres("adm7 /maison ville a7 Agde", "adm7 /maison ville a8 Agde");
        c.achat("hal", "a7", 3, 3);
        c.achat("ivy", "a8", 23, 3);
        // hal's balance is set to 10000 and ivy's to 0, so hal can pay every month due and ivy
        // none.
        c.ordres("argent hal 10000", "argent ivy 0");
        // Stopping the server saves proprietes.json, which the test then edits before restarting.
        c.ordres("stop");
        Path fichier = dossier.resolve("world/dynasty_home/proprietes.json");
        JsonObject racine = JsonParser.parseString(Files.readString(fichier)).getAsJsonObject();
        // The last collection month is moved 4 months back and each parcel's first taxed month 2
        // months back, so three months are due: two months ago, last month and this month.
        racine.addProperty("dernierMoisTaxe", YearMonth.now().minusMonths(4).toString());
        racine.getAsJsonArray("parcelles").forEach(p -> p.getAsJsonObject().addProperty("premierMoisTaxe", YearMonth.now().minusMonths(2).toString()));
        Files.writeString(fichier, racine.toString());
        c.redemarrer();
        long caisse = DynastyEconomy.getBalance(MoonBank.caisse("Agde"));
        // Both players are moved out of their parcels and 20 ticks run, which is when the
        // collection shows up in the output.
        String collecte = c.ordres("hal va 100 64 100", "ivy va 100 64 100", "tick 20");
        assertTrue(collecte.contains("hal> chat: [Maison] Taxe de a7 prélevée : 500 MoonCoins"), collecte);
        assertTrue(collecte.contains("ivy> chat: [Maison] Taxe de a8 impayée (3 mois de retard)"), collecte);
        // Three months at 500 take 1500 from hal: 10000 - 1500 = 8500.
        assertEquals(8500, DynastyEconomy.getBalance(uuid("hal")));
        assertTrue(c.ordres("ivy /maison taxe").contains("a8 : 3 mois de retard, 1500 MoonCoins dus."));
        assertTrue(c.ordres("ivy /maison taxe payer").contains("Il te faut 1500 MoonCoins"));
        // At 1600 ivy can pay the 1500 owed, which leaves 100.
        assertTrue(c.ordres("argent ivy 1600", "ivy /maison taxe payer").contains("Taxe de a8 réglée : 1500 MoonCoins."));
        // The caisse of Agde gains 1500 from hal and 1500 from ivy, 3000 in all.
        assertEquals(caisse + 3000, DynastyEconomy.getBalance(MoonBank.caisse("Agde")));
        assertTrue(c.ordres("tick 20", "ivy /maison taxe").contains("a8 : taxe en ordre."));
    }

    @Test
    void lesRolesDeVilleDecidentDeLaCaisse() {
        Console c = new Console(dossier);
        c.parcelle("adm8", "a9", "terrain", 0, 0, 9, 9);
        c.ordres("adm8 /maison ville a9 Sete");
        c.achat("jo", "a9", 3, 3);
        // Roles come from permission nodes and the city from the "ville" option: kim is chef and
        // lou officier of Sete, while max is chef of Agde and so has no rights over Sete.
        c.ordres("perm kim dynasty.ville.chef", "option kim ville Sete",
                "perm lou dynasty.ville.officier", "option lou ville Sete", "perm max dynasty.ville.chef", "option max ville Agde");
        assertTrue(c.ordres("lou /maison caisse").contains("Caisse de Sete : 1000 MoonCoins"));
        assertTrue(c.ordres("lou /maison caisse retirer 10").contains("Seul le chef de Sete"));
        assertTrue(c.ordres("max /maison caisse Sete").contains("Seuls le chef, les officiers"));
        // The caisse holds the 1000 paid for a9; a withdrawal of 5000 is refused, 400 goes through
        // and leaves 600.
        assertTrue(c.ordres("kim /maison caisse retirer 5000").contains("Caisse insuffisante : 1000 MoonCoins."));
        assertTrue(c.ordres("kim /maison caisse retirer 400").contains("Tu as retiré 400 MoonCoins de la caisse de Sete."));
        assertEquals(600, DynastyEconomy.getBalance(MoonBank.caisse("Sete")));
    }
}
