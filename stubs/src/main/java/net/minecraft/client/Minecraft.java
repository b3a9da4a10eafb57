package net.minecraft.client;

/** Stand-in for the Minecraft client: one instance holding the options and the language. */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();

    public static Minecraft getInstance() { return INSTANCE; }
    public LanguageManager getLanguageManager() { return new LanguageManager(); }

    public static class Options {
        public String languageCode = "en_us";
    }

    public class LanguageManager {
        public String getSelected() { return options.languageCode; }
    }
}
