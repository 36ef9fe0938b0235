package net.minecraft;
/** Stand-in for Minecraft's ClickEvent (class_2558): an action and its value (a command to run or suggest). */

public class class_2558 {
    private final String field_11740;

    public class_2558(class_2559 action, String value) {
        this.field_11740 = value;
    }

    public String method_10844() { return field_11740; }

    public enum class_2559 {
        field_11750, field_11745
    }
}
