/*
 * Unlike the game's entry point, which starts the client, this reads test options, prints the
 * splashes, draws one title frame, loads the advancements and draws the advancement screen once,
 * then returns.
 */
package net.minecraft.client.main;

import betteradvancements.common.gui.BetterAdvancementsScreen;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;

/** Stand-in for the game's run, played once: splashes, title screen, server advancements, Better Advancements screen. */
public class Main {

    public static void main(String[] args) throws Exception {
        int[] size = {854, 480};
        int[] mouse = {-1, -1};
        List<Path> packs = new ArrayList<>();
        Set<String> done = Set.of();
        boolean directLines = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--lang" -> Minecraft.getInstance().options.languageCode = args[++i];
                case "--size" -> size = numbers(args[++i].split("x"));
                case "--pack" -> packs.add(Path.of(args[++i]));
                case "--done" -> done = Set.of(args[++i].split(","));
                case "--direct-lines" -> directLines = true;
                case "--mouse" -> mouse = numbers(args[++i].split(","));
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        List<Component> splashes = new SplashManager().prepare(new ResourceManager("assets", packs), null);
        splashes.forEach(s -> System.out.println("splash " + s));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(size[1]);
        new LogoRenderer().extractRenderState(graphics, size[0], 1f);
        // The first splash is shown, where the game picks one at random.
        new SplashRenderer(splashes.get(0)).extractRenderState(graphics, size[0]);

        ServerAdvancementManager advancements = new ServerAdvancementManager();
        advancements.reload(new ResourceManager("data", packs));
        advancements.tree().roots().forEach(Main::print);

        BetterAdvancementsScreen screen = new BetterAdvancementsScreen(advancements.tree(), done, directLines);
        screen.init(size[0], size[1]);
        screen.render(graphics, mouse[0], mouse[1]);
    }

    private static int[] numbers(String[] pair) {
        return new int[] {Integer.parseInt(pair[0]), Integer.parseInt(pair[1])};
    }

    private static void print(AdvancementNode node) {
        System.out.println("advancement " + node.holder().id() + " parent " + node.holder().value().parent().map(Object::toString).orElse("-")
            + node.holder().value().display().map(d -> " x " + d.getX() + " y " + d.getY() + " background "
                + d.getBackground().map(Object::toString).orElse("-")).orElse(""));
        node.children().forEach(Main::print);
    }
}
