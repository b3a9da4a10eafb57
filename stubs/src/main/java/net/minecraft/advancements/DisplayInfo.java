package net.minecraft.advancements;

import com.google.gson.JsonElement;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's advancement display: what the tab shows, and where. */
public class DisplayInfo {

    /**
     * The icon is kept as raw JSON here, where the game holds an item stack.
     */
    private final JsonElement icon;
    private final Component title;
    private final Component description;
    private final Optional<Identifier> background;
    private final AdvancementType type;
    private final boolean showToast;
    private final boolean announceChat;
    private final boolean hidden;
    private float x;
    private float y;

    public DisplayInfo(JsonElement icon, Component title, Component description, Optional<Identifier> background,
                       AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.background = background;
        this.type = type;
        this.showToast = showToast;
        this.announceChat = announceChat;
        this.hidden = hidden;
    }

    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public JsonElement getIcon() { return icon; }
    public Component getTitle() { return title; }
    public Component getDescription() { return description; }
    public Optional<Identifier> getBackground() { return background; }
    public AdvancementType getType() { return type; }
    public boolean shouldShowToast() { return showToast; }
    public boolean shouldAnnounceChat() { return announceChat; }
    public boolean isHidden() { return hidden; }
}
