package net.minecraft;
/** Stand-in for Minecraft's StructureAccessor (class_5138): the stand-in world generates no structures. */

import java.util.function.Predicate;

public class class_5138 {
    private final class_1936 field_24404;

    /** Host only: the accessor of that world. */
    public class_5138(class_1936 world) { this.field_24404 = world; }

    public class_3449 method_41413(class_2338 pos, Predicate<class_6880<class_3195>> predicate) {
        return class_3449.field_16713;
    }
}
