package net.minecraft;
/** Stand-in for Minecraft's EnumProperty (class_2754): some constants of an enum. */

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> field_12595;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) throw new IllegalArgumentException("no values for " + name);
        this.field_12595 = List.copyOf(values);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return method_11848(name, type, t -> true);
    }

    public static <T extends Enum<T>> class_2754<T> method_11848(String name, Class<T> type, Predicate<T> filter) {
        return new class_2754<>(name, type, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
    }

    @SafeVarargs
    public static <T extends Enum<T>> class_2754<T> method_11849(String name, Class<T> type, T... values) {
        return new class_2754<>(name, type, List.of(values));
    }

    @Override public Collection<T> method_11898() { return field_12595; }

    @Override public String method_11901(T value) { return value.toString().toLowerCase(Locale.ROOT); }
}
