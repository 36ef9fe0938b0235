package net.minecraft;
/** Stand-in for Minecraft's Properties (class_2741): the shared block-state properties used here. */
public final class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11844("facing", d -> d.method_10166().method_10179());
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");

    private class_2741() {}
}
