package net.minecraft;
/** Stand-in for Minecraft's EntityHitResult (class_3966): only the type the entity events carry (null here). */
public abstract class class_3966 extends class_239 {
    protected class_3966(class_243 pos) { super(pos); }
}
