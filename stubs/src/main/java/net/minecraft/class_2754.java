package net.minecraft;
/** Stand-in for Minecraft's EnumProperty (class_2754): some constants of an enum. */

import java.util.Collection;
import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> field_12595;

    /**
     * Unlike the game's EnumProperty, this checks only for an empty value list, not for constants
     * sharing a name.
     */
    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) throw new IllegalArgumentException("no values for " + name);
        this.field_12595 = List.copyOf(values);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override public Collection<T> method_11898() { return field_12595; }
}
