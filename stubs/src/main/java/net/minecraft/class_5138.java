package net.minecraft;
/** Stand-in for Minecraft's StructureAccessor (class_5138): the structures the console declared, each in a box. */

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_5138 {
    private record Boite(class_2338 min, class_2338 max, class_6880.class_6883<class_3195> structure) {}

    private final List<Boite> boites = new ArrayList<>();

    /** getStructureContaining: a start of the first structure the predicate accepts whose box holds pos, else DEFAULT. */
    public class_3449 method_41413(class_2338 pos, Predicate<class_6880<class_3195>> predicate) {
        for (Boite b : boites) {
            if (pos.method_10263() >= b.min.method_10263() && pos.method_10263() <= b.max.method_10263()
                    && pos.method_10264() >= b.min.method_10264() && pos.method_10264() <= b.max.method_10264()
                    && pos.method_10260() >= b.min.method_10260() && pos.method_10260() <= b.max.method_10260()
                    && predicate.test(b.structure)) return new class_3449(b.structure.value());
        }
        return class_3449.field_16713;
    }

    /** Host: that structure stands in the box between the corners a and b. */
    public void declarer(class_2338 a, class_2338 b, class_6880.class_6883<class_3195> structure) {
        boites.add(new Boite(new class_2338(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260())), new class_2338(Math.max(a.method_10263(), b.method_10263()),
                Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260())), structure));
    }
}
