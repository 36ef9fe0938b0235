package net.minecraft;
/** Stand-in for Minecraft's ComponentType (class_9331): the key of one kind of item data. */
public final class class_9331<T> {
    private final String id;

    /** Host only: a component type known by that id. */
    public class_9331(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
