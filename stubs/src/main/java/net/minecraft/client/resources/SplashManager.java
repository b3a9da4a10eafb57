package net.minecraft.client.resources;

import java.io.*;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

/** Stand-in for Minecraft's splash loader: the game's own splashes come from minecraft:texts/splashes.txt. */
public class SplashManager {

    public List<Component> prepare(ResourceManager resources, ProfilerFiller profiler) {
        try (BufferedReader r = resources.getResource(Identifier.fromNamespaceAndPath("minecraft", "texts/splashes.txt"))
                .orElseThrow().openAsReader()) {
            return r.lines().map(SplashManager::literalSplash).toList();
        } catch (IOException e) {
            // A read failure throws here, unlike Minecraft, which gives an empty splash list.
            throw new UncheckedIOException(e);
        }
    }

    public static Component literalSplash(String text) {
        return new Component(text);
    }
}
