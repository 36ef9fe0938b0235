package net.minecraft;
/** Stand-in for Minecraft's BlockMirror (class_2415). */
public enum class_2415 {
    field_11302, field_11300, field_11301; // NONE, LEFT_RIGHT (mirrors Z), FRONT_BACK (mirrors X)

    /** The rotation that turns d into its mirror image. */
    public class_2470 method_10345(class_2350 d) {
        boolean miroir = this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051
                || this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048;
        return miroir ? class_2470.field_11464 : class_2470.field_11467;
    }
}
