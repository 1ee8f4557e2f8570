// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.entity;

import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

	private final boolean op;
	private final Consumer<String> chat;

	public Player(Location loc, boolean op, Consumer<String> chat) {
		super(loc);
		this.op = op;
		this.chat = chat;
	}

	public void sendMessage(String msg) {
		chat.accept(msg);
	}

	// an op has every permission, anyone else none
	public boolean hasPermission(String perm) {
		return op;
	}

}
