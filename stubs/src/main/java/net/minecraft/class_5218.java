package net.minecraft;
/** Stand-in for Minecraft's WorldSavePath (class_5218): a path relative to the world folder. */

public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    private final String field_24189;

    private class_5218(String relativePath) {
        this.field_24189 = relativePath;
    }

    public String method_27423() { return field_24189; }
}
