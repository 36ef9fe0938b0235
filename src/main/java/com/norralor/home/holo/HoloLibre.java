/*
 * Holds one hologram's id, dimension, position and ordered text lines, and turns it into a Gson
 * JsonObject and back. fromJson reads the same keys that toJson writes, so a round trip keeps
 * every field.
 */
package com.norralor.home.holo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Un hologramme de texte libre, posé par le staff (/hologramme). */
public class HoloLibre {

    public final String id;
    /**
     * Default kept when the JSON has no dimension key.
     */
    public String dimension = "minecraft:overworld";
    public double x, y, z;
    public final List<String> lignes = new ArrayList<>();

    public HoloLibre(String id) {
        this.id = id;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("dimension", dimension);
        o.addProperty("x", x);
        o.addProperty("y", y);
        o.addProperty("z", z);
        JsonArray l = new JsonArray();
        lignes.forEach(l::add);
        o.add("lignes", l);
        return o;
    }

    public static HoloLibre fromJson(JsonObject o) {
        // The id, x, y and z keys are required: a missing key makes get return null and the next
        // call throw. The dimension and lignes keys may be absent, and then keep their defaults.
        HoloLibre h = new HoloLibre(o.get("id").getAsString());
        if (o.has("dimension")) h.dimension = o.get("dimension").getAsString();
        h.x = o.get("x").getAsDouble();
        h.y = o.get("y").getAsDouble();
        h.z = o.get("z").getAsDouble();
        if (o.has("lignes")) {
            for (JsonElement e : o.getAsJsonArray("lignes")) h.lignes.add(e.getAsString());
        }
        return h;
    }
}
