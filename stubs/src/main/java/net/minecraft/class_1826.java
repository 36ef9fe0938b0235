package net.minecraft;
/** Stand-in for Minecraft's SpawnEggItem (class_1826): only its type matters here (it puts something in the world). */
public class class_1826 extends class_1792 {
    public class_1826(class_1792.class_1793 settings) { super(settings); }
}
