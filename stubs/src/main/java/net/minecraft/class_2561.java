package net.minecraft;
/** Stand-in for Minecraft's Text (class_2561): a literal with a style and siblings, and its JSON serialization. */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    class_2583 method_10866();

    List<class_2561> method_10855();

    /** Host: this part's own literal text (without its siblings). */
    String contenu();

    /** The whole text: own literal then the siblings, § codes kept. */
    @Override
    default String getString() {
        StringBuilder b = new StringBuilder(contenu());
        for (class_2561 s : method_10855()) b.append(s.getString());
        return b.toString();
    }

    /** Text.Serialization: the literals of a text to JSON and back (the host keeps no style in JSON). */
    final class class_2562 {
        private class_2562() {
        }

        public static String method_10867(class_2561 text, class_7225.class_7874 registries) {
            return versJson(text).toString();
        }

        private static JsonElement versJson(class_2561 text) {
            if (text.method_10855().isEmpty()) return new JsonPrimitive(text.contenu());
            JsonObject o = new JsonObject();
            o.addProperty("text", text.contenu());
            JsonArray extra = new JsonArray();
            for (class_2561 s : text.method_10855()) extra.add(versJson(s));
            o.add("extra", extra);
            return o;
        }

        public static class_5250 method_10877(String json, class_7225.class_7874 registries) {
            return depuisJson(JsonParser.parseString(json));
        }

        private static class_5250 depuisJson(JsonElement e) {
            if (e.isJsonPrimitive()) return method_43470(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            class_5250 t = method_43470(o.has("text") ? o.get("text").getAsString() : "");
            if (o.has("extra")) {
                for (JsonElement x : o.getAsJsonArray("extra")) t.method_10852(depuisJson(x));
            }
            return t;
        }
    }
}
