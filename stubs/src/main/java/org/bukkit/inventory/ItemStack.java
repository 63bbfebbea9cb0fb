// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.io.Serializable;

public class ItemStack implements Serializable {
	private final String type;
	private final int amount;

	/**
	 * The type is free text, not Bukkit's Material.
	 */
	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() { return type + " x" + amount; }
}
