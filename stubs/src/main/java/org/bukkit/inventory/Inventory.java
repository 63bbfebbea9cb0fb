// Stand-in for the Bukkit API, with the title of the window that shows it.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.stream.*;

public class Inventory {
	final String title;
	private ItemStack[] items;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public ItemStack[] getContents() { return items.clone(); }
	/**
	 * A longer array is silently cut short here, while Bukkit throws for it.
	 */
	public void setContents(ItemStack[] items) { this.items = Arrays.copyOf(items, this.items.length); }

	@Override
	public String toString() {
		return IntStream.range(0, items.length).filter(i -> items[i] != null).mapToObj(i -> i + "=" + items[i]).collect(Collectors.joining(" "));
	}
}
