/*
 * Exercises the DorvaRel plug-in through its commands: before each test a fresh StandInServer
 * rooted in a temporary folder loads and enables the plug-in, and console lines are fed to it
 * through handle. Lines starting with a slash run as the op player, who starts at 0 64 0, while
 * tp, stand and other words move him, place armor stands or run as the console. Tests check the
 * printed lines, the YAML files in plugins/DorvaRel and the stands found in the world. Most start
 * from build, which saves two stands under the name my build.
 */
package DorvaRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// Each command of the plug-in, driven through the console stand-in server line by line.
public class DorvaRelTest {

	/**
	 * Each test gets an empty root folder, so saved files and the data folder never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandInServer srv;
	private File folder;

	@Before
	public void start() throws Exception {
		// load reads plugin.yml, points the plug-in's data folder under this root and calls
		// onEnable, so it must come before any handle call.
		srv = new StandInServer(tmp.getRoot());
		srv.load();
		// This path assumes plugin.yml names the plug-in DorvaRel; the enable test expects
		// onEnable to have created it.
		folder = new File(tmp.getRoot(), "plugins/DorvaRel");
	}

	// the lines printed for the last of them
	private String run(String... lines) {
		// Only the list from the last line survives; with no lines out stays null and String.join
		// throws NullPointerException.
		List<String> out = null;
		for(String l : lines)
			out = srv.handle(l);
		return String.join("\n", out);
	}

	// two stands inside the box from 0 64 0 to 3 65 3, one outside, saved from 3 65 3
	private void build() {
		// The first two stands fall inside the box from 0 64 0, the player's start taken by pos1,
		// to 3 65 3, while 5 64 5 does not; 102030 is read as hex RRGGBB, giving red 16, green 32,
		// blue 48.
		run("stand 1 64 1 chestplate=LEATHER_CHESTPLATE:0:102030 hand=DIAMOND_SWORD marker invisible noplate nogravity",
			"stand 2 65 2 helmet=SKULL_ITEM:3:Notch boots=CHAINMAIL_BOOTS:2 small arms showname name=Bob yaw=90 head=0.5,1,1.5",
			"stand 5 64 5", "/dorvarel pos1", "tp 3 65 3", "/dorvarel pos2");
		assertEquals("The ArmorStand(s) were saved with the name my build!", run("/dorvarel save my build"));
	}

	private ArmorStand standAt(double x, double y, double z) {
		for(Entity e : srv.world.getEntities()) {
			Location l = e.getLocation();
			// Coordinates must match exactly; a missing stand fails the test with an
			// AssertionError naming the spot.
			if(e instanceof ArmorStand && l.getX() == x && l.getY() == y && l.getZ() == z)
				return (ArmorStand) e;
		}
		throw new AssertionError("no stand at " + x + " " + y + " " + z);
	}

	// marker, visible, base plate, gravity, small, arms, name shown
	private static String flags(ArmorStand s) {
		return s.isMarker() + " " + s.isVisible() + " " + s.hasBasePlate() + " " + s.hasGravity() + " " + s.isSmall() + " " + s.hasArms() + " " + s.isCustomNameVisible();
	}

	@Test
	public void enable() {
		assertTrue(folder.isDirectory());
		// Six help lines are expected, and the alias from plugin.yml must give the same lines.
		assertEquals(6, srv.handle("/dorvarel").size());
		assertEquals(srv.handle("/dorvarel"), srv.handle("/ArmorStandSaver"));
	}

	@Test
	public void help() {
		String[] cmds = {"pos1", "pos2", "save [name]", "load [name]", "list", "remove [name]"};
		List<String> help = srv.handle("/dorvarel");
		for(int i = 0; i < cmds.length; i++)
			assertTrue(help.get(i), help.get(i).startsWith("/armorstandsaver " + cmds[i] + " | "));
	}

	@Test
	public void corners() {
		srv.handle("stand 1 64 1");
		assertEquals("First Position Saved!", run("/dorvarel pos1"));
		// run returns only the pos2 reply; the teleport line's output is discarded.
		assertEquals("Second Position Saved!", run("tp 3 64 3", "/dorvarel pos2"));
		// the box holds the stand only while the first corner stays at 0 64 0
		assertEquals("The ArmorStand(s) were saved with the name c!", run("/dorvarel save c"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void save() throws Exception {
		build();
		Map<String, Object> yml;
		// The file takes the save name plus .yml, space included.
		try(Reader r = new FileReader(new File(folder, "my build.yml"))) {
			yml = new Yaml().load(r);
		}
		// Two, not three: the stand at 5 64 5 lies outside the box.
		assertEquals(2, yml.get("ArmorStands"));
		// The test expects the stand placed second, named Bob, under key 2.
		Map<String, Object> a = (Map<String, Object>) yml.get("1"), b = (Map<String, Object>) yml.get("2");
		// Key order is compared as text, which works because SnakeYAML loads mappings in file
		// order; poses never set are still written.
		assertEquals("[loc, ploc, helmet, chestplate, leggings, boots, iteminhand, marker, small, visible, cvisible, arms, baseplate, gravity, customname, "
			+ "bodypose, headpose, leftarmpose, leftlegpose, rightarmpose, rightlegpose]", b.keySet().toString());
		assertEquals("{x=2.0, y=65.0, z=2.0, yaw=90.0}", b.get("loc").toString());
		// ploc matches 3 65 3, where the player stood for pos2 and the save.
		assertEquals("{x=3.0, y=65.0, z=3.0}", b.get("ploc").toString());
		assertEquals("{name=SKULL_ITEM, data=3, skullowner=Notch}", b.get("helmet").toString());
		assertEquals("{name=LEATHER_CHESTPLATE, data=0, color={red=16, green=32, blue=48}}", a.get("chestplate").toString());
		assertEquals("{x=0.5, y=1.0, z=1.5}", b.get("headpose").toString());
		assertEquals("Bob", b.get("customname"));
		assertEquals(true, a.get("marker"));
	}

	@Test
	public void load() {
		build();
		// Each stand keeps its offset from 3 65 3: stand 1 at 1 64 1 is off by -2 -1 -2, so from
		// 10 70 10 it lands at 8 69 8, and stand 2 at 9 70 9.
		assertEquals("The ArmorStand(s) with the name my build were loaded successful!", run("tp 10 70 10", "/dorvarel load my build"));
		ArmorStand a = standAt(8, 69, 8), b = standAt(9, 70, 9);
		Color c = ((LeatherArmorMeta) a.getChestplate().getItemMeta()).getColor();
		assertEquals(Arrays.asList(16, 32, 48), Arrays.asList(c.getRed(), c.getGreen(), c.getBlue()));
		assertEquals("DIAMOND_SWORD", a.getItemInHand().getType().name());
		assertEquals("SKULL_ITEM:3:Notch", b.getHelmet().getType() + ":" + b.getHelmet().getData().getData() + ":" + ((SkullMeta) b.getHelmet().getItemMeta()).getOwner());
		assertEquals("CHAINMAIL_BOOTS:2", b.getBoots().getType() + ":" + b.getBoots().getData().getData());
		// Leggings were never set, so they come back as AIR.
		assertEquals("AIR", b.getLeggings().getType().name());
		// Stand 1 was made marker, invisible, noplate and nogravity; stand 2 small, arms and
		// showname, keeping visible, plate and gravity defaults.
		assertEquals("true false false false false false false", flags(a));
		assertEquals("false true true true true true true", flags(b));
		assertEquals("Bob", b.getCustomName());
		assertEquals(90, b.getLocation().getYaw(), 0);
		assertEquals("0.5 1.0 1.5", b.getHeadPose().getX() + " " + b.getHeadPose().getY() + " " + b.getHeadPose().getZ());
		// Poses never set must load as zero; the sum of three of them checks that.
		assertEquals(0, b.getBodyPose().getX() + b.getRightArmPose().getY() + b.getLeftLegPose().getZ(), 0);
		// By now the corners from build no longer count, so saving again reports both missing.
		assertEquals("The First/Second Position hasn't been saved!", run("/dorvarel save again"));
	}

	@Test
	public void list() {
		build();
		run("/dorvarel save second");
		List<String> out = srv.handle("/dorvarel list");
		assertEquals("Here's a list with all available name(s):", out.get(0));
		// Names come on one line split by commas without spaces; comparing sets keeps their order
		// out of the test.
		assertEquals(new HashSet<>(Arrays.asList("my build", "second")), new HashSet<>(Arrays.asList(out.get(1).split(","))));
	}

	@Test
	public void remove() {
		build();
		assertEquals("The File my build has been removed!", run("/dorvarel remove my build"));
		assertFalse(new File(folder, "my build.yml").exists());
	}

	@Test
	public void saveMistakes() {
		assertEquals("The First/Second Position hasn't been saved!", run("/dorvarel save x"));
		assertEquals("The Second Position hasn't been saved!", run("/dorvarel pos1", "/dorvarel save x"));
		// The player never moved, so both corners are 0 64 0, an area with no stands.
		assertEquals("There aren't ArmorStand(s) in your selected area!", run("/dorvarel pos2", "/dorvarel save x"));
		build();
		assertEquals("This name is already in use!", run("/dorvarel save my build"));
		// The next check confirms nothing was written to plugins/x.yml, where ../x would lead from
		// the data folder.
		assertEquals("This name can't be used!", run("/dorvarel save ../x"));
		assertFalse(new File(tmp.getRoot(), "plugins/x.yml").exists());
	}

	@Test
	public void unknownNames() throws Exception {
		assertEquals("There's no list of name(s) available!", run("/dorvarel list"));
		assertEquals("There is no content available with the name x", run("/dorvarel load x"));
		// A file sits where ../x would resolve from the data folder, to show remove and load
		// neither use nor delete it.
		File outside = new File(tmp.getRoot(), "plugins/x.yml");
		outside.createNewFile();
		assertEquals("There is no content available with the name ../x", run("/dorvarel remove ../x"));
		assertEquals("There is no content available with the name ../x", run("/dorvarel load ../x"));
		assertTrue(outside.exists());
	}

	@Test
	public void senders() {
		// Without a leading slash handle runs the line as the console.
		assertEquals("Sorry but this Command is not available for the console!", run("dorvarel pos1"));
		List<String> got = new ArrayList<>();
		// This player is not op, and his messages go straight into got, so the section-sign colour
		// code stays in, unlike lines passed through say.
		srv.dispatch(new Player(new Location(srv.world, 0, 64, 0), false, got::add), "dorvarel pos1");
		assertEquals(Arrays.asList("\u00a7cSorry, but you do not have the permission to execute this command!"), got);
	}

}
