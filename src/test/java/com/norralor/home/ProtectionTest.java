/*
 * Each test opens a Console on its own temporary folder, sends text orders as named players and
 * checks the transcript, where each expected refusal shows a ✖. The cases cover parcels closed to
 * visitors with some exceptions, districts open according to city role, an exploitation verdict
 * that the config and structures can change, the protection key of a position, and chunk claims
 * near a parcel.
 */
package com.norralor.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Protection des parcelles et des quartiers, environnement, exploitation et claims OPAC. */
class ProtectionTest {

    /**
     * JUnit injects a new directory for each test method.
     */
    @TempDir
    Path dossier;

    @Test
    void parcelleFermeeAuxVisiteursMaisBoutiquesEtBlocsLibres() {
        Console c = new Console(dossier);
        c.parcelle("pa1", "p1", "maison", 0, 0, 9, 9);
        c.ordres("bloc 2 64 2 minecraft:stone", "bloc 3 64 3 minecraft:chest", "bloc 4 64 4 minecraft:crafting_table");
        assertTrue(c.ordres("pv casse 2 64 2").contains("pv> barre: ✖ p1 est à vendre (/maison acheter)."));
        c.achat("po", "p1", 5, 5);
        // The click is refused even though pv stands outside the parcel at 30 64 30, so the
        // position of the clicked block decides.
        assertTrue(c.ordres("pv va 30 64 30", "pv clic 3 64 3").contains("✖ p1 appartient à po."));
        // Stone at 9 64 10 lies past the parcel edge at z 9, but placing on its north face targets
        // 9 64 9, which is inside.
        assertTrue(c.ordres("bloc 9 64 10 minecraft:stone", "pv tient minecraft:stone", "pv clic 9 64 10 north").contains("✖"));
        assertTrue(c.ordres("pv tient minecraft:water_bucket", "pv regarde 2 64 2", "pv va 2 66 2", "pv utilise").contains("✖"));
        // A cow is protected, while the next line expects both a villager and a zombie hit to
        // pass.
        assertTrue(c.ordres("pv entite vache 5 64 5").contains("✖"));
        assertFalse(c.ordres("pv entite villageois 5 64 5", "pv entite zombie 5 64 5 frappe").contains("✖"));
        assertFalse(c.ordres("pv tient rien", "pv clic 4 64 4").contains("✖"));
        // Once the chest is declared a shop, a visitor's click opens its screen, but a sneaking
        // placement on it is still refused.
        assertTrue(c.ordres("boutique 3 64 3", "pv clic 3 64 3").contains("pv> ecran:"));
        assertTrue(c.ordres("pv accroupi oui", "pv tient minecraft:stone", "pv clic 3 64 3").contains("✖"));
        assertFalse(c.ordres("po casse 2 64 2").contains("✖"));
        assertFalse(c.ordres("perm pz dynasty.maison.contourner", "pz casse 4 64 4").contains("✖"));
    }

    @Test
    void quartierOuvertAuxRolesDeSaVilleEtAuxBlocsDeVille() {
        Console c = new Console(dossier);
        c.ordres("op qa", "qa va 0 64 0", "qa /maison pos1", "qa va 19 64 19", "qa /maison pos2");
        // Corners 0 and 19 are both included, giving 20 by 20 = 400 ground blocks.
        assertTrue(c.ordres("qa /maison quartier creer q1 Toulon").contains("Quartier q1 protégé (Toulon, 400 blocs au sol)."));
        c.ordres("bloc 1 64 1 minecraft:stone", "bloc 2 64 2 minecraft:stone", "bloc 3 64 3 minecraft:stone",
                "bloc 5 64 5 minecraft:oak_planks", "qv tient dynasty_home:boite_aux_lettres", "qv clic 5 64 5");
        assertTrue(c.ordres("qv casse 1 64 1").contains("qv> barre: ✖ Quartier protégé : q1 (Toulon)."));
        assertTrue(c.ordres("bloc 6 64 6", "bloc 6 65 6").contains("minecraft:air"));
        // The district belongs to Toulon, so the chief of Marseille is refused. The founder of
        // toulon passes despite the lower case, and a builder with no city also passes.
        c.ordres("perm qc dynasty.ville.chef", "option qc ville Marseille", "perm qf dynasty.ville.fondateur", "option qf ville toulon");
        assertTrue(c.ordres("qc casse 1 64 1").contains("✖"));
        assertFalse(c.ordres("qf casse 1 64 1").contains("✖"));
        assertFalse(c.ordres("perm qb dynasty.ville.builder", "qb casse 2 64 2").contains("✖"));
        c.ordres("bloc 7 64 7 minecraft:oak_door", "bloc 8 64 8 minecraft:lever");
        // Doors and levers open for anyone, but a sneaking click on the lever is refused.
        assertFalse(c.ordres("qv clic 7 64 7", "qv clic 8 64 8").contains("✖"));
        assertTrue(c.ordres("qv accroupi oui", "qv clic 8 64 8").contains("✖"));
    }

    @Test
    void exploitationDiagnostiqueEtOuvreLesBlocsExploitables() throws Exception {
        Console c = new Console(dossier);
        c.ordres("op ea", "ea va 0 40 0", "ea /maison pos1", "ea va 9 70 9", "ea /maison pos2", "ea /maison quartier creer e1");
        String diag = c.ordres("ea va 3 41 3", "ea /maison exploitation");
        // By default plains is not exploitable, so the verdict stays protected even with no
        // structure and below the cap.
        assertTrue(diag.contains("Biome : minecraft:plains ✖ | Structure : aucune ✔ | Sous exploitationYMax : ✔ | Verdict : Protégé"), diag);
        c.ordres("bloc 3 40 3 minecraft:stone", "bloc 3 60 3 minecraft:stone");
        assertTrue(c.ordres("ev casse 3 40 3").contains("✖"));
        Path config = dossier.resolve("config/dynasty_home.json");
        Files.createDirectories(config.getParent());
        try {
            // With plains listed and a cap at y 50, 3 40 3 becomes breakable while 3 60 3 stays
            // refused.
            Files.writeString(config, "{\"biomesExploitables\": [\"minecraft:plains\"], \"exploitationYMax\": 50}");
            assertTrue(c.ordres("ea /maison recharger", "ea /maison exploitation").contains("Verdict : Exploitable par tous"));
            assertFalse(c.ordres("ev casse 3 40 3").contains("✖"));
            assertTrue(c.ordres("ev casse 3 60 3").contains("✖"));
            // The village box from 0 30 0 to 5 50 5 encloses 3 41 3 and turns the verdict back to
            // protected.
            String village = c.ordres("structure 0 30 0 5 50 5 minecraft:village_plains", "ea /maison exploitation");
            assertTrue(village.contains("Structure : minecraft:village_plains ✖ | Sous exploitationYMax : ✔ | Verdict : Protégé"), village);
        } finally {
            Files.delete(config);
            c.ordres("ea /maison recharger");
        }
    }

    @Test
    void laProtectionDEnvironnementSuitLesClesDeProtection() {
        Console c = new Console(dossier);
        c.parcelle("ka", "k1", "maison", 0, 0, 9, 9);
        c.ordres("ka va 20 64 0", "ka /maison pos1", "ka va 29 64 9", "ka /maison pos2", "ka /maison quartier creer k2");
        HomeService s = DynastyHomeMod.service();
        MinecraftServer serveur = s.server();
        var monde = serveur.method_30002();
        // y -50 and y 200 lie far from the y 64 selections yet still map to the parcel and the
        // district, while x 10 falls between both and gives null.
        assertEquals("parcelle:k1", s.cleProtection(monde, new class_2338(9, -50, 9)));
        assertEquals("quartier:k2", s.cleProtection(monde, new class_2338(20, 200, 5)));
        assertNull(s.cleProtection(monde, new class_2338(10, 64, 5)));
    }

    @Test
    void lesClaimsOpacSontInterditsSurLesParcelles() {
        Console c = new Console(dossier);
        c.parcelle("oa", "o1", "terrain", 30, 30, 40, 40);
        // o1 spans blocks 30 to 40, which is chunks 1 to 2. Chunks 2 2 and 1 2 (x 16 to 31, z 32
        // to 47) each hold part of it, even with forceload, while 3 3 and -1 -1 do not.
        assertTrue(c.ordres("ov claim 2 2").contains("ov> chat: Ce chunk contient une maison ou un terrain à vendre"));
        assertTrue(c.ordres("ov claim 1 2 forceload").contains("ne peut pas être claimé"));
        assertTrue(c.ordres("ov claim 3 3").contains("ov> chat: Chunk 3 3 claimé."));
        assertTrue(c.ordres("ov claim -1 -1").contains("ov> chat: Chunk -1 -1 claimé."));
    }
}
