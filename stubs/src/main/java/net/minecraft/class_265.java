package net.minecraft;
/** Stand-in for Minecraft's VoxelShape (class_265): only the type the blocks return. */

public class class_265 {
    class_265() {}
}
