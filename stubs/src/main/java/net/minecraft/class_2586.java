package net.minecraft;
/** Stand-in for Minecraft's BlockEntity (class_2586): only the type the break event carries (always null here). */
public abstract class class_2586 {
}
