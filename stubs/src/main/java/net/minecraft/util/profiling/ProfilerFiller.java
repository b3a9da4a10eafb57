package net.minecraft.util.profiling;

/** Stand-in for Minecraft's profiler; nothing here measures. */
public interface ProfilerFiller {
}
