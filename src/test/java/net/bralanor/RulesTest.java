package net.bralanor;

import java.util.HashMap;
import java.util.List;

import net.minecraft.advancements.AdvancementTree;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

/** What the start can't reach: the mod ships both tables and the path root. */
class RulesTest {

    @Test
    void missingTableOrRootLeavesAdvancementsAlone() {
        // the client side holds no data tables
        assertDoesNotThrow(() -> Reparent.apply(new HashMap<>(), new ResourceManager("assets", List.of())));
        assertDoesNotThrow(() -> WebLayout.apply(new AdvancementTree(), new ResourceManager("data", List.of())));
    }
}
