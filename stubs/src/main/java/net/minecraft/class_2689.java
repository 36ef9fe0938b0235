package net.minecraft;
/** Stand-in for Minecraft's StateManager (class_2689): every combination of property values, built once. */

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O field_12317;
    private final Map<String, class_2769<?>> field_12316;
    private final List<S> field_12315;

    public class_2689(Function<O, S> defaultStateGetter, O owner, class_2691<O, S> factory, Map<String, class_2769<?>> properties) {
        this.field_12317 = owner;
        this.field_12316 = Collections.unmodifiableMap(new TreeMap<>(properties));
        List<Map<class_2769<?>, Comparable<?>>> combis = new ArrayList<>();
        combis.add(new LinkedHashMap<>());
        for (class_2769<?> p : field_12316.values()) {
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
        List<S> states = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> c : combis) {
            S s = factory.create(owner, c);
            table.put(c, s);
            states.add(s);
        }
        for (S s : states) s.method_28496(table);
        this.field_12315 = Collections.unmodifiableList(states);
    }

    public List<S> method_11662() { return field_12315; }
    public S method_11664() { return field_12315.get(0); }

    /** Stand-in for StateManager.Factory. */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    /** Stand-in for StateManager.Builder. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O field_12318;
        private final Map<String, class_2769<?>> field_12319 = new LinkedHashMap<>();

        public class_2690(O owner) { this.field_12318 = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> p : properties) {
                if (field_12319.containsKey(p.method_11899())) throw new IllegalArgumentException("Duplicate property " + p.method_11899() + " in " + field_12318);
                field_12319.put(p.method_11899(), p);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {
            return new class_2689<>(defaultStateGetter, field_12318, factory, field_12319);
        }
    }
}
