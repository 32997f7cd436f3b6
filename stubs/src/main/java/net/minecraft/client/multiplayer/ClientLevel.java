/*
 * Adding an entity replaces any with its id, and iteration follows id order.
 */
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's client level: its entities by id.
 */
public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new TreeMap<>();

    public void addEntity(Entity entity) {
        this.entities.put(entity.m_19879_(), entity);
    }

    public Entity m_6815_(int id) {
        return this.entities.get(id);
    }

    public Collection<Entity> m_104735_() {
        return this.entities.values();
    }
}
