package net.bralanor.client;

import net.bralanor.BralaNor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Title screen art: the language-matched logo and subtitle, plus the splash position
 * derived from where they were drawn.
 */
public final class TitleLogo {

    record Art(Identifier logo, int logoTexH, Identifier subtitle) {
        static Art of(String lang, int logoTexH) {
            return new Art(
                Identifier.fromNamespaceAndPath(BralaNor.MOD_ID,
                    "textures/gui/title/logo_" + lang + ".png"), logoTexH,
                Identifier.fromNamespaceAndPath(BralaNor.MOD_ID,
                    "textures/gui/title/subtitle_" + lang + ".png"));
        }
    }

    /**
     * The second argument is the logo texture height in pixels at LOGO_TEX_W width.
     */
    static final Art RU = Art.of("ru", 306);
    static final Art EN = Art.of("en", 241);

    // logo tex: 960 wide; subtitle tex: 512x64 with art in the top 56 rows
    static final int LOGO_TEX_W = 960;
    static final int SUB_TEX_W = 512;
    static final int SUB_TEX_H = 64;
    static final int SUB_SRC_H = 56;
    // logo at most 256 wide, subtitle 128x14, overlapping the logo's bottom by 4
    static final int MAX_W = 256;
    static final int SUB_W = 128;
    static final int SUB_H = 14;
    static final int SUB_OVERLAP = 4;

    // Splash position, updated on every draw; starts at the game's own values.
    public static float splashX = 123;
    public static float splashY = 69;

    private TitleLogo() {}

    static Art art() {
        // Russian art for Russian locales, English art otherwise
        return Minecraft.getInstance().getLanguageManager().getSelected().startsWith("ru") ? RU : EN;
    }

    /** Draws the logo and subtitle at the computed position; color carries the slide alpha. */
    public static void draw(GuiGraphicsExtractor graphics, int width, int color, int top) {
        Art art = art();
        int w = Math.min(MAX_W, width - 16);
        // Keeps the texture aspect. At w 256 the English logo is 256*241/960, about 64, and the
        // Russian one is about 82.
        int h = Math.round((float) w * art.logoTexH() / LOGO_TEX_W);
        // Only the default top of 30 is adjusted; any other top is used as given.
        if (top == 30) {
            // keep logo and subtitle above the bottom line, shrinking the logo if it doesn't fit
            int bottom = graphics.guiHeight() / 4 + 32 - 4;
            // Top never goes above 6, so the logo may still need shrinking below.
            top = Math.max(6, Math.min(top, bottom - (h + SUB_H - SUB_OVERLAP)));
            int fit = bottom - top - SUB_H + SUB_OVERLAP;
            if (h > fit) {
                // The logo height is never less than 20, even if the pair then crosses the line.
                // Width is recomputed to keep the aspect.
                h = Math.max(20, fit);
                w = Math.round(h * (float) LOGO_TEX_W / art.logoTexH());
            }
        }
        graphics.blit(RenderPipelines.GUI_TEXTURED, art.logo(), width / 2 - w / 2, top, 0, 0, w, h, LOGO_TEX_W, art.logoTexH(), LOGO_TEX_W, art.logoTexH(), color);
        // Samples only the top 56 source rows of the 64-row subtitle texture.
        graphics.blit(RenderPipelines.GUI_TEXTURED, art.subtitle(), width / 2 - SUB_W / 2, top + h - SUB_OVERLAP, 0, 0, SUB_W, SUB_H, SUB_TEX_W, SUB_SRC_H, SUB_TEX_W, SUB_TEX_H, color);
        // SplashRendererMixin reads these on the next splash render. splashY sits 60% of the way
        // down the logo.
        splashX = w / 2f + 8f;
        splashY = top + h * 0.6f;
    }

}
