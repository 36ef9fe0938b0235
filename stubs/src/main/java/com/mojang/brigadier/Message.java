package com.mojang.brigadier;
/** Stand-in for brigadier's Message: a text an exception can carry (Minecraft's Text is one). */

public interface Message {
    String getString();
}
