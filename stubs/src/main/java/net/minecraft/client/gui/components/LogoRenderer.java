package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's title logo renderer: the game's logo, centred, at top 30 by default. */
public class LogoRenderer {

    private static final Identifier LOGO = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/title/minecraft.png");

    public void extractRenderState(GuiGraphicsExtractor graphics, int width, float alpha) {
        extractRenderState(graphics, width, alpha, 30);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int width, float alpha, int top) {
        int color = Math.round(alpha * 255) << 24 | 0xFFFFFF;
        // Only the logo; the game also draws the edition strip below it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, LOGO, width / 2 - 128, top, 0, 0, 256, 44, 256, 64, 256, 64, color);
    }
}
