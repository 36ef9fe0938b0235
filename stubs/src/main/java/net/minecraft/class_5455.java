package net.minecraft;
/** Stand-in for Minecraft's DynamicRegistryManager (class_5455): registries by key (blocks, items, empty others). */

public interface class_5455 extends class_7225.class_7874 {

    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    interface class_6890 extends class_5455 {
    }
}
