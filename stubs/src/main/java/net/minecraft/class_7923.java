package net.minecraft;
/** Stand-in for Minecraft's Registries (class_7923): the static registries, filled with the vanilla entries on first use. */
public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_7924.field_41254, class_2960.method_60656("air"));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.field_41197, class_2960.method_60656("air"));
    public static final class_7922<class_3611> field_41173 = new class_7922<>(class_7924.field_41270, class_2960.method_60656("empty"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.field_41210);

    static {
        // Blocks registers the vanilla blocks then loads Items (which needs the blocks); fluids and particles follow.
        for (String c : new String[]{"class_2246", "class_3612", "class_2398"}) {
            try {
                Class.forName("net.minecraft." + c, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private class_7923() {}
}
