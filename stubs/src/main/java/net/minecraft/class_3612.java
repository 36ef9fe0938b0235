package net.minecraft;
/** Stand-in for Minecraft's Fluids (class_3612): empty and water. */
public final class class_3612 {
    public static final class_3611 field_15906 = register("empty", new class_3611() {
        @Override public boolean method_15794() { return true; }
        @Override public class_1792 method_15774() { return class_1802.field_8162; }
        @Override protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    });
    public static final class_3609 field_15910 = register("water", new class_3609() {
        @Override public class_1792 method_15774() { return class_1802.field_8705; }
        @Override protected class_2680 method_15790(class_3610 state) { return class_2246.field_10382.method_9564(); }
    });

    private class_3612() {}

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(id), fluid);
    }
}
