package net.minecraft;
/** Stand-in for Minecraft's FluidState (class_3610): a still fluid (levels are not simulated). */
public final class class_3610 {
    private final class_3611 fluide;

    class_3610(class_3611 fluid) { this.fluide = fluid; }

    public class_3611 method_15772() { return fluide; }
    public boolean method_15769() { return fluide.method_15794(); }
    public class_2680 method_15759() { return fluide.method_15790(this); }
}
