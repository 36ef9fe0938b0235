/*
 * End-to-end tests for text holograms driven through Console: parcel holograms seen within range
 * with an extra tax line for staff, updates after renaming or restyling, and free holograms
 * managed by op players with 1-based line numbers. After each "tick 20" the output shows "holo="
 * when a player sees a hologram and "holo-" when it is removed for him.
 */
package com.norralor.home;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Hologrammes des parcelles (portée, ligne admin, mises à jour) et hologrammes libres. */
class HologrammeTest {

    /**
     * Each test gets an empty folder, so no hologram is carried over.
     */
    @TempDir
    Path dossier;

    @Test
    void hologrammeDeParcelleVuAPorteeAvecLaLigneAdmin() {
        Console c = new Console(dossier);
        c.parcelle("ha", "h1", "prime", 0, 0, 9, 9);
        // The custom line "&bVue sur mer" is added, and the viewer at (4, 64, 6) inside h1 sees it
        // without its "&b" prefix, after the name and before the price of 2500 for 100 blocks.
        String vu = c.ordres("ha /maison hologramme ligne ajouter h1 &bVue sur mer", "hv va 4 64 6", "tick 20");
        assertTrue(vu.contains("hv> holo= "), vu);
        assertTrue(vu.contains(" : h1 | Vue sur mer | Prix : 2500 MC (100 blocs) | À VENDRE — /maison acheter"), vu);
        // Only ha, who created the parcel and is op, gets the "[Taxe]" line; hv does not.
        assertFalse(vu.lines().anyMatch(l -> l.startsWith("hv>") && l.contains("[Taxe]")), vu);
        assertTrue(vu.lines().anyMatch(l -> l.startsWith("ha> holo= ") && l.contains("[Taxe] libre")), vu);
        // Renaming to Villa and then setting a title replace the first line at the next refresh,
        // and the custom line stays second.
        assertTrue(c.ordres("ha /maison nom h1 Villa", "tick 20").contains(" : Villa | Vue sur mer"));
        assertTrue(c.ordres("ha /maison hologramme titre h1 &eÀ louer", "ha /maison hologramme style h1 masquer", "tick 20")
                .contains(" : À louer | Vue sur mer"));
        // Walking away to (200, 64, 200) removes the hologram for the viewer.
        assertTrue(c.ordres("hv va 200 64 200", "tick 20").contains("hv> holo- "));
        c.ordres("ha /maison hologramme retirer h1");
        assertTrue(c.ordres("tick 20").contains("ha> holo- "));
        assertTrue(c.ordres("ha /maison hologramme ligne retirer h1 3").contains("Il n'y a que 1 ligne(s) personnalisée(s)."));
    }

    @Test
    void hologrammesLibres() {
        Console c = new Console(dossier);
        // A player who is not op gets "Commande inconnue" for /hologramme.
        assertTrue(c.ordres("hw /hologramme").contains("Commande inconnue"));
        c.ordres("op hx", "hx va 10 64 10");
        // "Accueil" is stored as "accueil", and creating "accueil" again is refused as a
        // duplicate.
        assertTrue(c.ordres("hx /hologramme creer Accueil &6Bienvenue").contains("Hologramme « accueil » créé ici."));
        assertTrue(c.ordres("hx /hologramme creer accueil Encore").contains("existe déjà"));
        // Lines go Bienvenue, Ligne C; inserting at 2 gives Bienvenue, Ligne B, Ligne C; changing
        // 3 gives Bienvenue, Ligne B, Ligne Z.
        c.ordres("hx /hologramme ligne ajouter accueil Ligne C", "hx /hologramme ligne inserer accueil 2 Ligne B",
                "hx /hologramme ligne modifier accueil 3 Ligne Z");
        assertTrue(c.ordres("tick 20").contains(" : Bienvenue | Ligne B | Ligne Z"));
        assertTrue(c.ordres("hx /hologramme voir accueil").contains("3. Ligne Z  [modifier](/hologramme ligne modifier accueil 3 Ligne Z)"));
        c.ordres("hx /hologramme ligne retirer accueil 1", "hx va 40 64 40", "hx /hologramme deplacer accueil");
        assertTrue(c.ordres("hx /hologramme liste").contains(" accueil Ligne B — 40 66 40 [Voir](/hologramme voir accueil)"));
        assertTrue(c.ordres("hx /hologramme supprimer accueil", "hx /hologramme liste").contains("Aucun hologramme."));
    }
}
