/*
 * Changes how the Better Advancements widget draws frames and connection lines. Two redirects in
 * draw and drawHover ask FrameStyles for a sprite keyed by the widget's advancement id, and fall
 * back to the game's sprite and tint when the namespace has no style. An injection at the head of
 * drawConnection replaces direct-line connections with a rotated strip. All three use require = 0,
 * so an unmatched target leaves the original drawing in place.
 */
package net.bralanor.mixin;

import betteradvancements.common.advancements.BetterDisplayInfo;
import betteradvancements.common.gui.BetterAdvancementWidget;

import net.bralanor.client.FrameStyles;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders advancement frames from the origin palette: the style is chosen by the widget's
 * advancement namespace, the sprite by the widget's obtained state.
 */
@Pseudo
@Mixin(targets = "betteradvancements.common.gui.BetterAdvancementWidget", remap = false)
public abstract class BetterAdvancementWidgetMixin {

    /**
     * Widget position; drawConnection offsets it by 13 on both axes to get the line end point.
     */
    @Shadow
    protected int x;

    @Shadow
    protected int y;

    @Shadow
    @Final
    protected BetterDisplayInfo betterDisplayInfo;

    /**
     * May be null, in which case drawConnection draws the line in the not-done colour.
     */
    @Shadow
    private AdvancementProgress advancementProgress;

    /**
     * Supplies the advancement id whose namespace picks the frame style.
     */
    @Shadow
    @Final
    private AdvancementNode advancementNode;

    /** Swaps in the namespace's styled frame sprite, if it has one. */
    @Redirect(
        method = {"draw", "drawHover"},
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/screens/advancements/AdvancementWidgetType;frameSprite(Lnet/minecraft/advancements/AdvancementType;)Lnet/minecraft/resources/Identifier;"
        ),
        require = 0
    )
    private Identifier bralaNor$frame(AdvancementWidgetType state, AdvancementType type) {
        Identifier styled = FrameStyles.sprite(advancementNode.holder().id(), state, type);
        return styled != null ? styled : state.frameSprite(type);
    }

    /** Styled frames carry their own palette, so they are drawn untinted. */
    @Redirect(
        method = {"draw", "drawHover"},
        at = @At(
            value = "INVOKE",
            target = "Lbetteradvancements/common/advancements/BetterDisplayInfo;getIconColor(Lnet/minecraft/client/gui/screens/advancements/AdvancementWidgetType;)I"
        ),
        require = 0
    )
    private int bralaNor$frameTint(BetterDisplayInfo info, AdvancementWidgetType state) {
        // A style depends only on the namespace, so any type gives the same answer and TASK is
        // passed. Styled frames get opaque white, meaning no tint, and all others keep the Better
        // Advancements colour.
        return FrameStyles.sprite(advancementNode.holder().id(), state, AdvancementType.TASK) != null
            ? 0xFFFFFFFF : info.getIconColor(state);
    }

    /** Draws direct connection lines as a thin rotated strip (white when done, grey otherwise). */
    @Inject(method = "drawConnection", at = @At("HEAD"), cancellable = true, require = 0)
    private void bralaNor$thinLine(
        GuiGraphicsExtractor g, BetterAdvancementWidget parent, int ox, int oy, boolean border, CallbackInfo ci
    ) {
        if (!betterDisplayInfo.drawDirectLines()) {
            return; // the original drawing stands
        }
        // Cancelling skips the original connection drawing entirely for direct lines.
        ci.cancel();
        // The ends are the parent's and this widget's positions plus 13, shifted by the screen
        // origin ox, oy.
        float x1 = parent.getX() + ox + 13, y1 = parent.getY() + oy + 13;
        float x2 = x + ox + 13, y2 = y + oy + 13;
        float dx = x2 - x1, dy = y2 - y1;
        // Length is the rounded Euclidean distance; dx 30 and dy 40 give 50.
        int len = Math.round((float) Math.sqrt(dx * dx + dy * dy));
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        // Translating to the parent end and rotating by atan2(dy, dx) lets the strip be filled
        // along the local x axis from 0 to len.
        pose.translate(x1, y1);
        pose.rotate((float) Math.atan2(dy, dx));
        // The border pass fills a 3-pixel black band from y -1 to 2, framing the 1-pixel line the
        // other pass fills from y 0 to 1.
        if (border) {
            g.fill(0, -1, len, 2, 0xFF000000);
        } else {
            // The line colour follows this child widget's progress, not the parent's.
            boolean done = advancementProgress != null && advancementProgress.isDone();
            g.fill(0, 0, len, 1, done ? 0xFFFFFFFF : 0xFF9A9A8E);
        }
        // Popping restores the pose so later drawing is not rotated.
        pose.popMatrix();
    }
}
