package net.minecraft.advancements;

import java.util.List;

/** Stand-in for Minecraft's advancement tree node: a holder and its children. */
public record AdvancementNode(AdvancementHolder holder, List<AdvancementNode> children) {
}
