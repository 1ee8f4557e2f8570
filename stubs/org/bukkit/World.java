// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {

	private final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return entities;
	}

	/**
	 * Spawns an ArmorStand whatever type is asked for, unlike Bukkit.
	 */
	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		T e = type.cast(new ArmorStand(loc));
		entities.add(e);
		return e;
	}

}
