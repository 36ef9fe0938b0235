package net.minecraft;
/** Stand-in for Minecraft's NbtComponent (class_9279): an item's custom NBT data, kept as a private copy. */
public final class class_9279 {
    private final class_2487 field_49303;

    private class_9279(class_2487 nbt) { this.field_49303 = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10707()); }

    public boolean method_57450(String key) { return field_49303.method_10545(key); }
    public class_2487 method_57461() { return field_49303.method_10707(); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 n && n.field_49303.equals(field_49303); }
    @Override public int hashCode() { return field_49303.hashCode(); }
}
