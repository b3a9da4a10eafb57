package net.minecraft.advancements;

import com.google.gson.JsonElement;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's advancement; rewards, criteria and requirements stay as read. */
public record Advancement(Optional<Identifier> parent, Optional<DisplayInfo> display, JsonElement rewards,
                          JsonElement criteria, JsonElement requirements, boolean sendsTelemetryEvent,
                          Optional<Component> name) {
}
