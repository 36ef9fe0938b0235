package net.minecraft;
/** Stand-in for Minecraft's BlockEntity (class_2586): the stand-in world has none (break events get null). */
public abstract class class_2586 {
    protected final class_2338 field_11867;

    protected class_2586(class_2338 pos) { this.field_11867 = pos; }

    public class_2338 method_11016() { return field_11867; }

    public void method_5431() {}
}
