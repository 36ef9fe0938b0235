package net.minecraft;
/** Stand-in for Minecraft's SimpleParticleType (class_2400): a particle without parameters; its id comes from the registry. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    @Override public class_2400 method_10295() { return this; }
}
