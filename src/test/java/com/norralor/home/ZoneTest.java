/*
 * Checks Parcelle geometry on hand-built overworld parcels: height handling by category, ground
 * area over several zones, horizontal distance and chunk overlap.
 */
package com.norralor.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralor.home.parcelle.Categorie;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.Zone;

import org.junit.jupiter.api.Test;

/** Géométrie des parcelles : hauteur, surface de plusieurs zones, distance et chunks. */
class ZoneTest {

    private static Parcelle parcelle(Categorie c, Zone... zones) {
        Parcelle p = new Parcelle("p");
        p.categorie = c;
        p.dimension = "minecraft:overworld";
        p.zones.addAll(java.util.List.of(zones));
        return p;
    }

    @Test
    void hauteurCompletePourLesMaisonsTrancheBorneePourLesAppartements() {
        // The corners are given in reverse order. A house ignores the y 60 to 70 span, so y -60
        // still matches.
        Zone coinsInverses = Zone.entre(9, 70, 9, 0, 60, 0, true);
        Parcelle maison = parcelle(Categorie.MAISON, coinsInverses);
        assertTrue(maison.contient("minecraft:overworld", 0, -60, 9));
        assertFalse(maison.contient("minecraft:the_nether", 0, 64, 9));
        assertFalse(maison.contient("minecraft:overworld", 10, 64, 9));
        maison.categorie = Categorie.APPARTEMENT;
        // As an apartment, the first call applies the 60 to 70 bound and returns true, and the
        // second call returns false.
        assertTrue(maison.appliquerHauteur());
        assertFalse(maison.contient("minecraft:overworld", 0, 71, 0));
        assertTrue(maison.contient("minecraft:overworld", 9, 60, 9));
        assertFalse(maison.appliquerHauteur());
    }

    @Test
    void surfaceUnionAuSolSaufAppartementsEmpiles() {
        Zone bas = Zone.entre(0, 60, 0, 9, 64, 9, true);
        Zone haut = Zone.entre(5, 65, 0, 14, 69, 9, true);
        // Both zones are 10 by 10 and overlap on x 5 to 9, which is 50 blocks. Their union gives
        // 150, while stacked apartments add up to 200.
        assertEquals(150, parcelle(Categorie.MAISON, bas, haut).surface());
        assertEquals(200, parcelle(Categorie.APPARTEMENT, bas, haut).surface());
    }

    @Test
    void distanceHorizontaleEtChunksTouches() {
        Parcelle p = parcelle(Categorie.TERRAIN, Zone.entre(-20, 0, 0, -17, 0, 3, true), Zone.entre(40, 0, 40, 41, 0, 41, true));
        // Zones cover whole blocks, so x -20 to -17 reaches -16. That puts (-17.5, 3.9) inside and
        // leaves (-13, 8) 3 and 4 away, a distance of 5. Chunk -2 (x -32 to -17) is touched, but
        // chunk -1 is not.
        assertEquals(0, p.distance(-17.5, 3.9));
        assertEquals(5, p.distance(-13, 8), 1e-9);
        assertTrue(p.toucheChunk(-2, 0));
        assertTrue(p.toucheChunk(2, 2));
        assertFalse(p.toucheChunk(-1, 0));
    }
}
