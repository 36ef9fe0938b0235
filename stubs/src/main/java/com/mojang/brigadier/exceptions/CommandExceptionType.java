package com.mojang.brigadier.exceptions;
/** Stand-in for brigadier's CommandExceptionType: the kind of a syntax error. */

public interface CommandExceptionType {
}
