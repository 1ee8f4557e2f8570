// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() { return owner; }
	public void setOwner(String owner) { this.owner = owner; }

}
