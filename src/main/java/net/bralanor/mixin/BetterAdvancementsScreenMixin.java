package net.bralanor.mixin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Makes the screen's inner area cover the whole window and zooms out once. */
@Pseudo
@Mixin(targets = "betteradvancements.common.gui.BetterAdvancementsScreen", remap = false)
public abstract class BetterAdvancementsScreenMixin extends Screen {

    protected BetterAdvancementsScreenMixin(Component title) {
        super(title);
    }

    @Shadow
    protected int internalWidth;

    @Shadow
    protected int internalHeight;

    @Shadow
    public static float zoom;

    /**
     * Static, so it stays set for the whole session across every opening of the screen.
     */
    private static boolean bralaNor$zoomSet;

    /** Widens the inner area past the window edges right after init sets its width. */
    @Inject(
        method = "init",
        at = @At(
            value = "FIELD",
            target = "Lbetteradvancements/common/gui/BetterAdvancementsScreen;internalWidth:I",
            opcode = org.objectweb.asm.Opcodes.PUTFIELD,
            shift = At.Shift.AFTER
        ),
        require = 0
    )
    private void bralaNor$fillScreen(CallbackInfo ci) {
        // Runs right after init's own write to internalWidth, so these values replace it and reach
        // 44 and 48 past the window size.
        this.internalWidth = this.width + 44;
        this.internalHeight = this.height + 48;
        if (!bralaNor$zoomSet) {
            // only the first init sets the zoom; later changes by the player are kept
            bralaNor$zoomSet = true;
            // zoom is static on the screen class, so this value carries into later openings until
            // the player changes it.
            zoom = 0.7f;
        }
    }
}
