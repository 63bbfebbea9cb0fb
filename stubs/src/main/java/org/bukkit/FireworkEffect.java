// Stand-in for the Bukkit API: builder() hands out the effect itself.
package org.bukkit;

public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
	private Type type;
	private Color color, fade;
	public static FireworkEffect builder() { return new FireworkEffect(); }
	/**
	 * A null type is stored here, while Bukkit's builder rejects it.
	 */
	public FireworkEffect with(Type type) { this.type = type; return this; }
	public FireworkEffect withColor(Color color) { this.color = color; return this; }
	public FireworkEffect withFade(Color fade) { this.fade = fade; return this; }
	public FireworkEffect build() { return this; }

	@Override
	public String toString() { return type + " colour " + color + " fade " + fade; }
}
