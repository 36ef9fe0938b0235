package net.minecraft;
/** Stand-in for Minecraft's State (class_2688): property values of an owner; `with` returns the canonical sibling. */

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> field_24738;
    private Map<Map<class_2769<?>, Comparable<?>>, S> tous;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.field_24738 = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the state lacks gives null in this stub, unlike the game, which throws.
        return property.method_11902().cast(field_24738.get(property));
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> cle = new LinkedHashMap<>(field_24738);
        cle.put(property, value);
        // A missing property or a value that is not allowed gives null in this stub, unlike the
        // game, which throws.
        return tous.get(cle);
    }

    /** createWithTable: the manager hands every state the table of all its siblings. */
    public void method_28496(Map<Map<class_2769<?>, Comparable<?>>, S> states) { this.tous = states; }

    @Override public String toString() {
        if (field_24738.isEmpty()) return String.valueOf(field_24739);
        return field_24739 + "[" + field_24738.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(",")) + "]";
    }
}
