// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Collection<Player> getOnlinePlayers() { return server.online; }
	/**
	 * Only the world named world exists here.
	 */
	public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
}
