// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.util;

public class EulerAngle {

	private final double x, y, z;

	public EulerAngle(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

}
