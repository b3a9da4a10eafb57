package net.minecraft.server;

import com.google.gson.*;

import java.io.*;
import java.util.*;

import net.minecraft.advancements.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.profiling.ProfilerFiller;

/** Stand-in for Minecraft's server advancement manager: reads the advancements; apply builds and lays out the tree. */
public class ServerAdvancementManager {

    private AdvancementTree tree = new AdvancementTree();

    public AdvancementTree tree() { return tree; }

    public void reload(ResourceManager resources) throws IOException {
        Map<Identifier, Advancement> map = new LinkedHashMap<>();
        for (Map.Entry<Identifier, Resource> e : resources.listResources("advancement").entrySet()) {
            String path = e.getKey().getPath();
            // advancement/NAME.json holds NAME
            try (Reader r = e.getValue().openAsReader()) {
                map.put(Identifier.fromNamespaceAndPath(e.getKey().getNamespace(), path.substring(12, path.length() - 5)),
                    read(JsonParser.parseReader(r).getAsJsonObject()));
            }
        }
        apply(map, resources, null);
    }

    private static Advancement read(JsonObject json) {
        Optional<DisplayInfo> display = Optional.ofNullable(json.getAsJsonObject("display")).map(d -> new DisplayInfo(
            d.get("icon"), new Component(String.valueOf(d.get("title"))), new Component(String.valueOf(d.get("description"))),
            Optional.ofNullable(d.get("background")).map(b -> Identifier.tryParse(b.getAsString())),
            AdvancementType.valueOf(d.has("frame") ? d.get("frame").getAsString().toUpperCase(Locale.ROOT) : "TASK"),
            flag(d, "show_toast", true), flag(d, "announce_to_chat", true), flag(d, "hidden", false)));
        // An unparsable parent id leaves no parent here, making a root; the game's codec rejects
        // the file.
        return new Advancement(Optional.ofNullable(json.get("parent")).map(p -> Identifier.tryParse(p.getAsString())),
            display, json.get("rewards"), json.get("criteria"), json.get("requirements"),
            flag(json, "sends_telemetry_event", false), Optional.empty());
    }

    private static boolean flag(JsonObject json, String key, boolean absent) {
        return json.has(key) ? json.get(key).getAsBoolean() : absent;
    }

    protected void apply(Map<Identifier, Advancement> map, ResourceManager resources, ProfilerFiller profiler) {
        AdvancementTree built = new AdvancementTree();
        built.addAll(map.entrySet().stream().map(e -> new AdvancementHolder(e.getKey(), e.getValue())).toList());
        for (AdvancementNode root : built.roots()) {
            if (root.holder().value().display().isPresent()) {
                layout(root, 0, new int[1]);
            }
        }
        tree = built;
    }

    /** A plain layout: x is the depth, y the place in depth-first order. */
    private static void layout(AdvancementNode node, int depth, int[] row) {
        // Unlike the game's tree placement, which spreads siblings and subtrees apart, x is only
        // the depth and y a depth-first counter that restarts for each root.
        node.holder().value().display().ifPresent(d -> d.setLocation(depth, row[0]++));
        node.children().forEach(child -> layout(child, depth + 1, row));
    }
}
