/*
 * Wraps one YAML file in the plugin's data folder: the constructor loads it right away, createFile
 * writes it out if it is missing, and saveFile writes the in-memory config back. initalize must
 * run before any constructor, since the path comes from the static plugin reference.
 */
package me.WelnoNex.Join;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configs {
    File userFile;
    FileConfiguration userConfig;
    static Main main;

    public Configs(String name, String folder) {
        // The path is <data folder>/<folder>/<name>.yml, and a file that doesn't exist yet loads
        // as an empty config.
        userFile = new File(main.getDataFolder() + "/" + folder + "/", name + ".yml");
        userConfig = YamlConfiguration.loadConfiguration(userFile);
    }

    public void createFile() {
        if (!userFile.exists()) {
            try {
                // Saving an empty config is what creates the file on disk.
                YamlConfiguration UserConfig = YamlConfiguration.loadConfiguration(userFile);
                UserConfig.save(userFile);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    public FileConfiguration getConfig() {
        return userConfig;
    }

    public void saveFile() {
        try {
            getConfig().save(userFile);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void initalize(Main plugin) {
        main = plugin;
    }
}
