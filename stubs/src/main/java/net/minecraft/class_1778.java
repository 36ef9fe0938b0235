package net.minecraft;
/** Stand-in for Minecraft's FireChargeItem (class_1778): only its type matters here (it puts something in the world). */
public class class_1778 extends class_1792 {
    public class_1778(class_1792.class_1793 settings) { super(settings); }
}
