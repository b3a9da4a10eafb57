package net.bralanor.mixin;

import java.util.Map;

import net.bralanor.Reparent;
import net.bralanor.WebLayout;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Moves the listed tree roots into their new tab and lays out the path tree from its table. */
@Mixin(ServerAdvancementManager.class)
public abstract class ServerAdvancementManagerMixin {

    @Shadow
    private AdvancementTree tree;

    /** Runs before holders and tree are built, so a moved root enters the tree under its new parent. */
    @Inject(method = "apply", at = @At("HEAD"))
    private void bralaNor$reparent(Map<Identifier, Advancement> map, ResourceManager resources, ProfilerFiller profiler, CallbackInfo ci) {
        Reparent.apply(map, resources);
    }

    /** Runs after the game's own layout, so the table's coordinates replace it. */
    @Inject(method = "apply", at = @At("TAIL"))
    private void bralaNor$webLayout(Map<Identifier, Advancement> map, ResourceManager resources, ProfilerFiller profiler, CallbackInfo ci) {
        WebLayout.apply(tree, resources);
    }
}
