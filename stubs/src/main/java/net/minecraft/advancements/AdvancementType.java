package net.minecraft.advancements;

import java.util.Locale;

/** Stand-in for Minecraft's advancement frame type. */
public enum AdvancementType {
    TASK,
    CHALLENGE,
    GOAL;

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
