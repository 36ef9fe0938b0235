package net.minecraft;
/** Stand-in for Minecraft's VoxelShapes (class_259): building shapes (nothing in this host asks a block for its shape). */

public final class class_259 {
    private class_259() {}

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(); }

    public static class_265 method_1084(class_265 a, class_265 b) { return new class_265(); }
}
