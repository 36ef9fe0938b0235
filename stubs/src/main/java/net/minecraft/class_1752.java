package net.minecraft;
/** Stand-in for Minecraft's BoneMealItem (class_1752): only its type matters here (it puts something in the world). */
public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) { super(settings); }
}
