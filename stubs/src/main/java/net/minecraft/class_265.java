package net.minecraft;
/** Stand-in for Minecraft's VoxelShape (class_265): a union of boxes, in block units (0..1). */

import java.util.List;

public class class_265 {
    /** Each box: minX, minY, minZ, maxX, maxY, maxZ. */
    final List<double[]> boites;

    class_265(List<double[]> boites) { this.boites = List.copyOf(boites); }

    @Override public String toString() { return boites.size() + " boite(s)"; }
}
