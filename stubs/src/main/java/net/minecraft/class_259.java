package net.minecraft;
/** Stand-in for Minecraft's VoxelShapes (class_259): building shapes. */

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    public static final class_265 field_1385 = method_1081(0, 0, 0, 1, 1, 1);

    private class_259() {}

    public static class_265 method_1077() { return field_1385; }

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("boite inversee");
        return new class_265(List.of(new double[]{x1, y1, z1, x2, y2, z2}));
    }

    public static class_265 method_1084(class_265 a, class_265 b) {
        List<double[]> l = new ArrayList<>(a.boites);
        l.addAll(b.boites);
        return new class_265(l);
    }
}
