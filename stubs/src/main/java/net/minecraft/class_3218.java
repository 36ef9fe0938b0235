package net.minecraft;
/** Stand-in for Minecraft's ServerWorld (class_3218): a world of the server, counting the particles sent to each viewer. */

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5138 structures = new class_5138();
    private final Map<class_3222, Map<String, Integer>> particules = new LinkedHashMap<>();

    /** Host only: a world of that server under that key. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    @Override public class_5455 method_30349() { return server.method_30611(); }

    public class_5138 method_27056() { return structures; }

    public <T extends class_2394> boolean method_14166(class_3222 viewer, T particle, boolean force,
            double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particules.computeIfAbsent(viewer, v -> new LinkedHashMap<>())
                .merge(String.valueOf(class_7923.field_41180.method_10221(particle.method_10295())), count, Integer::sum);
        return true;
    }

    /** Host only: prints `particules <id> x<total>` to each viewer for what was sent since the last call, then resets. */
    public void viderParticules() {
        for (Map.Entry<class_3222, Map<String, Integer>> e : particules.entrySet())
            for (Map.Entry<String, Integer> p : e.getValue().entrySet())
                e.getKey().imprimer("particules " + p.getKey() + " x" + p.getValue());
        particules.clear();
    }
}
