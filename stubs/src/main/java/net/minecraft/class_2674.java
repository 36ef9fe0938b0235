package net.minecraft;
/** Stand-in for Minecraft's PistonHandler (class_2674): which blocks a piston would move or break. */

import java.util.ArrayList;
import java.util.List;

public class class_2674 {
    private final class_1937 field_12249;
    private final class_2338 field_12250;
    private final boolean field_12247;
    private final class_2338 field_12244;
    private final class_2350 field_12243;
    private final List<class_2338> field_12245 = new ArrayList<>();
    private final List<class_2338> field_12246 = new ArrayList<>();
    private final class_2350 field_12248;

    public class_2674(class_1937 world, class_2338 pos, class_2350 dir, boolean retracted) {
        this.field_12249 = world;
        this.field_12250 = pos;
        this.field_12248 = dir;
        this.field_12247 = retracted;
        if (retracted) {
            this.field_12243 = dir;
            this.field_12244 = pos.method_10093(dir);
        } else {
            this.field_12243 = dir.method_10153();
            this.field_12244 = pos.method_10093(dir).method_10093(dir);
        }
    }

    /** A straight line of at most 12 blocks is pushed; a replaceable block ends it and is broken. */
    public boolean method_11537() {
        field_12245.clear();
        field_12246.clear();
        if (!field_12247) return true; // no sticky pistons here: retracting pulls nothing
        class_2338 p = field_12244;
        while (true) {
            if (field_12249.method_31606(p)) return false;
            class_2680 s = field_12249.method_8320(p);
            if (s.method_26215()) return true;
            if (s.method_45474()) { field_12246.add(p); return true; }
            if (field_12245.size() >= 12) return false;
            field_12245.add(p);
            p = p.method_10093(field_12243);
        }
    }
}
