package net.minecraft;
/** Stand-in for Minecraft's ShapeContext (class_3726): who asks for a shape (not used for anything here). */
public interface class_3726 {
}
