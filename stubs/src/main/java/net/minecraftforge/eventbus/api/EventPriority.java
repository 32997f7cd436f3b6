package net.minecraftforge.eventbus.api;

/**
 * Stand-in for Forge's EventPriority.
 */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
