package net.minecraft.network.chat;

/** Stand-in for Minecraft's text component: plain text only. */
public record Component(String text) {

    @Override
    public String toString() {
        return text;
    }
}
