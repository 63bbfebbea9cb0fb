/*
 * Handles join, quit and inventory-close events, plus two commands, for a server plugin. On a
 * first join it raises a counter in config.yml, sets a templated message and can hand out a stored
 * inventory and armour set. Returning players get a message and an optional sound for everyone
 * online. The commands open editors whose contents are turned into Base64 and saved in
 * items/inventories.yml when the editor closes, and onJoin reads those same keys back. The editors
 * set ties each command to its close event.
 */
package me.WelnoNex.Join;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
    /**
     * Backs items/inventories.yml, which holds the Base64 strings under InventoryContents and
     * ArmourContents; onInventoryClose writes them, and onJoin and onCommand read them.
     */
    private Configs inv= null;
    /**
     * UUIDs of players who opened an editor through a command; onInventoryClose saves only for
     * players it can remove from here, so closing some other inventory with the same title saves
     * nothing.
     */
    private final Set<UUID> editors = new HashSet<UUID>();

    @Override
    public void onEnable() {
        // Must come before the Configs constructor, which builds its path from the static plugin
        // reference.
        Configs.initalize(this);
        inv = new Configs("inventories", "items");
        inv.createFile();
        getServer().getPluginManager().registerEvents(this, this);
        // Copies the bundled config.yml to disk only when none exists, so edits made by admins are
        // kept.
        saveDefaultConfig();
        getCommand("CJinv").setExecutor(this);
        getCommand("CJarmour").setExecutor(this);
    }

    /**
     * Turns & codes into color codes, e.g. "&aWelcome" becomes a green "Welcome".
     */
    public String color(String colorize) {
        return ChatColor.translateAlternateColorCodes('&', colorize);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // hasPlayedBefore is false only on a player's first join to this server, so the counter,
        // first-join message and starting kit apply once per player.
        if(player.hasPlayedBefore() == false) {
            //get a int of the playercounter in config
            //set first join message
            String playerCounter = getConfig().getString("Player-Counter");
            // The counter is raised only when the stored value parses as a number: e.g. "41"
            // becomes 42 and is saved before the message below reads it again, so the new player
            // sees 42. A value that isn't a number is left alone and shown as written.
            if(NumberUtils.isNumber(playerCounter)) {
                int pc = NumberUtils.createNumber(playerCounter).intValue();
                getConfig().set("Player-Counter", pc + 1);
                saveConfig();
            }
            event.setJoinMessage(color(getConfig().getString("First-Join-Message").replace("{playername}", player.getName()).replace("{playercounter}", getConfig().getString("Player-Counter"))));

            if(getConfig().getBoolean("Set-Inventory")) {
                // load the saved inventory and armour
                try {
                    // The inventory replaces the player's whole contents, while the armour
                    // editor's first four slots go to helmet, chestplate, leggings and boots in
                    // that order, so items must sit in those slots in that order.
                    Inventory inventory = ItemStackUtils.fromBase64((String) inv.getConfig().get("InventoryContents"), "CustomJoin - Inventory");
                    Inventory armour = ItemStackUtils.fromBase64((String) inv.getConfig().get("ArmourContents"), "CustomJoin - Armour");
                    player.getInventory().setContents(inventory.getContents());
                    player.getInventory().setHelmet(armour.getContents()[0]);
                    player.getInventory().setChestplate(armour.getContents()[1]);
                    player.getInventory().setLeggings(armour.getContents()[2]);
                    player.getInventory().setBoots(armour.getContents()[3]);

                    // Sends the changed inventory to the client.
                    player.updateInventory();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            event.setJoinMessage(color(getConfig().getString("Join-Message").replace("{playername}", player.getName())));

            // Without the permission requirement, every returning join plays the sound; with it,
            // only joins by players holding customjoin.sound do. In both branches each online
            // player hears it at their own location.
            if(getConfig().getBoolean("Sound.Activate-On-Join")) {
                if(getConfig().getBoolean("Sound.Require-Premission") == false) {
                    for(Player p : Bukkit.getOnlinePlayers()) {
                        String soundtype = getConfig().getString("Sound.Type");
                        Sound sound = null;
                        // Maps the short config names to Sound constants, played at volume 10 and
                        // pitch 1.
                        switch (soundtype) {
                            case "ORB_PICKUP":
                                sound = Sound.ENTITY_EXPERIENCE_ORB_PICKUP;
                                break;
                            case "ANVIL_LAND":
                                sound = Sound.BLOCK_ANVIL_LAND;
                                break;
                            case "EXPLODE":
                                sound = Sound.ENTITY_GENERIC_EXPLODE;
                                break;
                            case "ENDERMAN_SCREAM":
                                sound = Sound.ENTITY_ENDERMAN_SCREAM;
                                break;
                            case "GHAST_SCREAM":
                                sound = Sound.ENTITY_GHAST_SCREAM;
                                break;
                        }
                        p.playSound(p.getLocation(), sound, 10, 1);
                    }
                }else {
                    if(player.hasPermission("customjoin.sound")) {
                        for(Player p : Bukkit.getOnlinePlayers()) {
                            String soundtype = getConfig().getString("Sound.Type");
                            Sound sound = null;
                            switch (soundtype) {
                                case "ORB_PICKUP":
                                    sound = Sound.ENTITY_EXPERIENCE_ORB_PICKUP;
                                    break;
                                case "ANVIL_LAND":
                                    sound = Sound.BLOCK_ANVIL_LAND;
                                    break;
                                case "EXPLODE":
                                    sound = Sound.ENTITY_GENERIC_EXPLODE;
                                    break;
                                case "ENDERMAN_SCREAM":
                                    sound = Sound.ENTITY_ENDERMAN_SCREAM;
                                    break;
                                case "GHAST_SCREAM":
                                    sound = Sound.ENTITY_GHAST_SCREAM;
                                    break;
                            }
                            p.playSound(p.getLocation(), sound, 10, 1);
                        }
                    }
                }
            }
        }
        //Fireworks
        boolean fwEnable = getConfig().getBoolean("Firework.Activate-On-Join");
        // Runs for first and returning joins alike, as do the spawn teleport and join commands
        // below.
        if(fwEnable) {
            fireworksJoin(player);
        }
        //Spawn
        boolean spawnOnJoin = getConfig().getBoolean("Spawn.Activate-On-Join");
        if(spawnOnJoin) {
            String world = getConfig().getString("Spawn.World");
            // If no loaded world has the configured name, the teleport is skipped.
            if(Bukkit.getWorld(world) != null) {
                Location spawn = Bukkit.getWorld(world).getSpawnLocation();
                player.teleport(spawn);
            }
        }
        //Join Commands
        List<String> rewards = getConfig().getStringList("Join-Commands");
        // Each command runs as the console, so it needs no permission from the player; for a
        // player named Sam, "give {playername} bread 5" becomes "give Sam bread 5".
        for(String string : rewards) {
            getServer().dispatchCommand(getServer().getConsoleSender(), string.replace("{playername}", player.getName()));
        }
    }

    /**
     * Only players can use these commands; the console and players with neither op nor
     * customjoin.cmd get false, which makes Bukkit show the command's usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player)sender;
        if(sender.isOp() || sender.hasPermission("customjoin.cmd")) {
            if(cmd.getName().equalsIgnoreCase("CJinv")) {
                // With nothing stored yet, a blank 36-slot editor opens; otherwise the saved
                // contents are decoded into an editor with the same title. onInventoryClose picks
                // the key to save under by that title, and the UUID recorded here is what lets the
                // close be saved.
                if(inv.getConfig().get("InventoryContents") != null) {
                    //if inventory isnt null
                    try {
                        Inventory inventory = ItemStackUtils.fromBase64((String) inv.getConfig().get("InventoryContents"), "CustomJoin - Inventory");
                        player.openInventory(inventory);
                        editors.add(player.getUniqueId());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    //if inventory is null
                    Inventory inventory = getServer().createInventory((InventoryHolder) sender, 36, "CustomJoin - Inventory");
                    player.openInventory(inventory);
                    editors.add(player.getUniqueId());
                }
                return true;
            }
            // Same flow as CJinv, but with a 9-slot armour editor whose first four slots onJoin
            // reads as armour.
            if(cmd.getName().equalsIgnoreCase("CJarmour")) {
                //if config isnt null
                if(inv.getConfig().get("ArmourContents") != null) {
                    try {
                        Inventory inventory = ItemStackUtils.fromBase64((String) inv.getConfig().get("ArmourContents"), "CustomJoin - Armour");
                        player.openInventory(inventory);
                        editors.add(player.getUniqueId());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    //inv not found, create new
                    Inventory inventory = getServer().createInventory((InventoryHolder) sender, 9, "CustomJoin - Armour");
                    player.openInventory(inventory);
                    editors.add(player.getUniqueId());
                }
                return true;
            }
        }else {
            return false;
        }
        // Reached only by a sender with permission whose command matches neither name.
        return false;
    }

    // save inventories

    @EventHandler(priority =  EventPriority.MONITOR, ignoreCancelled = true)
    public void onInventoryClose(InventoryCloseEvent event) {
        // remove both checks and clears the entry, so each editor opened by a command saves once
        // and later closes by that player save nothing.
        if(!editors.remove(event.getPlayer().getUniqueId())) {
            return;
        }

        // The view title picks the key: closing "CustomJoin - Armour" overwrites only
        // ArmourContents, and the whole file is written at once.
        if(event.getView().getTitle().contentEquals("CustomJoin - Inventory")){
            String converted = ItemStackUtils.toBase64(event.getInventory());
            inv.getConfig().set("InventoryContents", converted);
            inv.saveFile();
        } else if(event.getView().getTitle().contentEquals("CustomJoin - Armour")) {
            String converted = ItemStackUtils.toBase64(event.getInventory());
            inv.getConfig().set("ArmourContents", converted);
            inv.saveFile();
        }
    }

    // fireworks
    public void fireworksJoin(Player player) {
        // Each color part should be 0 to 255, since Color.fromRGB throws an exception for values
        // outside that range.
        int red = getConfig().getInt("Firework.Color.R");
        int green = getConfig().getInt("Firework.Color.G");
        int blue = getConfig().getInt("Firework.Color.B");
        int fadeRed = getConfig().getInt("Firework.ColorFade.R");
        int fadeGreen = getConfig().getInt("Firework.ColorFade.G");
        int fadeBlue = getConfig().getInt("Firework.ColorFade.B");
        String fwtype = getConfig().getString("Firework.Type");
        FireworkEffect.Type type = null;
        // Maps config names to firework shapes.
        switch(fwtype) {
            case "BURST":
                type = FireworkEffect.Type.BURST;
                break;
            case "BALL_LARGE":
                type = FireworkEffect.Type.BALL_LARGE;
                break;
            case "BALL":
                type = FireworkEffect.Type.BALL;
                break;
            case "CREEPER":
                type = FireworkEffect.Type.CREEPER;
                break;
            case "STAR":
                type = FireworkEffect.Type.STAR;
                break;
        }
        Location l = player.getLocation();

        // Spawns at the player's location; clearEffects drops any effects already on the meta so
        // only the configured one is added, and power 1 gives a short flight before it bursts.
        Firework fw = player.getWorld().spawn(l, Firework.class);
        FireworkMeta data = fw.getFireworkMeta();
        data.clearEffects();
        data.setPower(1);
        data.addEffect(FireworkEffect.builder().with(type).withColor(Color.fromRGB(red, green,blue)).withFade(Color.fromRGB(fadeRed, fadeGreen,fadeBlue)).build());
        fw.setFireworkMeta(data);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Works like the join side: {playername} is replaced in the message and in each command,
        // and each command runs as the console.
        event.setQuitMessage(color(getConfig().getString("Quit-Message").replace("{playername}", player.getName())));
        List<String> rewards = getConfig().getStringList("Quit-Commands");
        for(String string : rewards) {
            getServer().dispatchCommand(getServer().getConsoleSender(), string.replace("{playername}", player.getName()));
        }
    }
}
