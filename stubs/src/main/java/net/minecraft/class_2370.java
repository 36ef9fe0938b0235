package net.minecraft;
/** Stand-in for Minecraft's SimpleRegistry (class_2370): a registry made at run time (empty at first). */
public class class_2370<T> extends class_2378<T> {
    public class_2370(class_5321<? extends class_2378<T>> key) { super(key); }
}
