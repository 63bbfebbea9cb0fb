// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
	private final String name;
	private final Location spawn;

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() { return name; }
	public Location getSpawnLocation() { return spawn; }

	// The plug-in spawns fireworks alone.
	public <T> T spawn(Location location, Class<T> clazz) { return clazz.cast(new Firework(location)); }
}
