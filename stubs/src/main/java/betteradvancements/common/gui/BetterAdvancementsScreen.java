package betteradvancements.common.gui;

import betteradvancements.common.advancements.BetterDisplayInfo;

import java.util.*;

import net.minecraft.advancements.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Better Advancements' screen: a widget for each displayed advancement, drawn at the zoom. */
public class BetterAdvancementsScreen extends Screen {

    public static float zoom = 1;

    protected int internalWidth;
    protected int internalHeight;
    private final List<BetterAdvancementWidget> widgets = new ArrayList<>();

    public BetterAdvancementsScreen(AdvancementTree tree, Set<String> done, boolean directLines) {
        super(new Component("Advancements"));
        tree.roots().forEach(root -> add(root, null, done, new BetterDisplayInfo(directLines)));
    }

    private void add(AdvancementNode node, BetterAdvancementWidget parent, Set<String> done, BetterDisplayInfo info) {
        if (node.holder().value().display().isPresent()) {
            parent = new BetterAdvancementWidget(node, parent, new AdvancementProgress(done.contains(node.holder().id().toString())), info);
            widgets.add(parent);
        }
        for (AdvancementNode child : node.children()) {
            add(child, parent, done, info);
        }
    }

    @Override
    protected void init() {
        internalHeight = height - 40;
        internalWidth = width - 32;
    }

    /**
     * Unlike the mod, which draws one chosen tab inside its window with a background, this draws
     * every root's widgets together and prints the inner size and zoom first.
     */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        System.out.println("screen " + internalWidth + "x" + internalHeight + " zoom " + zoom);
        graphics.pose().pushMatrix();
        graphics.pose().scale(zoom);
        for (boolean border : new boolean[] {true, false}) {
            widgets.stream().filter(w -> w.parent != null).forEach(w -> w.drawConnection(graphics, w.parent, 16, 20, border));
        }
        widgets.forEach(w -> w.draw(graphics, 16, 20));
        float mx = mouseX / zoom - 16;
        float my = mouseY / zoom - 20;
        widgets.stream().filter(w -> mx >= w.x && mx < w.x + 26 && my >= w.y && my < w.y + 26).forEach(w -> w.drawHover(graphics, 16, 20));
        graphics.pose().popMatrix();
    }
}
