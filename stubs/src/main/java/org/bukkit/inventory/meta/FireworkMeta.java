// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
	private final List<FireworkEffect> effects = new ArrayList<>();
	private int power;
	public void clearEffects() { effects.clear(); }
	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	/**
	 * Any power is kept here, while Bukkit rejects a negative one.
	 */
	public void setPower(int power) { this.power = power; }

	@Override
	public String toString() { return effects + " power " + power; }
}
