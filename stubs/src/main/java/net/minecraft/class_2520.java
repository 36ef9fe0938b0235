package net.minecraft;
/** Stand-in for Minecraft's NbtElement (class_2520): a typed NBT value. */

public interface class_2520 {
    byte field_33251 = 1, field_33253 = 3, field_33255 = 5, field_33258 = 8, field_33259 = 9, field_33260 = 10;

    byte method_10711();

    class_2520 method_10707();

    String method_10714();
}
