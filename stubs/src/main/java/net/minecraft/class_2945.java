package net.minecraft;
/** Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values by id, with their defaults. */

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class class_2945 {
    private final TreeMap<Integer, Object[]> entrees = new TreeMap<>();

    /** Host: declares a tracked value with its default. */
    public void enregistrer(int id, Object defaut) {
        entrees.put(id, new Object[]{defaut, defaut});
    }

    /** Host: sets a tracked value (set / method_12778 in the game). */
    public void definir(int id, Object valeur) {
        entrees.get(id)[1] = valeur;
    }

    /** The entries whose value differs from the default (what a spawn sends), or null when none. */
    public List<class_7834<?>> method_46357() {
        List<class_7834<?>> l = null;
        for (var e : entrees.entrySet()) {
            if (Objects.equals(e.getValue()[0], e.getValue()[1])) continue;
            if (l == null) l = new ArrayList<>();
            l.add(new class_7834<>(e.getKey(), e.getValue()[1]));
        }
        return l;
    }

    public record class_7834<T>(int comp_1115, T comp_1117) {
    }
}
