package net.bralanor.client;

import java.util.Map;

import net.bralanor.BralaNor;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;
import net.minecraft.resources.Identifier;

/**
 * Per-origin frame styles. Each styled namespace has its own obtained and unobtained frame
 * sprites; widgets of namespaces without a style keep the game's templates.
 */
public final class FrameStyles {

    // Advancement namespace to frame style folder.
    private static final Map<String, String> BY_NAMESPACE = Map.ofEntries(
        Map.entry(BralaNor.MOD_ID, "misty"),
        Map.entry("twilightforest", "twilight"),
        Map.entry("graveyard", "graveyard"),
        Map.entry("gravestone", "stone"),
        Map.entry("farmersdelight", "farmers"),
        Map.entry("croptopia", "croptopia"),
        Map.entry("saros_fruit_trees_mod", "orchard"),
        Map.entry("adorn", "adorn"),
        Map.entry("spider_overhaul", "spider"),
        Map.entry("friendsandfoes", "copper"),
        Map.entry("naturalist", "naturalist"));

    private FrameStyles() {}

    /** The styled frame, or null when the game's own template applies. */
    public static Identifier sprite(Identifier advancement, AdvancementWidgetType state, AdvancementType type) {
        // The namespace must match exactly. Unmapped namespaces return null, so callers fall back
        // to the game's templates.
        String style = BY_NAMESPACE.get(advancement.getNamespace());
        if (style == null) {
            return null;
        }
        // Every state other than OBTAINED uses the unobtained sprite.
        String s = state == AdvancementWidgetType.OBTAINED ? "obtained" : "unobtained";
        // A croptopia goal that is obtained gives
        // dum_progress:frames/croptopia/goal_frame_obtained. So each style folder needs every type
        // in both states.
        return Identifier.fromNamespaceAndPath(BralaNor.MOD_ID,
            "frames/" + style + "/" + type.getSerializedName() + "_frame_" + s);
    }
}
