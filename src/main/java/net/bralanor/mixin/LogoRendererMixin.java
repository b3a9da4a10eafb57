package net.bralanor.mixin;

import net.bralanor.client.TitleLogo;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.LogoRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the pack's language-matched logo and subtitle in place of the game's logo. */
@Mixin(LogoRenderer.class)
public abstract class LogoRendererMixin {

    @Inject(method = "extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IFI)V", at = @At("HEAD"), cancellable = true)
    private void bralaNor$packLogo(GuiGraphicsExtractor graphics, int width, float alpha, int top, CallbackInfo ci) {
        // The slide alpha rides on a white colour, so the art fades in like the game's logo.
        TitleLogo.draw(graphics, width, Math.round(alpha * 255) << 24 | 0xFFFFFF, top);
        ci.cancel();
    }
}
