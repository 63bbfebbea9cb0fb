// Stand-in for the Bukkit API.
package org.bukkit;

public final class Color {
	private final String rgb;
	private Color(String rgb) { this.rgb = rgb; }

	public static Color fromRGB(int red, int green, int blue) {
		if (Math.min(red, Math.min(green, blue)) < 0 || Math.max(red, Math.max(green, blue)) > 255) {
			throw new IllegalArgumentException("Colour components must be within 0..255");
		}
		return new Color(red + "," + green + "," + blue);
	}

	/**
	 * Prints a bare r,g,b string, unlike Bukkit's Color.
	 */
	@Override
	public String toString() { return rgb; }
}
