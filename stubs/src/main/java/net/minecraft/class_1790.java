package net.minecraft;
/** Stand-in for Minecraft's DecorationItem (class_1790): only its type matters here (it puts something in the world). */
public class class_1790 extends class_1792 {
    public class_1790(class_1792.class_1793 settings) { super(settings); }
}
