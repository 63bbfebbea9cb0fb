// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {
	/**
	 * Helmet first here, but Bukkit's armour contents start with boots.
	 */
	private final ItemStack[] armour = new ItemStack[4];
	public PlayerInventory() { super(36, "Player"); }
	public void setHelmet(ItemStack helmet) { armour[0] = helmet; }
	public void setChestplate(ItemStack chestplate) { armour[1] = chestplate; }
	public void setLeggings(ItemStack leggings) { armour[2] = leggings; }
	public void setBoots(ItemStack boots) { armour[3] = boots; }

	@Override
	public String toString() { return super.toString() + "; armour: " + Arrays.toString(armour); }
}
