package net.minecraft;
/** Stand-in for Minecraft's NbtString (class_2519). */

public final class class_2519 implements class_2520 {
    private final String field_11590;

    private class_2519(String value) { this.field_11590 = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    @Override public byte method_10711() { return field_33258; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String method_10714() { return field_11590; }
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.field_11590.equals(field_11590); }
    @Override public int hashCode() { return field_11590.hashCode(); }
    /**
     * This stub adds quotes without escaping, while the game escapes any quotes and backslashes
     * inside.
     */
    @Override public String toString() { return "\"" + field_11590 + "\""; }
}
