package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft's Resource: one file of a pack. */
public record Resource(URI uri) {

    public BufferedReader openAsReader() throws IOException {
        return new BufferedReader(new InputStreamReader(uri.toURL().openStream(), StandardCharsets.UTF_8));
    }
}
