package net.minecraft.client.gui.screens.advancements;

import java.util.Locale;

import net.minecraft.advancements.AdvancementType;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's advancement widget state, which picks the game's frame sprite. */
public enum AdvancementWidgetType {
    OBTAINED,
    UNOBTAINED;

    public Identifier frameSprite(AdvancementType type) {
        return Identifier.fromNamespaceAndPath("minecraft",
            "advancements/" + type.getSerializedName() + "_frame_" + name().toLowerCase(Locale.ROOT));
    }
}
