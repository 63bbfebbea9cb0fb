// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends CommandSender implements InventoryHolder {
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	public boolean playedBefore;
	public InventoryView view;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	/**
	 * The same name always gives the same UUID, but not Bukkit's offline-mode one.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
	public boolean hasPlayedBefore() { return playedBefore; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }

	public void teleport(Location location) {
		this.location = location;
		System.out.println(getName() + " teleported to " + location);
	}

	/**
	 * The location, volume and pitch are ignored here.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(getName() + " hears " + sound); }

	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() { System.out.println(getName() + " inventory: " + inventory); }

	public void openInventory(Inventory inventory) {
		view = new InventoryView(this, inventory);
		System.out.println(getName() + " opened \"" + view.getTitle() + "\" of " + inventory.getSize() + " slots: " + inventory);
	}
}
