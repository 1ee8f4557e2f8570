// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit;

public final class Bukkit {

	/**
	 * Fixed here; Bukkit reports the running server's version.
	 */
	public static String getBukkitVersion() {
		return "1.8.8-R0.1-SNAPSHOT";
	}

}
