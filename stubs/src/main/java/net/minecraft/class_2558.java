package net.minecraft;
/** Stand-in for Minecraft's ClickEvent (class_2558): an action and its value (a command to run or suggest). */

public class class_2558 {
    private final class_2559 field_11741;
    private final String field_11740;

    public class_2558(class_2559 action, String value) {
        this.field_11741 = action;
        this.field_11740 = value;
    }

    public class_2559 method_10845() { return field_11741; }
    public String method_10844() { return field_11740; }

    public enum class_2559 {
        field_11750("run_command"), field_11745("suggest_command");

        private final String field_11742;

        class_2559(String name) { this.field_11742 = name; }

        public String method_15434() { return field_11742; }

        public static class_2559 parNom(String name) {
            for (class_2559 a : values()) if (a.field_11742.equals(name)) return a;
            return null;
        }
    }
}
