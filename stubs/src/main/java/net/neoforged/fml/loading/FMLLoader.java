/*
 * Unlike NeoForge's FMLLoader, this is itself the class loader and launcher, transforming each
 * class outside PARENT_FIRST through one Mixin transformer.
 */
package net.neoforged.fml.loading;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for NeoForge's loader and the game's start: applies the mixin configs of each mod's
 * META-INF/neoforge.mods.toml, constructs its @Mod classes and runs the game, all classes transformed.
 */
public class FMLLoader extends ClassLoader {

    private static final Pattern PARENT_FIRST = Pattern.compile("(java|javax|jdk|sun|com\\.sun|org\\.spongepowered"
        + "|org\\.objectweb\\.asm|com\\.google|org\\.junit|org\\.apache\\.maven|net\\.neoforged\\.fml\\.loading)\\..*");
    private static IMixinTransformer transformer;

    private FMLLoader() {
        super(FMLLoader.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        FMLLoader loader = new FMLLoader();
        List<URL> mods = Collections.list(loader.getResources("META-INF/neoforge.mods.toml"));
        setup(mods);
        for (URL toml : mods) {
            try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null
                            && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals("Lnet/neoforged/fml/common/Mod;"))) {
                        System.out.println("mod " + node.name.replace('/', '.'));
                        // Only a public no-argument constructor is used, whereas NeoForge can also
                        // pass a @Mod constructor the mod's event bus, container or dist.
                        loader.loadClass(node.name.replace('/', '.')).getConstructor().newInstance();
                    }
                }
            }
        }
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static synchronized void setup(List<URL> mods) throws Exception {
        if (transformer != null) {
            return;
        }
        MixinBootstrap.init();
        for (URL toml : mods) {
            // Configs are read by a regex over the toml text, not by a TOML parser.
            Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
            while (config.find()) {
                Mixins.addConfiguration(config.group(1));
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Without a launcher nothing moves the environment on, and no config applies before DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = ((FMLMixinService) MixinService.getService()).createTransformer();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.matcher(name).matches()) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (Exception e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
