/*
 * A box of blocks with inclusive bounds, built straight from stored values or from two corners in
 * any order by entre. contient, distanceHorizontale and toucheChunk test a point, a horizontal
 * position or a chunk against those bounds. toJson and fromJson write and read the same seven
 * keys.
 */
package com.norralor.home.parcelle;

import com.google.gson.JsonObject;

/**
 * Un cuboïde aux bornes incluses. En hauteur complète, toutes les hauteurs
 * comptent (Y ignoré) ; sinon seule la tranche minY..maxY (appartement).
 */
public class Zone {

    /**
     * Inclusive bounds: a zone from 0 to 9 covers ten blocks on that axis, and only entre makes
     * sure min is not above max.
     */
    public final int minX, minY, minZ, maxX, maxY, maxZ;
    public final boolean hauteurComplete;

    public Zone(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean hauteurComplete) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.hauteurComplete = hauteurComplete;
    }

    /** La zone entre deux coins sélectionnés, dans n'importe quel ordre. */
    public static Zone entre(int x1, int y1, int z1, int x2, int y2, int z2, boolean hauteurComplete) {
        // Sorting each axis lets the two corners come in either order: (9,70,0) and (0,64,9) give
        // min (0,64,0) and max (9,70,9).
        return new Zone(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2),
                Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2), hauteurComplete);
    }

    public boolean contient(int x, int y, int z) {
        // When hauteurComplete is set, Y is never checked, so a point at Y 0 or Y 300 above the
        // rectangle still counts as inside.
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ
                && (hauteurComplete || (y >= minY && y <= maxY));
    }

    public int largeurX() {
        // Adds 1 because both bounds are included: minX 0 and maxX 9 give 10.
        return maxX - minX + 1;
    }

    public int largeurZ() {
        return maxZ - minZ + 1;
    }

    /** Distance horizontale au rectangle de la zone (0 à l'intérieur). */
    public double distanceHorizontale(double x, double z) {
        // The far edge is maxX + 1, the outer face of the last block, so x = 12.5 with maxX 9
        // gives dx = 2.5, while any x from 0 to 10 gives 0.
        double dx = Math.max(0, Math.max(minX - x, x - (maxX + 1)));
        double dz = Math.max(0, Math.max(minZ - z, z - (maxZ + 1)));
        return Math.sqrt(dx * dx + dz * dz);
    }

    public boolean toucheChunk(int cx, int cz) {
        // >> 4 floors towards negative infinity, so block -1 falls in chunk -1 and block 15 in
        // chunk 0.
        return cx >= minX >> 4 && cx <= maxX >> 4 && cz >= minZ >> 4 && cz <= maxZ >> 4;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("minX", minX);
        o.addProperty("minY", minY);
        o.addProperty("minZ", minZ);
        o.addProperty("maxX", maxX);
        o.addProperty("maxY", maxY);
        o.addProperty("maxZ", maxZ);
        o.addProperty("hauteurComplete", hauteurComplete);
        return o;
    }

    public static Zone fromJson(JsonObject o) {
        // An object without a "hauteurComplete" key loads as full height.
        return new Zone(o.get("minX").getAsInt(), o.get("minY").getAsInt(), o.get("minZ").getAsInt(),
                o.get("maxX").getAsInt(), o.get("maxY").getAsInt(), o.get("maxZ").getAsInt(),
                !o.has("hauteurComplete") || o.get("hauteurComplete").getAsBoolean());
    }
}
