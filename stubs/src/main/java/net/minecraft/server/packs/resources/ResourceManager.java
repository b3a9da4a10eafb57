/*
 * Stands in for Minecraft's ResourceManager interface as a concrete class, built from pack folders
 * plus the mod roots that hold a neoforge.mods.toml.
 */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's resources: assets/ or data/ of the packs, then of each mod's root, then the stand-in's own. */
public class ResourceManager {

    private final String type;
    private final List<Path> roots;

    public ResourceManager(String type, List<Path> packs) throws IOException, URISyntaxException {
        this.type = type;
        this.roots = new ArrayList<>(packs);
        for (URL mod : Collections.list(getClass().getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            roots.add(Path.of(mod.toURI()).getParent().getParent());
        }
        roots.replaceAll(root -> root.resolve(type));
    }

    public Optional<Resource> getResource(Identifier id) {
        String file = id.getNamespace() + "/" + id.getPath();
        return roots.stream().map(root -> root.resolve(file)).filter(Files::isRegularFile).findFirst().map(f -> new Resource(f.toUri()))
            .or(() -> Optional.ofNullable(getClass().getClassLoader().getResource(type + "/" + file)).map(u -> new Resource(URI.create(u.toString()))));
    }

    /** Every file below the folder in each namespace, by id; an earlier root wins. */
    public Map<Identifier, Resource> listResources(String folder) throws IOException {
        // Unlike Minecraft's listResources, which also takes a predicate on ids, this one has no
        // filter and never falls back to the class path as getResource does.
        Map<Identifier, Resource> found = new LinkedHashMap<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.isDirectory(root) ? Files.walk(root) : Stream.empty()) {
                for (Path f : files.filter(Files::isRegularFile).sorted().toList()) {
                    String[] at = root.relativize(f).toString().replace('\\', '/').split("/", 2);
                    if (at.length == 2 && at[1].startsWith(folder + "/")) {
                        found.putIfAbsent(Identifier.fromNamespaceAndPath(at[0], at[1]), new Resource(f.toUri()));
                    }
                }
            }
        }
        return found;
    }
}
