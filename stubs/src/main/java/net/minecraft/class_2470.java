package net.minecraft;
/** Stand-in for Minecraft's BlockRotation (class_2470): quarter turns around Y. */
public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465; // NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90

    private int quarts() { return switch (this) { case field_11467 -> 0; case field_11463 -> 1; case field_11464 -> 2; case field_11465 -> 3; }; }

    public class_2350 method_10503(class_2350 d) {
        if (d.method_10166() == class_2350.class_2351.field_11052) return d;
        for (int i = quarts(); i > 0; i--) d = d.method_10170();
        return d;
    }
}
