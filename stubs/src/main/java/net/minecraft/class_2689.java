package net.minecraft;
/** Stand-in for Minecraft's StateManager (class_2689): every combination of property values, built once. */

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> field_12315 = new ArrayList<>();
    private final Map<String, class_2769<?>> field_12316;

    private class_2689(O owner, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory, Map<String, class_2769<?>> properties) {
        this.field_12316 = properties;
        List<Map<class_2769<?>, Comparable<?>>> combis = List.of(new LinkedHashMap<>());
        for (class_2769<?> p : new TreeMap<>(properties).values()) {
            List<Map<class_2769<?>, Comparable<?>>> suite = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combis) {
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    suite.add(m);
                }
            }
            combis = suite;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> c : combis) {
            S s = factory.apply(owner, c);
            table.put(c, s);
            field_12315.add(s);
        }
        for (S s : field_12315) s.method_28496(table);
    }

    public S method_11664() { return field_12315.get(0); }
    public List<S> method_11662() { return field_12315; }
    public class_2769<?> method_11663(String name) { return field_12316.get(name); }

    /** Stand-in for StateManager.Builder. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O field_12318;
        private final Map<String, class_2769<?>> field_12319 = new LinkedHashMap<>();

        public class_2690(O owner) { this.field_12318 = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            // This stub adds properties without checks, so a second property with the same name
            // replaces the first; the game's builder throws IllegalArgumentException on duplicate
            // or invalid properties.
            for (class_2769<?> p : properties) field_12319.put(p.method_11899(), p);
            return this;
        }

        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(field_12318, factory, field_12319);
        }
    }
}
