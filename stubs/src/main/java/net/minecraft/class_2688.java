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
        Comparable<?> v = field_24738.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return property.method_11902().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> actuel = field_24738.get(property);
        if (actuel == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        if (actuel.equals(value)) return self();
        Map<class_2769<?>, Comparable<?>> cle = new LinkedHashMap<>(field_24738);
        cle.put(property, value);
        S s = tous.get(cle);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        return s;
    }

    /** createWithTable: the manager hands every state the table of all its siblings. */
    public void method_28496(Map<Map<class_2769<?>, Comparable<?>>, S> states) { this.tous = states; }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        if (field_24738.isEmpty()) return String.valueOf(field_24739);
        return field_24739 + "[" + field_24738.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901((Comparable) e.getValue()))
                .collect(Collectors.joining(",")) + "]";
    }
}
