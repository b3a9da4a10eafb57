package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's advancement holder: an advancement with its id. */
public record AdvancementHolder(Identifier id, Advancement value) {
}
