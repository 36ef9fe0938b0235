package net.minecraft.server;
/** Stand-in for Minecraft's MinecraftServer: the overworld, players, user cache, registries and the tick. */

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Path dossierMonde;
    private final class_3218 overworld;
    private final class_3324 joueurs = new class_3324();
    private final class_3312 cache;
    private final Map<String, class_2378<?>> registres = new HashMap<>();
    private final class_5455.class_6890 registryManager = new class_5455.class_6890() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            return (class_2378<E>) registres.computeIfAbsent(key.method_29177().toString(), k -> new class_2370<>((class_5321) key));
        }
    };
    private PrintStream sortie = System.out;

    /** Host ctor: a server whose world folder is worldDir (user cache next to it), with its overworld. */
    public MinecraftServer(Path worldDir) {
        this.dossierMonde = worldDir.toAbsolutePath().normalize();
        this.cache = new class_3312(dossierMonde.getParent().resolve("usercache.json"));
        this.overworld = new class_3218(this, class_1937.field_25179);
    }

    public Path method_27050(class_5218 path) { return dossierMonde.resolve(path.method_27423()).normalize(); }
    public class_3324 method_3760() { return joueurs; }
    public class_3312 method_3793() { return cache; }
    public class_3218 method_30002() { return overworld; }
    public class_5455.class_6890 method_30611() { return registryManager; }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return key != null && key.method_29177().equals(class_1937.field_25179.method_29177()) ? overworld : null;
    }

    /** Host: one server tick (END_SERVER_TICK, then each world prints its particle counts). */
    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        overworld.viderParticules();
    }

    /** Host: where what players receive is printed (System.out by default). */
    public PrintStream sortie() { return sortie; }

    public void setSortie(PrintStream sortie) { this.sortie = sortie; }
}
