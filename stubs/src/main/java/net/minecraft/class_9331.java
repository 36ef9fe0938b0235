package net.minecraft;
/** Stand-in for Minecraft's ComponentType (class_9331): the key of one kind of item data. */
public final class class_9331<T> {
    /** Host only: a new kind of item data. */
    public class_9331() {}
}
