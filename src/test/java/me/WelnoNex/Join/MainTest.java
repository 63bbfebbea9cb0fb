package me.WelnoNex.Join;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * The compiled classes folder stands in for the jar. It must hold plugin.yml for loading and
	 * config.yml as the base for each run's settings, so the main classes have to be built first.
	 */
	static final File PLUGIN = new File("target/classes");
	@TempDir
	static File day, rulesDay, firstStart;
	/**
	 * The whole console output of the two sessions, read by every test below.
	 */
	static String out, rules;

	// A kit is saved, then players join, quit and come back; the same with the rules' settings.
	@BeforeAll
	static void play() throws Exception {
		// Each line is one server action. Alex is made op, opens both windows, puts items in them
		// and closes them, then reopens them. After that Steve joins for the first time, Alex
		// joins, and Steve quits and rejoins.
		out = run(day, "op Alex\nAlex /CJinv\nput Alex 0 DIAMOND 3\nclose Alex\nAlex /CJarmour\nput Alex 0 HELMET 1\nput Alex 3 BOOTS 1\n"
				+ "close Alex\nAlex /CJinv\nAlex /CJarmour\njoin Steve\njoin Alex\nquit Steve\njoin Steve", "Set-Inventory", true);
		rules = run(rulesDay, "join Steve\njoin Alex\nquit Steve\njoin Steve\nquit Alex\nperm Alex customjoin.sound\njoin Alex\n"
				+ "Steve /cjinv\nperm Bob customjoin.cmd\nBob /cjarmour", "Player-Counter", "lots",
				"Set-Inventory", true, "Sound.Require-Premission", true, "Spawn.World", "world_nether");
	}

	// Returns what the stand-in server prints for the lines, with the settings changed.
	static String run(File dataFolder, String lines, Object... settings) throws Exception {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(PLUGIN, "config.yml"));
		// Settings come in path, value pairs, so "Spawn.World", "world_nether" sets a nested key.
		// An odd count ends in an index error.
		for (int i = 0; i < settings.length; i += 2) {
			config.set((String) settings[i], settings[i + 1]);
		}
		config.save(new File(dataFolder, "config.yml"));
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Every println lands in the buffer, in UTF-8, so the section signs from colour codes
		// compare intact.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		new Server(PLUGIN, dataFolder).run(new BufferedReader(new StringReader(lines)));
		System.setOut(console);
		return printed.toString("UTF-8");
	}

	static Object saved(File dataFolder, String path) {
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")).get(path);
	}

	@Test
	void enableWritesTheDefaults() throws Exception {
		// Enabling the plug-in alone, with no actions, must already write the default config and
		// the items file into an empty folder.
		new Server(PLUGIN, firstStart);
		assertEquals("world", saved(firstStart, "Spawn.World"));
		assertTrue(new File(firstStart, "items/inventories.yml").isFile());
	}

	@Test
	void firstJoinCountsAndColours() {
		assertTrue(out.contains("§eAlex §ajoined for the first time, player number §62§a!"));
		assertEquals(2, saved(day, "Player-Counter"));
	}

	@Test
	void counterThatIsNotANumberStaysAsStored() {
		assertTrue(rules.contains("number §6lots"));
		assertEquals("lots", saved(rulesDay, "Player-Counter"));
	}

	@Test
	void firstJoinGetsTheSavedKit() {
		assertTrue(out.contains("Steve inventory: 0=DIAMOND x3; armour: [HELMET x1, null, null, BOOTS x1]"));
		// In the rules session no kit was ever saved, so the first join hands out empty slots and
		// empty armour, with the firework straight after.
		assertTrue(rules.contains("Steve inventory: ; armour: [null, null, null, null]\nfirework"));
	}

	@Test
	void returningJoin() {
		assertTrue(out.contains("broadcast: §eSteve §ajoined the game"));
	}

	@Test
	void returningJoinPlaysTheSoundToEveryone() {
		// Steve's quit and rejoin put him after Alex in the online list, and that list order sets
		// the order of the hears lines.
		assertTrue(out.contains("Alex hears ENTITY_EXPERIENCE_ORB_PICKUP\nSteve hears"));
	}

	@Test
	void joinFirework() {
		assertTrue(out.contains("firework at world 10.0,70.0,-5.0: [BALL_LARGE colour 255,170,0 fade 255,255,255] power 1"));
	}

	@Test
	void spawnOnJoinUnlessTheWorldIsNotLoaded() {
		assertTrue(out.contains("Steve teleported to world 0.0,64.0,0.0"));
		assertFalse(rules.contains("teleported") || rules.contains("error"));
	}

	@Test
	void joinCommandsRunAsTheConsole() {
		assertTrue(out.contains("CONSOLE ran command: /say Welcome, Steve"));
	}

	@Test
	void quitMessageAndCommands() {
		assertTrue(out.contains("CONSOLE ran command: /say Goodbye, Steve\nbroadcast: §eSteve §cleft the game"));
	}

	@Test
	void inventoryWindow() {
		// An empty window prints nothing after the colon, hence the trailing space before the line
		// break.
		assertTrue(out.contains("\"CustomJoin - Inventory\" of 36 slots: \n"));
	}

	@Test
	void armourWindow() {
		assertTrue(out.contains("\"CustomJoin - Armour\" of 9 slots: \n"));
	}

	@Test
	void closingAWindowSavesItForTheNextOpening() {
		// The reopened windows still hold what was put in before close: the diamonds, and armour
		// in slots 0 and 3.
		assertTrue(out.contains("36 slots: 0=DIAMOND x3\nAlex opened \"CustomJoin - Armour\" of 9 slots: 0=HELMET x1 3=BOOTS x1"));
	}

	@Test
	void permissionsForTheSoundAndTheCommands() {
		// This counts occurrences: two hears lines split the text into three pieces.
		assertEquals(2, rules.split("hears").length - 1, rules);
		assertTrue(rules.contains("to Steve: /cjinv (op or customjoin.cmd, as a player)\nBob opened"));
	}
}
