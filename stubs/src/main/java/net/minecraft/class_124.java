package net.minecraft;
/** Stand-in for Minecraft's Formatting (class_124): colours and styles with their § codes and JSON names. */

public enum class_124 {
    field_1074("black", '0', true), field_1058("dark_blue", '1', true), field_1077("dark_green", '2', true),
    field_1062("dark_aqua", '3', true), field_1079("dark_red", '4', true), field_1064("dark_purple", '5', true),
    field_1065("gold", '6', true), field_1080("gray", '7', true), field_1063("dark_gray", '8', true),
    field_1078("blue", '9', true), field_1060("green", 'a', true), field_1075("aqua", 'b', true),
    field_1061("red", 'c', true), field_1076("light_purple", 'd', true), field_1054("yellow", 'e', true),
    field_1068("white", 'f', true), field_1051("obfuscated", 'k', false), field_1067("bold", 'l', false),
    field_1055("strikethrough", 'm', false), field_1073("underline", 'n', false), field_1056("italic", 'o', false),
    field_1070("reset", 'r', false);

    private final String field_1057;
    private final char field_1059;
    private final boolean couleur;

    class_124(String name, char code, boolean couleur) {
        this.field_1057 = name;
        this.field_1059 = code;
        this.couleur = couleur;
    }

    public String method_537() { return field_1057; }
    public char method_36145() { return field_1059; }
    public boolean method_543() { return couleur; }
    public boolean method_542() { return !couleur && this != field_1070; }

    public static class_124 method_533(String name) {
        for (class_124 f : values()) if (f.field_1057.equalsIgnoreCase(name)) return f;
        return null;
    }

    /** strip: removes the § codes. */
    public static String method_539(String s) {
        return s == null ? null : s.replaceAll("§.?", "");
    }

    @Override public String toString() { return "§" + field_1059; }
}
