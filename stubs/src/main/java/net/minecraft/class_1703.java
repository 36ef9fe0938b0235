package net.minecraft;
/** Stand-in for Minecraft's ScreenHandler (class_1703): an open container screen. */
public abstract class class_1703 {
    public void method_7595(class_1657 player) {}
}
