/*
 * Swaps the fixed splash offsets in SplashRenderer for the values TitleLogo stores each time it
 * draws.
 */
package net.bralanor.mixin;

import net.bralanor.client.TitleLogo;
import net.minecraft.client.gui.components.SplashRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Moves the splash text to the position computed when the title logo was drawn. */
@Mixin(SplashRenderer.class)
public abstract class SplashRendererMixin {

    /**
     * Before the first logo draw, TitleLogo still holds 123 and 69, so the splash keeps the game's
     * position.
     */
    @ModifyConstant(method = "extractRenderState", constant = @Constant(floatValue = 123f))
    private float bralaNor$splashX(float x) {
        return TitleLogo.splashX;
    }

    @ModifyConstant(method = "extractRenderState", constant = @Constant(floatValue = 69f))
    private float bralaNor$splashY(float y) {
        return TitleLogo.splashY;
    }
}
