package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's splash renderer: the yellow text tilted beside the logo. */
public class SplashRenderer {

    private final Component splash;

    public SplashRenderer(Component splash) {
        this.splash = splash;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int width) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(width / 2 + 123f, 69f);
        graphics.pose().rotate((float) Math.toRadians(-20));
        // Unlike the game, no pulsing scale and no centring on the point.
        graphics.text(splash.text(), 0, 0, 0xFFFFFF00);
        graphics.pose().popMatrix();
    }
}
