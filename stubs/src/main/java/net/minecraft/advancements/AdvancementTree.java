package net.minecraft.advancements;

import java.util.*;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's advancement tree; advancements whose parent never comes are left out. */
public class AdvancementTree {

    private final Map<Identifier, AdvancementNode> nodes = new HashMap<>();
    private final List<AdvancementNode> roots = new ArrayList<>();

    public void addAll(Collection<AdvancementHolder> holders) {
        List<AdvancementHolder> left = new ArrayList<>(holders);
        // each pass adds those whose parent is in by now
        while (left.removeIf(this::tryInsert)) {
        }
    }

    private boolean tryInsert(AdvancementHolder holder) {
        AdvancementNode parent = holder.value().parent().map(nodes::get).orElse(null);
        if (parent == null && holder.value().parent().isPresent()) {
            return false;
        }
        AdvancementNode node = new AdvancementNode(holder, new ArrayList<>());
        nodes.put(holder.id(), node);
        (parent == null ? roots : parent.children()).add(node);
        return true;
    }

    public AdvancementNode get(Identifier id) { return nodes.get(id); }
    public List<AdvancementNode> roots() { return roots; }
}
