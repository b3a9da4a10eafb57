package betteradvancements.common.gui;

import betteradvancements.common.advancements.BetterDisplayInfo;

import net.minecraft.advancements.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;
import net.minecraft.client.renderer.RenderPipelines;

/** Stand-in for Better Advancements' widget: a 26 px frame at the display position, and the line to its parent. */
public class BetterAdvancementWidget {

    protected int x;
    protected int y;
    protected final BetterDisplayInfo betterDisplayInfo;
    private AdvancementProgress advancementProgress;
    private final AdvancementNode advancementNode;
    private final AdvancementType type;
    final BetterAdvancementWidget parent;

    BetterAdvancementWidget(AdvancementNode node, BetterAdvancementWidget parent, AdvancementProgress progress, BetterDisplayInfo info) {
        this.advancementNode = node;
        this.parent = parent;
        this.advancementProgress = progress;
        this.betterDisplayInfo = info;
        DisplayInfo display = node.holder().value().display().orElseThrow();
        this.type = display.getType();
        this.x = Math.round(display.getX() * 32);
        this.y = Math.round(display.getY() * 27);
    }

    public int getX() { return x; }
    public int getY() { return y; }

    AdvancementWidgetType state() {
        return advancementProgress.isDone() ? AdvancementWidgetType.OBTAINED : AdvancementWidgetType.UNOBTAINED;
    }

    /**
     * Only the frame sprite is drawn, without the advancement's item icon that the mod also draws.
     */
    public void draw(GuiGraphicsExtractor graphics, int ox, int oy) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, state().frameSprite(type), ox + x, oy + y, 26, 26, betterDisplayInfo.getIconColor(state()));
    }

    /**
     * Hovering draws the frame again, where the mod draws the title bar and description.
     */
    public void drawHover(GuiGraphicsExtractor graphics, int ox, int oy) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, state().frameSprite(type), ox + x, oy + y, 26, 26, betterDisplayInfo.getIconColor(state()));
    }

    /** Across, then down; the border pass is 1 px wider each side. */
    public void drawConnection(GuiGraphicsExtractor graphics, BetterAdvancementWidget parent, int ox, int oy, boolean border) {
        int px = ox + parent.x + 13, py = oy + parent.y + 13, cx = ox + x + 13, cy = oy + y + 13;
        int w = border ? 1 : 0;
        int color = border ? 0xFF000000 : advancementProgress.isDone() ? 0xFFFFFFFF : 0xFF9A9A8E;
        graphics.fill(Math.min(px, cx) - w, py - w, Math.max(px, cx) + 1 + w, py + 1 + w, color);
        graphics.fill(cx - w, Math.min(py, cy) - w, cx + 1 + w, Math.max(py, cy) + 1 + w, color);
    }
}
