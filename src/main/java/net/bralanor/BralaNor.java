/*
 * Marks the NeoForge mod entry point and holds the mod id, pack display name and the logger shared
 * by other classes.
 */
package net.bralanor;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("dum_progress")
public class BralaNor {
    public static final String MOD_ID = "dum_progress";
    public static final String PACK_NAME = "Misty Dale";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
