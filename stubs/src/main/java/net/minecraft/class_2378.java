/*
 * Elements are added at any time, because this stub has no frozen state; the game's registries
 * throw once frozen.
 */
package net.minecraft;
/** Stand-in for Minecraft's Registry (class_2378): a real id <-> value map, with tags. */

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> cle;
    private final Map<class_2960, T> parId = new LinkedHashMap<>();
    private final Map<T, class_2960> parValeur = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<T>> tags = new HashMap<>();

    /** Host only: an empty registry. */
    public class_2378(class_5321<? extends class_2378<T>> key) { this.cle = key; }

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.ajouter(id, entry);
        return entry;
    }

    private void ajouter(class_2960 id, T entry) {
        if (parId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + cle.method_29177());
        if (parValeur.containsKey(entry)) throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + cle.method_29177());
        parId.put(id, entry);
        parValeur.put(entry, id);
    }

    public class_2960 method_10221(T value) { return parValeur.get(value); }
    public T method_10223(class_2960 id) { return id == null ? null : parId.get(id); }
    public boolean method_10250(class_2960 id) { return parId.containsKey(id); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(parId.values()).iterator(); }

    /** Host only: puts values into a tag (stand-in for the data pack's tag files). */
    @SafeVarargs
    public final void tagger(class_6862<T> tag, T... values) {
        Set<T> set = tags.computeIfAbsent(tag, t -> new HashSet<>());
        Collections.addAll(set, values);
    }

    /** Host only: whether value is in that tag. */
    public boolean estDans(T value, class_6862<T> tag) {
        Set<T> set = tags.get(tag);
        return set != null && set.contains(value);
    }
}
