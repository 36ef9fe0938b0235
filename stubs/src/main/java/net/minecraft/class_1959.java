package net.minecraft;
/** Stand-in for Minecraft's Biome (class_1959): only its registry id matters here. */
public final class class_1959 {
}
