package net.minecraft;
/** Stand-in for Minecraft's BooleanProperty (class_2746). */

import java.util.Collection;
import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    private static final List<Boolean> VALEURS = List.of(Boolean.TRUE, Boolean.FALSE);

    protected class_2746(String name) { super(name, Boolean.class); }

    public static class_2746 method_11825(String name) { return new class_2746(name); }

    @Override public Collection<Boolean> method_11898() { return VALEURS; }
}
