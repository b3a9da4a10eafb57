package net.minecraft.resources;

/** Stand-in for Minecraft's Identifier: a namespace and a path, written ns:path. */
public record Identifier(String getNamespace, String getPath) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Null when the text is no valid id; without a colon the namespace is minecraft. */
    public static Identifier tryParse(String text) {
        String[] parts = text.contains(":") ? text.split(":", 2) : new String[] {"minecraft", text};
        return parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new Identifier(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
