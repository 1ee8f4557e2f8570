// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {

	private Location loc;

	protected Entity(Location loc) {
		this.loc = loc;
	}

	// a fresh Location at each call, as a server gives
	public Location getLocation() {
		// Pitch always reads 0, unlike a server.
		return new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), 0);
	}

	public World getWorld() {
		return loc.getWorld();
	}

	public void teleport(Location loc) {
		this.loc = loc;
	}

}
