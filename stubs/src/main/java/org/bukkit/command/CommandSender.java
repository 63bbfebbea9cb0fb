// Stand-in for the Bukkit API: a player or the console.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();

	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }
	public void sendMessage(String message) { System.out.println("to " + name + ": " + message); }
	public boolean isOp() { return op; }
	/**
	 * An op holds every permission here, while Bukkit's ops lack permissions whose default is
	 * false.
	 */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
}
