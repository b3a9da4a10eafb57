package net.minecraft.client.renderer;

/** Stand-in for Minecraft's render pipelines: only a name to pass along. */
public enum RenderPipelines {
    GUI_TEXTURED
}
