package net.minecraft;
/** Stand-in for Minecraft's Formatting (class_124): the colours and styles the mod uses, with their § codes. */

public enum class_124 {
    field_1062('3'), field_1065('6'), field_1080('7'), field_1063('8'), field_1060('a'), field_1075('b'),
    field_1061('c'), field_1076('d'), field_1054('e'), field_1068('f'), field_1067('l');

    private final char field_1059;

    class_124(char code) {
        this.field_1059 = code;
    }

    /** strip: removes the § codes. */
    public static String method_539(String s) {
        return s == null ? null : s.replaceAll("§.?", "");
    }

    @Override public String toString() { return "§" + field_1059; }
}
