package net.minecraft;
/** Stand-in for Minecraft's RegistryEntry (class_6880): a value, with its registry key when it has one. */

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    default String method_55840() {
        return method_40230().map(k -> k.method_29177().toString()).orElse("[unregistered " + comp_349() + "]");
    }

    static <T> class_6880<T> method_40223(T value) { return new class_6883<>(null, value); }

    /** Stand-in for RegistryEntry.Reference. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> field_36452;
        private final T field_36453;

        /** Host only: an entry with that key (null: unregistered) and value. */
        public class_6883(class_5321<T> key, T value) { this.field_36452 = key; this.field_36453 = value; }

        @Override public T comp_349() { return field_36453; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(field_36452); }
        @Override public String toString() { return "Reference{" + field_36452 + "=" + field_36453 + "}"; }
    }
}
