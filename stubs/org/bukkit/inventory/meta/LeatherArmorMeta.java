// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	// the default colour of undyed leather
	private Color color = Color.fromBGR(0x40, 0x65, 0xA0);

	public Color getColor() { return color; }
	public void setColor(Color color) { this.color = color; }

}
