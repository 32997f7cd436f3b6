/*
 * Holds the shared mod identifier and a logger named after it, for use across the common code.
 */
package me.calrotia.owleaf_playback.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OwleafPlaybackCommon {
    public static final String MOD_ID = "owleaf_playback";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
