/*
 * Holds the mod's settings as public fields with defaults, loaded from dynasty_home.json in the
 * loader's config directory. load starts from a fresh default instance. It replaces that instance
 * with the parsed file when the file exists, and otherwise writes the defaults to a new file. The
 * result becomes the instance returned by get, and version is incremented so that caches can tell
 * a reload happened.
 */
package com.norralor.home;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Réglages du mod : config/dynasty_home.json, écrit avec les valeurs par défaut s'il manque. */
public class HomeConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Starts as defaults, so get returns usable values even before load has run.
     */
    private static HomeConfig instance = new HomeConfig();
    /** Incrémenté à chaque chargement (les caches le comparent). */
    public static int version = 0;

    // --- villes et prix ---
    public String villeParDefaut = "Capitale";
    public long prixBlocTerrain = 10;
    public long prixBlocMaison = 25;
    public long prixBlocAppartement = 40;
    /**
     * Charged per month for each taxed property. HomeService.montantDu multiplies it by the unpaid
     * months, so 3 months at 500 gives 1500.
     */
    public long taxeMensuellePrime = 500;

    // --- protection ---
    public boolean bloquerClaimsOpac = true;
    public boolean protectionEnvironnement = true;
    public List<String> blocsUtilisablesParTous = new ArrayList<>(List.of("minecraft:crafting_table", "dynasty_home:boite_aux_lettres"));
    public List<String> blocsUtilisablesEnVille = new ArrayList<>(List.of("#minecraft:doors", "minecraft:lever"));

    // --- exploitation des quartiers ---
    public int exploitationYMax = 50;
    public List<String> biomesExploitables = new ArrayList<>();
    public List<String> coffresLoot = new ArrayList<>(List.of("lootr:lootr_chest", "lootr:lootr_barrel"));

    // --- distances ---
    public double distanceHologramme = 24;
    public double distanceRattachementBoite = 8;
    public double distancePoste = 6;
    public double distanceAchat = 8;

    // --- hologrammes ---
    public String holoTitre = "&6&l{nom}";
    public String holoStyle = "&7Style : &f{style}";
    public String holoPrix = "&7Prix : &e{prix} MC &8({surface} blocs)";
    public String holoLibre = "&a&lÀ VENDRE &7— /maison acheter";
    public String holoOccupee = "&c&lOCCUPÉE";
    public String holoProprietaire = "&7Propriétaire : &f{proprietaire}";
    public String holoTaxeLibre = "&8[Taxe] libre";
    public String holoTaxeNonConcerne = "&8[Taxe] non concernée ({categorie})";
    public String holoTaxeOk = "&a[Taxe] à jour";
    public String holoTaxeRetard = "&c[Taxe] {mois} mois de retard : {du} MC";

    public static HomeConfig get() {
        return instance;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("dynasty_home.json");
        HomeConfig cfg = new HomeConfig();
        try {
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    // Gson builds the object with its no-argument constructor, so keys missing
                    // from the file keep their default values.
                    HomeConfig lu = GSON.fromJson(r, HomeConfig.class);
                    // Gson returns null for an empty file, and in that case the defaults are kept.
                    if (lu != null) cfg = lu;
                }
            } else {
                // The parent directory is created first so that writing the defaults works on a
                // first run.
                Files.createDirectories(file.getParent());
                try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    GSON.toJson(cfg, w);
                }
            }
        } catch (Exception e) {
            // Errors are logged rather than thrown, so startup goes on. If parsing failed, cfg is
            // still the default instance.
            LOGGER.error("[Dynasty Home] Lecture de {} impossible : valeurs par défaut", file, e);
        }
        instance = cfg;
        // Bumped on every call, failed loads included, so any cache that compares against it
        // rebuilds.
        version++;
    }
}
