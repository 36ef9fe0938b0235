package com.norralor.home;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.Main;

/** Le serveur console de l'hôte, piloté par les tests : des ordres en entrée, les lignes des joueurs en sortie. */
final class Console {

    final Path dossier;
    private final ByteArrayOutputStream octets = new ByteArrayOutputStream();
    private Main main;

    Console(Path dossier) {
        this.dossier = dossier;
        // Autoflush, so every line is in the buffer when ordres reads it.
        main = new Main(dossier, new PrintStream(octets, true, StandardCharsets.UTF_8));
    }

    /** Joue les ordres et rend tout ce qui s'est affiché pendant ce temps. */
    String ordres(String... lignes) {
        // Cleared first so each call returns only its own output.
        octets.reset();
        for (String l : lignes) main.ordre(l);
        return octets.toString(StandardCharsets.UTF_8);
    }

    /** Arrêt (sauvegarde) puis nouveau démarrage dans le même dossier. */
    void redemarrer() {
        main.arreter();
        // Output printed while starting lands in the shared buffer and is cleared by the next
        // ordres call.
        main = new Main(dossier, new PrintStream(octets, true, StandardCharsets.UTF_8));
    }

    /** Une parcelle créée par un admin : coins (x1, z1) et (x2, z2) au niveau 64. */
    String parcelle(String admin, String id, String categorie, int x1, int z1, int x2, int z2) {
        // The admin stands at the integer centre when creating, e.g. (0 + 9) / 2 = 4.
        return ordres("op " + admin, admin + " va " + x1 + " 64 " + z1, admin + " /maison pos1",
                admin + " va " + x2 + " 64 " + z2, admin + " /maison pos2",
                admin + " va " + (x1 + x2) / 2 + " 64 " + (z1 + z2) / 2, admin + " /maison creer " + id + " " + categorie);
    }

    /** Une parcelle achetée par le joueur, qui reçoit d'abord de quoi la payer. */
    String achat(String joueur, String id, int x, int z) {
        // 100000 covers every price used in these tests.
        return ordres("argent " + joueur + " 100000", joueur + " va " + x + " 64 " + z,
                joueur + " /maison acheter " + id, joueur + " /maison confirmer " + id);
    }

    static UUID uuid(String nom) {
        // Balances are read by this name-based id, so it has to match the id the server gives the
        // named player.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes(StandardCharsets.UTF_8));
    }
}
