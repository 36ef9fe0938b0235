package net.minecraft;
/** Stand-in for Minecraft's ScreenHandlerFactory (class_1270): builds the handler of a screen. */
@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
