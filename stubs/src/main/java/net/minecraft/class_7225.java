package net.minecraft;
/** Stand-in for Minecraft's RegistryWrapper (class_7225): only its WrapperLookup, handed to serializers. */

public interface class_7225<T> {

    interface class_7874 {
    }
}
