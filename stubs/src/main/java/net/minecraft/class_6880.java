package net.minecraft;
/** Stand-in for Minecraft's RegistryEntry (class_6880): an entry of a registry, known by its key. */

public interface class_6880<T> {
    String method_55840();

    /** Stand-in for RegistryEntry.Reference. */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override public String method_55840() { return key.method_29177().toString(); }
    }
}
