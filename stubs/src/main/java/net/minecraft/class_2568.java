package net.minecraft;
/** Stand-in for Minecraft's HoverEvent (class_2568): only show_text, carrying a Text. */

public class class_2568 {
    private final class_5247<?> action;
    private final Object valeur;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.valeur = contents;
    }

    public class_5247<?> method_10892() { return action; }

    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> action) {
        return this.action == action ? (T) valeur : null;
    }

    public static final class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text");

        private final String field_24346;

        private class_5247(String name) { this.field_24346 = name; }

        public String method_15434() { return field_24346; }
    }
}
