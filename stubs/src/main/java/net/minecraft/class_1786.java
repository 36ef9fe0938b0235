package net.minecraft;
/** Stand-in for Minecraft's FlintAndSteelItem (class_1786): only its type matters here (it puts something in the world). */
public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) { super(settings); }
}
