package com.valtalor.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

// loadPostProcessor is private, so the grayscale freeze frame reaches it through this invoker.
@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("loadPostProcessor")
    void valtalor$loadPostProcessor(class_2960 id);
}
