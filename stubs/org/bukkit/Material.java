// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit;

/**
 * Only twelve of Bukkit's materials exist here; other names give null.
 */
public enum Material {
	AIR, STICK, DIAMOND_SWORD, SKULL_ITEM, DIAMOND_HELMET, IRON_CHESTPLATE, GOLD_LEGGINGS, CHAINMAIL_BOOTS,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS;

	public static Material getMaterial(String name) {
		for(Material m : values())
			if(m.name().equals(name))
				return m;
		return null;
	}
}
