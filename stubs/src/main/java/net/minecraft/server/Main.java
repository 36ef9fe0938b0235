package net.minecraft.server;
/** Stand-in for the dedicated server's Main: a console server that loads the mod and plays orders, one per line. */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.norralor.commerce.api.DynastyCommerceAPI;
import com.norralor.salary.economy.Bank;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import me.lucko.fabric.api.permissions.v0.Options;
import me.lucko.fabric.api.permissions.v0.Permissions;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3988;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import xaero.pac.common.server.api.OpenPACServerAPI;

public class Main {
    private static final String USAGE = "? ordres : <joueur> /commande | <joueur> va x y z [yaw] | <joueur> tient <objet> [n]"
            + " | <joueur> accroupi oui|non | <joueur> regarde x y z|rien | <joueur> casse|frappe x y z"
            + " | <joueur> clic x y z [face] | <joueur> utilise | <joueur> met <case> <objet> <n> | <joueur> ferme"
            + " | <joueur> claim <cx> <cz> [forceload] | <joueur> entite villageois|zombie|vache x y z [frappe]"
            + " | <joueur> creatif oui|non | <joueur> part | op <joueur> [niveau] | perm <joueur> <noeud> [non]"
            + " | option <joueur> <cle> <valeur> | argent <joueur> <n> | bloc x y z [id] | boutique x y z"
            + " | biome x1 z1 x2 z2 <id> | structure x1 y1 z1 x2 y2 z2 <id> | console /commande | tick [n] | stop";
    private static final class_1299<Villageois> VILLAGEOIS = new class_1299<>("minecraft:villager", Villageois::new);
    private static final class_1299<Zombie> ZOMBIE = new class_1299<>("minecraft:zombie", Zombie::new);
    private static final class_1299<Vache> VACHE = new class_1299<>("minecraft:cow", Vache::new);
    private static boolean modCharge;

    private final Path dossier;
    private final PrintStream out;
    private final MinecraftServer server;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> joueurs = new LinkedHashMap<>();
    private boolean arrete;

    /** Console: run folder = args[0] or "run"; orders from standard input until "stop" or its end. */
    public static void main(String[] args) throws IOException {
        // The first argument is only a folder path; the game's Main reads named options such as
        // --nogui or --world instead.
        Main m = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String ligne;
        while (!m.estArrete() && (ligne = in.readLine()) != null) m.ordre(ligne);
        m.arreter();
    }

    /** Starts everything: the mod (once per JVM), commands, the server on runDir/world (its saved blocks), OPAC addons, SERVER_STARTED. */
    public Main(Path runDir, PrintStream out) {
        this.dossier = runDir.toAbsolutePath().normalize();
        this.out = out;
        try {
            Files.createDirectories(dossier.resolve("world"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FabricLoader.getInstance().setGameDir(dossier);
        chargerMod();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.field_25420);
        this.server = new MinecraftServer(dossier.resolve("world"));
        monde().charger(dossier.resolve("world/blocs.txt"));
        server.setSortie(out);
        OpenPACServerAPI.demarrer(server);
        // Only SERVER_STARTED fires; the game's server also fires SERVER_STARTING before its
        // worlds load, so listeners of that event never run here.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** Reads every fabric.mod.json of the classpath and runs its "main" entrypoints, once per JVM. */
    private static synchronized void chargerMod() {
        if (modCharge) return;
        modCharge = true;
        try {
            Enumeration<URL> mods = Main.class.getClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                JsonObject mod;
                try (InputStream in = mods.nextElement().openStream()) {
                    mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                JsonObject points = mod.getAsJsonObject("entrypoints");
                if (points == null || !points.has("main")) continue;
                // Only main entrypoints run, each built by its no-argument constructor; Fabric
                // Loader also runs server entrypoints on a dedicated server and accepts
                // Class::field and Class::method references, which Class.forName here would
                // reject.
                for (JsonElement e : points.getAsJsonArray("main")) {
                    String nom = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                    ModInitializer init = (ModInitializer) Class.forName(nom).getDeclaredConstructor().newInstance();
                    init.onInitialize();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Chargement du mod impossible", e);
        }
    }

    public class_3218 monde() { return server.method_30002(); }
    public boolean estArrete() { return arrete; }

    /** The player of that name, who joins (JOIN event) on first mention. */
    public class_3222 joueur(String nom) {
        class_3222 p = joueurs.get(nom.toLowerCase(Locale.ROOT));
        if (p != null) return p;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes(StandardCharsets.UTF_8));
        GameProfile profil = new GameProfile(id, nom);
        p = new class_3222(server, server.method_30002(), profil);
        // Every new player starts at 0.5 64 0.5; the game places a joining player at its saved
        // position or at the world spawn.
        p.method_5814(0.5, 64, 0.5);
        joueurs.put(nom.toLowerCase(Locale.ROOT), p);
        server.method_3793().method_14508(profil);
        server.method_3760().ajouter(p);
        Bank.touch(id, nom);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.field_13987, new PacketSender() { }, server);
        return p;
    }

    /** Stops the server once: every player leaves, the world is saved, then SERVER_STOPPED. */
    public void arreter() {
        if (arrete) return;
        arrete = true;
        // method_14571 gives a copy here, so quitter can remove players from the list during this
        // loop.
        for (class_3222 p : server.method_3760().method_14571()) quitter(p);
        monde().sauver(dossier.resolve("world/blocs.txt"));
        // Only SERVER_STOPPED fires; the game also fires SERVER_STOPPING before it saves and
        // disconnects players.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    /** Plays one order (see USAGE); a wrong order prints a short French usage line. */
    public void ordre(String ligne) {
        String l = ligne.strip();
        if (l.isEmpty() || l.startsWith("#")) return;
        if (arrete) {
            out.println("? serveur arrêté");
            return;
        }
        String[] m = l.split("\\s+");
        try {
            if (!ordreServeur(m, l) && !ordreJoueur(m, l)) out.println(USAGE);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println(USAGE);
        } catch (RuntimeException e) {
            out.println("erreur: " + e);
            e.printStackTrace();
        }
    }

    private boolean ordreServeur(String[] m, String l) {
        switch (m[0]) {
            case "stop" -> arreter();
            case "tick" -> {
                int n = m.length > 1 ? Integer.parseInt(m[1]) : 1;
                for (int i = 0; i < n; i++) server.tick();
            }
            case "op" -> joueur(m[1]).setOp(m.length > 2 ? Integer.parseInt(m[2]) : 4);
            case "perm" -> Permissions.definir(joueur(m[1]).method_5667(), m[2], !(m.length > 3 && m[3].equals("non")));
            case "option" -> Options.definir(joueur(m[1]).method_5667(), m[2], reste(l, 3));
            case "argent" -> Bank.set(joueur(m[1]).method_5667(), Long.parseLong(m[2]), "console");
            case "boutique" -> DynastyCommerceAPI.declarer(monde(), pos(m, 1));
            case "bloc" -> {
                class_2338 pos = pos(m, 1);
                if (m.length < 5) {
                    out.println("bloc " + m[1] + " " + m[2] + " " + m[3] + " : " + monde().method_8320(pos));
                } else {
                    class_2960 id = id(m[4]);
                    if (!class_7923.field_41175.method_10250(id)) {
                        out.println("? bloc inconnu : " + m[4]);
                    } else {
                        class_2248 b = class_7923.field_41175.method_10223(id);
                        monde().method_8652(pos, b.method_9564(), 3);
                    }
                }
            }
            case "biome" -> {
                class_2960 id = id(m[5]);
                if (id == null) return false;
                monde().declarerBiome(Integer.parseInt(m[1]), Integer.parseInt(m[2]), Integer.parseInt(m[3]), Integer.parseInt(m[4]), id);
            }
            case "structure" -> {
                class_2960 id = id(m[7]);
                if (id == null) return false;
                class_2378<class_3195> registre = server.method_30611().method_30530(class_7924.field_41246);
                class_3195 s = registre.method_10250(id) ? registre.method_10223(id) : class_2378.method_10230(registre, id, new class_3195() { });
                monde().method_27056().declarer(pos(m, 1), pos(m, 4), new class_6880.class_6883<>(class_5321.method_29179(class_7924.field_41246, id), s));
            }
            case "console" -> commande(new class_2168(server), reste(l, 1));
            default -> {
                return false;
            }
        }
        return true;
    }

    private boolean ordreJoueur(String[] m, String l) {
        if (!m[0].matches("[A-Za-z0-9_]{1,16}") || m.length < 2) return false;
        if (m[1].startsWith("/")) {
            class_3222 p = joueur(m[0]);
            commande(p.method_5671(), reste(l, 1));
            return true;
        }
        String verbe = m[1];
        switch (verbe) {
            case "va", "tient", "accroupi", "creatif", "regarde", "casse", "frappe", "clic", "utilise", "met", "ferme",
                    "claim", "entite", "part" -> { }
            default -> {
                return false;
            }
        }
        class_3222 p = joueur(m[0]);
        class_3218 w = p.method_51469();
        switch (verbe) {
            case "va" -> {
                p.method_5814(Double.parseDouble(m[2]), Double.parseDouble(m[3]), Double.parseDouble(m[4]));
                if (m.length > 5) p.method_36456(Float.parseFloat(m[5]));
            }
            case "tient" -> {
                if (m[2].equals("rien")) {
                    p.method_6122(class_1268.field_5808, class_1799.field_8037);
                } else {
                    class_1792 item = item(m[2]);
                    if (item == null) return true;
                    p.method_6122(class_1268.field_5808, new class_1799(item, m.length > 3 ? Integer.parseInt(m[3]) : 1));
                }
            }
            case "accroupi" -> p.setAccroupi(m[2].equals("oui"));
            case "creatif" -> p.setCreatif(m[2].equals("oui"));
            case "regarde" -> p.setRegard(m[2].equals("rien") ? null : pos(m, 2));
            case "frappe" -> {
                class_2338 pos = pos(m, 2);
                AttackBlockCallback.EVENT.invoker().interact(p, w, class_1268.field_5808, pos, p.faceVers(pos));
            }
            case "casse" -> {
                class_2338 pos = pos(m, 2);
                class_1269 r = AttackBlockCallback.EVENT.invoker().interact(p, w, class_1268.field_5808, pos, p.faceVers(pos));
                if (r == class_1269.field_5811) p.field_13974.method_14266(pos);
            }
            case "clic" -> {
                class_2338 pos = pos(m, 2);
                class_2350 face = m.length > 5 ? class_2350.method_10168(m[5].toLowerCase(Locale.ROOT)) : class_2350.method_10168("up");
                if (face == null) return false;
                class_243 point = new class_243(pos.method_10263() + 0.5 + 0.5 * face.method_10148(),
                        pos.method_10264() + 0.5 + 0.5 * face.method_10164(), pos.method_10260() + 0.5 + 0.5 * face.method_10165());
                class_1799 main = p.method_5998(class_1268.field_5808);
                p.field_13974.method_14262(p, w, main, class_1268.field_5808, new class_3965(point, face, pos, false));
            }
            case "utilise" -> p.field_13974.method_14256(p, w, p.method_5998(class_1268.field_5808), class_1268.field_5808);
            case "met" -> {
                if (!(p.field_7512 instanceof class_1707 ecran)) {
                    out.println("? " + m[0] + " n'a pas d'écran ouvert");
                    return true;
                }
                class_1792 item = item(m[3]);
                if (item == null) return true;
                ecran.method_7629().method_5447(Integer.parseInt(m[2]), new class_1799(item, Integer.parseInt(m[4])));
                ecran.method_7629().method_5431();
            }
            case "ferme" -> {
                if (p.field_7512 == null) out.println("? " + m[0] + " n'a pas d'écran ouvert");
                else p.method_7346();
            }
            case "claim" -> {
                boolean forceload = m.length > 4 && m[4].equals("forceload");
                class_2561 refus = OpenPACServerAPI.get(server).getServerClaimsManager().tenter(p.method_5667(),
                        w.method_27983().method_29177(), Integer.parseInt(m[2]), Integer.parseInt(m[3]), forceload);
                p.method_7353(refus != null ? refus
                        : class_2561.method_43470("Chunk " + m[2] + " " + m[3] + " claimé."), false);
            }
            case "entite" -> {
                class_1299<?> type = switch (m[2]) {
                    case "villageois" -> VILLAGEOIS;
                    case "zombie" -> ZOMBIE;
                    case "vache" -> VACHE;
                    default -> null;
                };
                if (type == null) return false;
                class_1297 e = type.method_5883(w);
                e.method_5814(Double.parseDouble(m[3]), Double.parseDouble(m[4]), Double.parseDouble(m[5]));
                if (m.length > 6 && m[6].equals("frappe")) {
                    AttackEntityCallback.EVENT.invoker().interact(p, w, class_1268.field_5808, e, null);
                } else {
                    UseEntityCallback.EVENT.invoker().interact(p, w, class_1268.field_5808, e, null);
                }
            }
            case "part" -> quitter(p);
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Runs a command line (leading / optional) as that source; errors go back to it, as the game does. */
    private void commande(class_2168 source, String ligne) {
        String cmd = ligne.startsWith("/") ? ligne.substring(1) : ligne;
        try {
            dispatcher.execute(cmd, source);
        } catch (CommandSyntaxException e) {
            // The game splits a syntax error into its raw message and a context line; here the
            // whole Brigadier message, context included, goes back as one text.
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("Erreur inattendue pendant la commande : " + e));
            e.printStackTrace();
        }
    }

    /** The player leaves: DISCONNECT, its screen closed, out of the player list. */
    private void quitter(class_3222 p) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, server);
        if (p.field_7512 != null) p.method_7346();
        server.method_3760().retirer(p);
        joueurs.values().remove(p);
    }

    private class_1792 item(String nom) {
        class_2960 id = id(nom);
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            out.println("? objet inconnu : " + nom);
            return null;
        }
        return class_7923.field_41178.method_10223(id);
    }

    private static class_2960 id(String nom) {
        return class_2960.method_12829(nom.contains(":") ? nom : "minecraft:" + nom);
    }

    private static class_2338 pos(String[] m, int i) {
        return new class_2338(Integer.parseInt(m[i]), Integer.parseInt(m[i + 1]), Integer.parseInt(m[i + 2]));
    }

    /** The line from its n-th word on. */
    private static String reste(String l, int n) {
        String[] m = l.split("\\s+", n + 1);
        if (m.length <= n) throw new ArrayIndexOutOfBoundsException(n);
        return m[n];
    }

    private static final class Villageois extends class_3988 {
        Villageois(class_1299<Villageois> type, class_1937 world) { super(type, world); }
    }

    private static final class Zombie extends class_1309 implements class_1569 {
        Zombie(class_1299<Zombie> type, class_1937 world) { super(type, world); }
    }

    private static final class Vache extends class_1309 {
        Vache(class_1299<Vache> type, class_1937 world) { super(type, world); }
    }
}
