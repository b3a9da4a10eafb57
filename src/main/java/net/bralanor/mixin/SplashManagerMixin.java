/*
 * Replaces the game's splash list with lines from the pack's own text files when one can be read.
 * The injection runs at the head of prepare, and setting a return value skips the game's own
 * loading, while returning without one lets it proceed.
 */
package net.bralanor.mixin;

import java.io.BufferedReader;
import java.util.List;
import java.util.Optional;

import net.bralanor.BralaNor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Loads the pack's splashes for the game language, with English as fallback; missing,
 *  empty or unreadable files leave the game's own splashes. */
@Mixin(SplashManager.class)
public abstract class SplashManagerMixin {

    @Inject(method = "prepare(Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)Ljava/util/List;", at = @At("HEAD"), cancellable = true)
    private void bralaNor$packSplashes(ResourceManager resources, ProfilerFiller profiler, CallbackInfoReturnable<List<Component>> cir) {
        // The language code, such as en_us, selects texts/splashes/<code>.txt in the mod
        // namespace.
        String lang = Minecraft.getInstance().options.languageCode;
        Optional<Resource> res = resources.getResource(Identifier.fromNamespaceAndPath(BralaNor.MOD_ID, "texts/splashes/" + lang + ".txt"));
        if (res.isEmpty()) {
            res = resources.getResource(Identifier.fromNamespaceAndPath(BralaNor.MOD_ID, "texts/splashes/en_us.txt"));
        }
        if (res.isEmpty()) {
            return; // no pack splashes: the game loads its own
        }
        try (BufferedReader r = res.get().openAsReader()) {
            // Lines are trimmed and blank ones dropped, so a file of only blank lines counts as
            // empty.
            List<Component> splashes = r.lines().map(String::trim).filter(s -> !s.isEmpty())
                .map(SplashManager::literalSplash).toList();
            if (!splashes.isEmpty()) {
                cir.setReturnValue(splashes);
            }
        } catch (Exception e) {
            // No return value has been set at this point, so after the warning the game loads its
            // own splashes.
            BralaNor.LOG.warn("pack splashes unreadable, using the game's", e);
        }
    }
}
