package net.minecraft;
/** Stand-in for Minecraft's Explosion (class_1927): a sphere of blocks destroyed by affectWorld. */

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 field_9187;
    private final class_1297 field_9185;
    private final double field_9195, field_9192, field_9189;
    private final float field_9190;
    private final List<class_2338> field_9188 = new ArrayList<>();

    /** Host only: an explosion of that power (radius in blocks) at x y z. */
    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world; this.field_9185 = entity;
        this.field_9195 = x; this.field_9192 = y; this.field_9189 = z; this.field_9190 = power;
    }

    /** Collects the non-air blocks within the radius. */
    public void method_8348() {
        int r = (int) Math.ceil(field_9190);
        class_2338 c = class_2338.method_49637(field_9195, field_9192, field_9189);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            class_2338 p = c.method_10069(dx, dy, dz);
            if (dx * dx + dy * dy + dz * dz <= field_9190 * field_9190 && !field_9187.method_8320(p).method_26215()) field_9188.add(p);
        }
    }

    /** Destroys the affected blocks. */
    public void method_8350(boolean particles) {
        for (class_2338 p : field_9188) field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3);
    }

    public List<class_2338> method_8346() { return field_9188; }
}
