/*
 * Repositions the advancement tree under the path root using an id-to-[x, y] table from the mod's
 * resources, writing locations straight into each node's DisplayInfo. apply walks the tree
 * breadth-first from the root, so rows for unlisted advancements follow that visiting order, and
 * the root itself is placed too. Nothing changes when the root or the table is absent, or when the
 * table fails to parse.
 */
package net.bralanor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Places the advancements below the path root at the coordinates given in web_layout.json.
 * Advancements missing from the table are stacked, in breadth-first order, in a column two
 * cells right of the table's largest x.
 */
public final class WebLayout {

    private static final Identifier ROOT = Identifier.fromNamespaceAndPath(BralaNor.MOD_ID,
        "path/root");
    private static final Identifier TABLE = Identifier.fromNamespaceAndPath(BralaNor.MOD_ID,
        "web_layout.json");

    private WebLayout() {}

    public static void apply(AdvancementTree tree, ResourceManager resources) {
        AdvancementNode root = tree.get(ROOT);
        Optional<Resource> res = resources.getResource(TABLE);
        if (root == null || res.isEmpty()) {
            return;
        }
        JsonObject table;
        try (Reader r = res.get().openAsReader()) {
            table = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            BralaNor.LOG.warn("web layout table unreadable, keeping the tree layout", e);
            return;
        }
        // The extra column sits at the largest x plus two, and maxX starts at 0, so an empty table
        // or only negative x values puts it at x 2; x values 0, 3 and 5.5 put unlisted nodes at x
        // 7.5.
        float maxX = 0;
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            maxX = Math.max(maxX, e.getValue().getAsJsonArray().get(0).getAsFloat());
        }
        int known = 0;
        int extra = 0;
        ArrayDeque<AdvancementNode> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            AdvancementNode node = queue.poll();
            Optional<DisplayInfo> display = node.holder().value().display();
            // Nodes without display info get no position and use no row, but their children are
            // still queued.
            if (display.isPresent()) {
                JsonElement p = table.get(node.holder().id().toString());
                if (p != null) {
                    display.get().setLocation(p.getAsJsonArray().get(0).getAsFloat(),
                        p.getAsJsonArray().get(1).getAsFloat());
                    known++;
                } else {
                    // Unlisted nodes take rows 0, 1, 2 and so on in visit order, and extra doubles
                    // as the count logged at the end.
                    display.get().setLocation(maxX + 2, extra++);
                }
            }
            for (AdvancementNode child : node.children()) {
                queue.add(child);
            }
        }
        BralaNor.LOG.info("web layout: {} advancements placed, {} not in the table", known, extra);
    }
}
