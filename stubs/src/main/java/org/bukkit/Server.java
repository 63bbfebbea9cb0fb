// Stand-in for a Minecraft server: it loads a plug-in, reads one action a line and prints what is seen.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final List<Player> online = new ArrayList<>();
	final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	private JavaPlugin plugin;

	public Server(File plugin, File dataFolder) throws Exception {
		Bukkit.server = this;
		this.plugin = JavaPlugin.load(plugin, dataFolder);
	}

	public static void main(String[] args) throws Exception {
		new Server(new File(args[0]), null).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.split(" ");
			if (line.startsWith("/")) {
				dispatchCommand(console, line.substring(1));
				continue;
			}
			// A player logs in away from the spawn.
			Player player = players.computeIfAbsent(words[words[1].startsWith("/") ? 0 : 1], name -> new Player(name, new Location(world, 10, 70, -5)));
			if (words[1].startsWith("/")) {
				dispatchCommand(player, line.substring(line.indexOf('/') + 1));
			} else if (words[0].equals("join")) {
				online.add(player);
				PlayerJoinEvent event = new PlayerJoinEvent(player);
				pluginManager.callEvent(event);
				player.playedBefore = true;
				// A null join or quit message prints as null here, where Bukkit broadcasts
				// nothing.
				System.out.println("broadcast: " + event.getJoinMessage());
			} else if (words[0].equals("quit")) {
				online.remove(player);
				PlayerQuitEvent event = new PlayerQuitEvent(player);
				pluginManager.callEvent(event);
				System.out.println("broadcast: " + event.getQuitMessage());
			} else if (words[0].equals("op")) {
				player.op = true;
			} else if (words[0].equals("perm")) {
				player.permissions.add(words[2]);
			} else if (words[0].equals("put")) {
				player.view.getTopInventory().setItem(Integer.parseInt(words[2]), new ItemStack(words[3], Integer.parseInt(words[4])));
			} else if (words[0].equals("close")) {
				pluginManager.callEvent(new InventoryCloseEvent(player.view));
				player.view = null;
			}
		}
	}

	// The stand-in has no commands of its own: it logs them.
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			System.out.println(sender.getName() + " ran command: /" + commandLine);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public CommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
	/**
	 * The holder is ignored and any size is accepted here, while Bukkit throws
	 * IllegalArgumentException for a chest size that is not a multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(size, title); }
}
