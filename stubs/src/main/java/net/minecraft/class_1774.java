package net.minecraft;
/** Stand-in for Minecraft's EndCrystalItem (class_1774): only its type matters here (it puts something in the world). */
public class class_1774 extends class_1792 {
    public class_1774(class_1792.class_1793 settings) { super(settings); }
}
