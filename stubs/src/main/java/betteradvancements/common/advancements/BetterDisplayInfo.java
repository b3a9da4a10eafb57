package betteradvancements.common.advancements;

import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;

/** Stand-in for Better Advancements' display settings: direct lines, and the frame tint by state. */
public record BetterDisplayInfo(boolean drawDirectLines) {

    public int getIconColor(AdvancementWidgetType state) {
        return state == AdvancementWidgetType.OBTAINED ? 0xFFDBA213 : 0xFFA0A0A0;
    }
}
