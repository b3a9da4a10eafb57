package net.bralanor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Moves the tree roots listed in reparent.json under the parent named there, so they show
 * up inside that parent's tab. A moved root loses its tab background. Entries whose
 * advancement already has a parent, or whose parent is unknown, are skipped.
 */
public final class Reparent {

    private static final Identifier TABLE = Identifier.fromNamespaceAndPath(BralaNor.MOD_ID, "reparent.json");

    private Reparent() {}

    /**
     * Returns with the map unchanged when the table is missing or unreadable. Keys of the map are
     * advancement ids.
     */
    public static void apply(Map<Identifier, Advancement> map, ResourceManager resources) {
        Optional<Resource> res = resources.getResource(TABLE);
        if (res.isEmpty()) {
            return;
        }
        JsonObject table;
        try (Reader r = res.get().openAsReader()) {
            table = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            BralaNor.LOG.warn("reparent table unreadable, other trees keep their own tabs", e);
            return;
        }
        // Build changed copies and one final map mutation: the map may be read-only,
        // so no partial in-place edits.
        Map<Identifier, Advancement> changed = new HashMap<>();
        int moved = 0;
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            // tryParse gives null for a malformed id, and such entries are skipped below without a
            // log line.
            Identifier id = Identifier.tryParse(e.getKey());
            Identifier parent = Identifier.tryParse(e.getValue().getAsString());
            Advancement a = id == null ? null : map.get(id);
            // Only roots move, so an advancement that already has a parent keeps it. The parent is
            // checked against the original map, so a parent that is moved in this same run is
            // still accepted.
            if (a == null || parent == null || a.parent().isPresent()
                || !map.containsKey(parent)) {
                continue;
            }
            // The empty Optional takes the place of the background, which drops the tab. All other
            // display fields are carried over.
            Optional<DisplayInfo> display = a.display().map(d -> new DisplayInfo(
                d.getIcon(), d.getTitle(), d.getDescription(), Optional.empty(), d.getType(),
                d.shouldShowToast(), d.shouldAnnounceChat(), d.isHidden()));
            // Advancement is immutable, so a rebuilt copy replaces the old one under the same id.
            changed.put(id, new Advancement(Optional.of(parent), display, a.rewards(), a.criteria(),
                a.requirements(), a.sendsTelemetryEvent(), a.name()));
            moved++;
        }
        try {
            map.putAll(changed);
        } catch (UnsupportedOperationException e) {
            BralaNor.LOG.warn("reparent: advancement map is read-only here, other trees keep their own tabs");
            return;
        }
        // moved counts accepted entries, while table.size() also counts skipped ones. For example,
        // "3 of 5".
        BralaNor.LOG.info("reparent: {} of {} tree roots moved into the tab", moved, table.size());
    }
}
