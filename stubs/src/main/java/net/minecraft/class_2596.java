package net.minecraft;
/** Stand-in for Minecraft's Packet (class_2596): something sent to a client. */

public interface class_2596<T> {
}
