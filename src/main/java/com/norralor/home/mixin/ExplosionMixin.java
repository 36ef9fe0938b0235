/*
 * Runs at the start of affectWorld and, while HomeService is available and protectionEnvironnement
 * is on, removes from the position list returned by method_8346 each position for which
 * cleProtection returns a non-null key, so those positions are already gone when affectWorld reads
 * that list.
 */
package com.norralor.home.mixin;

import com.norralor.home.DynastyHomeMod;
import com.norralor.home.HomeConfig;
import com.norralor.home.HomeService;

import java.util.List;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Empêche une explosion de détruire les blocs d'une parcelle protégée
 * (option {@code protectionEnvironnement}).
 */
@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    @Shadow @Final private class_1937 field_9187;

    @Shadow public abstract List<class_2338> method_8346();

    @Inject(method = "affectWorld", at = @At("HEAD"))
    private void dynastyHome$proteger(boolean particules, CallbackInfo ci) {
        HomeService s = DynastyHomeMod.service();
        if (s == null || field_9187.method_8608() || !HomeConfig.get().protectionEnvironnement) return;
        // removeIf changes that list in place, and the HEAD injection point is what makes the
        // removal happen before affectWorld uses it.
        method_8346().removeIf(pos -> s.cleProtection(field_9187, pos) != null);
    }
}
