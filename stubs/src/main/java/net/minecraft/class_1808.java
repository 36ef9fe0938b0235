package net.minecraft;
/** Stand-in for Minecraft's MinecartItem (class_1808): only its type matters here (it puts something in the world). */
public class class_1808 extends class_1792 {
    public class_1808(class_1792.class_1793 settings) { super(settings); }
}
