package net.minecraft;
/** Stand-in for Minecraft's IntProperty (class_2758): integers from min to max inclusive. */

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2758 extends class_2769<Integer> {
    private final List<Integer> field_12614 = new ArrayList<>();

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        // This stub does not check the range, while the game rejects a negative min or a max that
        // is not above min.
        for (int i = min; i <= max; i++) field_12614.add(i);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override public Collection<Integer> method_11898() { return field_12614; }
}
