package net.minecraft;
/** Stand-in for Minecraft's Block (class_2248): a block type with its states, and what it drops. */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    public static final int field_31036 = 3, field_31032 = 32;
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 field_10646;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    public final class_2680 method_9564() { return field_10646; }
    protected final void method_9590(class_2680 state) { this.field_10646 = state; }

    /** Shape from sixteenths of a block. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /** getRawIdFromState: only passed to world events, which this host ignores. */
    public static int method_9507(class_2680 state) { return 0; }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    @Override public class_1792 method_8389() {
        class_1792 air = class_1802.field_8162; // makes sure the vanilla items are registered
        class_1792 item = class_1792.field_8003.get(this);
        return item != null ? item : air;
    }

    /**
     * Host: what that state drops when a player breaks it. With a loot table on the classpath
     * (data/<namespace>/loot_table/blocks/<path>.json): each pool whose conditions hold gives its item entry
     * once a roll, counted by its set_count functions; without one, the block's own item.
     */
    public static List<class_1799> butin(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        InputStream table = class_2248.class.getClassLoader()
                .getResourceAsStream("data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json");
        if (table == null) return List.of(new class_1799(state.method_26204().method_8389()));
        List<class_1799> butin = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(table, StandardCharsets.UTF_8)) {
            for (JsonElement p : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                if (!conditions(pool, state)) continue;
                // Unlike real loot tables, only the first entry of each pool is read, so weights
                // and alternatives are ignored. Counts and rolls must be plain integers, not
                // number providers, and only set_count functions are applied.
                JsonObject entree = pool.getAsJsonArray("entries").get(0).getAsJsonObject();
                int n = 1;
                if (entree.has("functions")) for (JsonElement f : entree.getAsJsonArray("functions")) {
                    JsonObject fonction = f.getAsJsonObject();
                    if (fonction.get("function").getAsString().equals("minecraft:set_count") && conditions(fonction, state))
                        n = fonction.get("count").getAsInt();
                }
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(entree.get("name").getAsString()));
                for (int i = 0; i < pool.get("rolls").getAsInt(); i++) butin.add(new class_1799(item, n));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return butin;
    }

    /** Its conditions hold: block_state_property (that block with those values); survives_explosion (a player broke it). */
    private static boolean conditions(JsonObject o, class_2680 state) {
        // Only block_state_property conditions are tested; every other condition type, such as
        // survives_explosion or random chances, counts as holding.
        if (o.has("conditions")) for (JsonElement c : o.getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            if (!condition.get("condition").getAsString().equals("minecraft:block_state_property")) continue;
            if (!class_2960.method_12829(condition.get("block").getAsString()).equals(class_7923.field_41175.method_10221(state.method_26204())))
                return false;
            for (Map.Entry<String, JsonElement> v : condition.getAsJsonObject("properties").entrySet()) {
                class_2769<?> propriete = state.method_26204().method_9595().method_11663(v.getKey());
                if (propriete == null || !String.valueOf(state.method_11654(propriete)).equals(v.getValue().getAsString())) return false;
            }
        }
        return true;
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
