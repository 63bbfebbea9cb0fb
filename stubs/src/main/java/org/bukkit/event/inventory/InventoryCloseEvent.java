// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

/**
 * Not a Bukkit Event subclass, unlike the real event.
 */
public class InventoryCloseEvent {
	private final InventoryView view;
	public InventoryCloseEvent(InventoryView view) { this.view = view; }
	public Player getPlayer() { return view.getPlayer(); }
	public InventoryView getView() { return view; }
	public Inventory getInventory() { return view.getTopInventory(); }
}
