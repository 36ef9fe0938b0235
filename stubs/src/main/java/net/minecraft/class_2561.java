package net.minecraft;
/** Stand-in for Minecraft's Text (class_2561): a literal with a style and siblings, and its JSON serialization. */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

import java.util.List;
import java.util.Map;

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

    default class_5250 method_27661() {
        class_5250 copie = new class_5250(contenu());
        copie.method_10862(method_10866());
        for (class_2561 s : method_10855()) copie.method_10852(s.method_27661());
        return copie;
    }

    /** Text.Serialization: to and from the JSON of chat components (1.21.1 key names). */
    final class class_2562 {
        private static final Gson field_11754 = new GsonBuilder().disableHtmlEscaping().create();
        private static final Map<class_124, String> MODIFS = Map.of(class_124.field_1067, "bold",
                class_124.field_1056, "italic", class_124.field_1073, "underlined",
                class_124.field_1055, "strikethrough", class_124.field_1051, "obfuscated");

        private class_2562() {
        }

        public static String method_10867(class_2561 text, class_7225.class_7874 registries) {
            return field_11754.toJson(method_10874(text, registries));
        }

        public static JsonElement method_10874(class_2561 text, class_7225.class_7874 registries) {
            class_2583 st = text.method_10866();
            if (st.method_10967() && text.method_10855().isEmpty()) return new JsonPrimitive(text.contenu());
            JsonObject o = new JsonObject();
            o.addProperty("text", text.contenu());
            if (st.field_11855 != null) o.addProperty("color", st.field_11855.method_537());
            if (st.field_11856 != null) o.addProperty("bold", st.field_11856);
            if (st.field_11852 != null) o.addProperty("italic", st.field_11852);
            if (st.field_11851 != null) o.addProperty("underlined", st.field_11851);
            if (st.field_11857 != null) o.addProperty("strikethrough", st.field_11857);
            if (st.field_11861 != null) o.addProperty("obfuscated", st.field_11861);
            if (st.field_11853 != null) {
                JsonObject c = new JsonObject();
                c.addProperty("action", st.field_11853.method_10845().method_15434());
                c.addProperty("value", st.field_11853.method_10844());
                o.add("clickEvent", c);
            }
            class_2561 survol = st.field_11858 == null ? null
                    : st.field_11858.method_10891(class_2568.class_5247.field_24342);
            if (survol != null) {
                JsonObject h = new JsonObject();
                h.addProperty("action", "show_text");
                h.add("contents", method_10874(survol, registries));
                o.add("hoverEvent", h);
            }
            if (!text.method_10855().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 s : text.method_10855()) extra.add(method_10874(s, registries));
                o.add("extra", extra);
            }
            return o;
        }

        public static class_5250 method_10877(String json, class_7225.class_7874 registries) {
            return method_10871(JsonParser.parseString(json), registries);
        }

        public static class_5250 method_10871(JsonElement e, class_7225.class_7874 registries) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return class_2561.method_43470(e.getAsString());
            if (e.isJsonArray()) {
                class_5250 t = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    class_5250 part = method_10871(x, registries);
                    if (t == null) t = part; else t.method_10852(part);
                }
                return t == null ? class_2561.method_43473() : t;
            }
            JsonObject o = e.getAsJsonObject();
            String s = o.has("text") ? o.get("text").getAsString()
                    : o.has("translate") ? o.get("translate").getAsString() : "";
            class_5250 t = class_2561.method_43470(s);
            class_2583 st = class_2583.field_24360;
            if (o.has("color")) {
                class_124 c = class_124.method_533(o.get("color").getAsString());
                if (c != null) st = st.method_10977(c);
            }
            for (Map.Entry<class_124, String> m : MODIFS.entrySet()) {
                if (o.has(m.getValue()) && o.get(m.getValue()).getAsBoolean()) st = st.method_27706(m.getKey());
            }
            if (o.has("italic") && !o.get("italic").getAsBoolean()) st = st.method_10978(false);
            if (o.has("clickEvent")) {
                JsonObject c = o.getAsJsonObject("clickEvent");
                class_2558.class_2559 a = class_2558.class_2559.parNom(c.get("action").getAsString());
                if (a != null) st = st.method_10958(new class_2558(a, c.get("value").getAsString()));
            }
            if (o.has("hoverEvent")) {
                JsonObject h = o.getAsJsonObject("hoverEvent");
                JsonElement contenu = h.has("contents") ? h.get("contents") : h.get("value");
                if ("show_text".equals(h.get("action").getAsString()) && contenu != null) {
                    st = st.method_10949(new class_2568(class_2568.class_5247.field_24342, method_10871(contenu, registries)));
                }
            }
            t.method_10862(st);
            if (o.has("extra")) {
                for (JsonElement x : o.getAsJsonArray("extra")) t.method_10852(method_10871(x, registries));
            }
            return t;
        }
    }
}
