package net.minecraft;
/** Stand-in for Minecraft's Identifier (class_2960): "namespace:path". */

public final class class_2960 {
    private final String field_13353;
    private final String field_13355;

    private class_2960(String namespace, String path) { this.field_13353 = namespace; this.field_13355 = path; }

    public static class_2960 method_60655(String namespace, String path) {
        // The game's Identifier throws its own invalid-identifier RuntimeException here; this stub
        // throws IllegalArgumentException instead, which method_12829 catches to return null.
        if (!valide(namespace, false) || !valide(path, true))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); }

    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? method_60656(id) : method_60655(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    public static class_2960 method_12829(String id) {
        if (id == null) return null;
        try { return method_60654(id); } catch (IllegalArgumentException e) { return null; }
    }

    private static boolean valide(String s, boolean chemin) {
        if (s == null || s.isEmpty() && !chemin) return s != null;
        for (char c : s.toCharArray()) {
            boolean ok = c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (chemin && c == '/');
            if (!ok) return false;
        }
        return true;
    }

    public String method_12836() { return field_13353; }
    public String method_12832() { return field_13355; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.field_13353.equals(field_13353) && id.field_13355.equals(field_13355);
    }
    @Override public int hashCode() { return 31 * field_13353.hashCode() + field_13355.hashCode(); }
    @Override public String toString() { return field_13353 + ":" + field_13355; }
}
