package net.minecraft;
/** Stand-in for Minecraft's Explosion (class_1927): the members the mod's mixin shadows and injects into. */

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 field_9187;
    private final List<class_2338> field_9188 = new ArrayList<>();

    public class_1927(class_1937 world) { this.field_9187 = world; }

    /** affectWorld: destroys the affected blocks. */
    public void method_8350(boolean particles) {
        for (class_2338 p : field_9188) field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3);
    }

    public List<class_2338> method_8346() { return field_9188; }
}
