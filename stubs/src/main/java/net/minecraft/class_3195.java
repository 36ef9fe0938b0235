package net.minecraft;
/** Stand-in for Minecraft's Structure (class_3195): a kind of generated structure (none exist here). */
public abstract class class_3195 {
}
