package net.minecraft.advancements;

/** Stand-in for Minecraft's advancement progress: only whether it is done. */
public record AdvancementProgress(boolean isDone) {
}
