package net.minecraft;
/** Stand-in for Minecraft's NbtCompound (class_2487): named NBT values, missing ones read as 0 / "" / empty. */

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> field_11515 = new LinkedHashMap<>();

    public class_2487() {
    }

    public Set<String> method_10541() { return field_11515.keySet(); }
    public int method_10546() { return field_11515.size(); }
    public boolean method_10545(String key) { return field_11515.containsKey(key); }

    /**
     * Here only an exact type match counts, while the game also accepts any numeric element when
     * asked for the number type 99.
     */
    public boolean method_10573(String key, int type) {
        class_2520 e = field_11515.get(key);
        return e != null && e.method_10711() == type;
    }

    public class_2520 method_10580(String key) { return field_11515.get(key); }
    public class_2520 method_10566(String key, class_2520 element) { return field_11515.put(key, element); }

    public void method_10582(String key, String value) { method_10566(key, class_2519.method_23256(value)); }
    public void method_10567(String key, byte value) { method_10566(key, class_2481.method_23233(value)); }
    public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }
    public void method_10569(String key, int value) { method_10566(key, class_2497.method_23247(value)); }
    public void method_10548(String key, float value) { method_10566(key, class_2494.method_23244(value)); }

    private class_2514 nombre(String key) {
        return field_11515.get(key) instanceof class_2514 n ? n : null;
    }

    public String method_10558(String key) {
        return field_11515.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public byte method_10571(String key) { class_2514 n = nombre(key); return n == null ? 0 : n.method_10698(); }
    public int method_10550(String key) { class_2514 n = nombre(key); return n == null ? 0 : n.method_10701(); }

    public class_2487 method_10562(String key) {
        return field_11515.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /**
     * This stub ignores the type argument, while the game returns an empty list when the stored
     * list holds another element type.
     */
    public class_2499 method_10554(String key, int type) {
        return field_11515.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    @Override public byte method_10711() { return field_33260; }

    @Override
    public class_2487 method_10707() {
        class_2487 copie = new class_2487();
        field_11515.forEach((k, v) -> copie.field_11515.put(k, v.method_10707()));
        return copie;
    }

    @Override public String method_10714() { return field_11515.toString(); }
    @Override public String toString() { return method_10714(); }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.field_11515.equals(field_11515); }
    @Override public int hashCode() { return field_11515.hashCode(); }
}
