package net.minecraft;
/** Stand-in for Minecraft's BlockMirror (class_2415). */
public enum class_2415 {
    field_11302, field_11300, field_11301; // NONE, LEFT_RIGHT (mirrors Z), FRONT_BACK (mirrors X)

    public class_2350 method_10343(class_2350 d) {
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        return d;
    }

    /** The rotation that turns d into its mirror image. */
    public class_2470 method_10345(class_2350 d) {
        return method_10343(d) == d ? class_2470.field_11467 : class_2470.field_11464;
    }
}
