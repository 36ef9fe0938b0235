package net.minecraft;
/** Stand-in for Minecraft's PistonHandler (class_2674): the members the mod's mixin shadows and injects into. */

import java.util.ArrayList;
import java.util.List;

public class class_2674 {
    private final class_1937 field_12249;
    private final class_2338 field_12250;
    private final class_2350 field_12243;
    private final List<class_2338> field_12245 = new ArrayList<>();
    private final List<class_2338> field_12246 = new ArrayList<>();

    public class_2674(class_1937 world, class_2338 pos, class_2350 dir) {
        this.field_12249 = world;
        this.field_12250 = pos;
        this.field_12243 = dir;
    }

    /** calculatePush: a straight line of at most 12 blocks; a replaceable block ends it and is broken. */
    public boolean method_11537() {
        field_12245.clear();
        field_12246.clear();
        class_2338 p = field_12250.method_10093(field_12243);
        while (!field_12249.method_8320(p).method_26215()) {
            if (field_12249.method_8320(p).method_45474()) { field_12246.add(p); return true; }
            if (field_12245.size() >= 12) return false;
            field_12245.add(p);
            p = p.method_10093(field_12243);
        }
        return true;
    }
}
