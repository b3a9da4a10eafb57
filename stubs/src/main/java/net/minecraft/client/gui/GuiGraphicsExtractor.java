/*
 * Nothing is drawn, unlike the game: each call prints its corners mapped through the pose, and
 * text is sized as 6 px per character, 8 high.
 */
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.joml.*;

/** Stand-in for Minecraft's GUI renderer: each call prints what it draws, two corners after the pose, and its colour. */
public class GuiGraphicsExtractor {

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int guiHeight;

    public GuiGraphicsExtractor(int guiHeight) {
        this.guiHeight = guiHeight;
    }

    public Matrix3x2fStack pose() { return pose; }
    public int guiHeight() { return guiHeight; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        print("fill", x1, y1, x2, y2, color);
    }

    public void blit(RenderPipelines pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
        print("blit " + texture, x, y, x + width, y + height, color);
    }

    public void blitSprite(RenderPipelines pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        print("sprite " + sprite, x, y, x + width, y + height, color);
    }

    public void text(String text, int x, int y, int color) {
        print("text " + text, x, y, x + 6 * text.length(), y + 8, color);
    }

    private void print(String what, float x1, float y1, float x2, float y2, int color) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f b = pose.transformPosition(x2, y2, new Vector2f());
        System.out.println(String.format(Locale.ROOT, "%s %.1f,%.1f %.1f,%.1f %08x", what, a.x, a.y, b.x, b.y, color));
    }
}
