package net.minecraft;
/** Stand-in for Minecraft's StructureAccessor (class_5138): the stand-in world generates no structures. */

import java.util.function.Predicate;

public class class_5138 {
    public class_3449 method_41413(class_2338 pos, Predicate<class_6880<class_3195>> predicate) {
        return class_3449.field_16713;
    }
}
