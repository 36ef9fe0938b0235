package net.minecraft;
/** Stand-in for Minecraft's ArmorStandItem (class_1742): only its type matters here (it puts something in the world). */
public class class_1742 extends class_1792 {
    public class_1742(class_1792.class_1793 settings) { super(settings); }
}
