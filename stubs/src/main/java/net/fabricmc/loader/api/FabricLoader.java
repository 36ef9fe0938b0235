package net.fabricmc.loader.api;
/** Stand-in for Fabric Loader's FabricLoader: which mods are loaded and where the game and config folders are. */

import java.nio.file.Path;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Set<String> MODS = Set.of("fabric-permissions-api-v0", "openpartiesandclaims",
            "dynasty_salary", "dynasty_commerce", "dynasty_home");

    private Path gameDir = Path.of("").toAbsolutePath();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isModLoaded(String id) { return MODS.contains(id); }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    /** Host: the run folder chosen by the console server. */
    public void setGameDir(Path dir) { this.gameDir = dir.toAbsolutePath(); }
}
