// Stand-in for a Minecraft server (none is served here): loads the plug-in that plugin.yml names,
// and lets a person at the console play the player Steve in one world. See README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.EulerAngle;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public final World world = new World();
	public final Player player = new Player(new Location(world, 0, 64, 0), true, this::say);
	private final CommandSender console = this::say;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final File root;
	private JavaPlugin plugin;
	private String name;
	private List<String> out = new ArrayList<>();

	public StandInServer(File root) {
		this.root = root;
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = new StandInServer(new File("."));
		s.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			s.handle(line);
		s.plugin.onDisable();
		s.say("[" + s.name + "] disabled");
	}

	// as a server does: plugin.yml from the classpath, its main class, data folder and commands, then onEnable
	@SuppressWarnings("unchecked")
	public void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		name = (String) yml.get("name");
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for(Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
			// Only aliases are read from each command entry; a Bukkit server also applies keys
			// such as permission and usage, which are ignored here.
			Object a = c.getValue() == null ? null : c.getValue().get("aliases");
			List<String> aliases = a instanceof List ? (List<String>) a : a == null ? Collections.<String>emptyList() : Arrays.asList(a.toString());
			commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), aliases));
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + name), commands);
		plugin.onEnable();
		say("[" + name + "] " + name + " v" + yml.get("version") + " enabled");
	}

	// one line typed at the console; gives back what was printed for it
	public List<String> handle(String line) {
		out = new ArrayList<>();
		String[] w = line.trim().split("\\s+");
		try {
			if(line.trim().startsWith("/"))
				dispatch(player, line.trim().substring(1));
			else if(w[0].equals("tp")) {
				player.teleport(loc(w));
				say("Teleported to " + w[1] + " " + w[2] + " " + w[3]);
			} else if(w[0].equals("stand"))
				stand(w);
			else if(w[0].equals("stands")) {
				for(Entity e : world.getEntities())
					if(e instanceof ArmorStand)
						say(describe((ArmorStand) e));
			} else if(!w[0].isEmpty())
				dispatch(console, line.trim());
		} catch (RuntimeException e) {
			say("Error: " + e);
		}
		return out;
	}

	public void dispatch(CommandSender sender, String text) {
		String[] w = text.trim().split("\\s+");
		for(PluginCommand c : commands.values()) {
			if(c.getName().equalsIgnoreCase(w[0]) || c.getAliases().stream().anyMatch(w[0]::equalsIgnoreCase)) {
				// A command with no executor throws NullPointerException here, where Bukkit falls
				// back to the plugin's own onCommand; the boolean result is also dropped, while
				// Bukkit prints the usage message on false.
				c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	// colour codes left out, as a console shows them
	private void say(String msg) {
		String s = msg.replaceAll("\u00a7.", "");
		System.out.println(s);
		out.add(s);
	}

	private Location loc(String[] w) {
		return new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
	}

	private void stand(String[] w) {
		ArmorStand a = new ArmorStand(loc(w));
		for(int i = 4; i < w.length; i++) {
			String[] o = w[i].split("=", 2);
			String v = o.length > 1 ? o[1] : "";
			switch(o[0]) {
			case "helmet": a.setHelmet(item(v)); break;
			case "chestplate": a.setChestplate(item(v)); break;
			case "leggings": a.setLeggings(item(v)); break;
			case "boots": a.setBoots(item(v)); break;
			case "hand": a.setItemInHand(item(v)); break;
			case "name": a.setCustomName(v); break;
			case "yaw": a.teleport(new Location(world, a.getLocation().getX(), a.getLocation().getY(), a.getLocation().getZ(), Float.parseFloat(v), 0)); break;
			case "head":
				String[] h = v.split(",");
				a.setHeadPose(new EulerAngle(Double.parseDouble(h[0]), Double.parseDouble(h[1]), Double.parseDouble(h[2])));
				break;
			case "small": a.setSmall(true); break;
			case "marker": a.setMarker(true); break;
			case "invisible": a.setVisible(false); break;
			case "arms": a.setArms(true); break;
			case "noplate": a.setBasePlate(false); break;
			case "nogravity": a.setGravity(false); break;
			case "showname": a.setCustomNameVisible(true); break;
			default: throw new IllegalArgumentException("unknown option " + w[i]);
			}
		}
		world.getEntities().add(a);
		say("Armor stand placed: " + describe(a));
	}

	// MATERIAL[:data[:skull owner or RRGGBB leather colour]]
	private static ItemStack item(String v) {
		String[] p = v.split(":", 3);
		Material m = Material.getMaterial(p[0]);
		if(m == null)
			throw new IllegalArgumentException("unknown material " + p[0]);
		ItemStack i = new ItemStack(m, 1, p.length > 1 ? Short.parseShort(p[1]) : (short) 0);
		ItemMeta meta = i.getItemMeta();
		if(p.length > 2 && meta instanceof SkullMeta)
			((SkullMeta) meta).setOwner(p[2]);
		if(p.length > 2 && meta instanceof LeatherArmorMeta) {
			int c = Integer.parseInt(p[2], 16);
			((LeatherArmorMeta) meta).setColor(Color.fromBGR(c & 255, c >> 8 & 255, c >> 16));
		}
		i.setItemMeta(meta);
		return i;
	}

	private static String describe(ItemStack i) {
		String s = i.getType() + ":" + i.getData().getData();
		ItemMeta m = i.getItemMeta();
		if(m instanceof SkullMeta && ((SkullMeta) m).getOwner() != null)
			s += ":" + ((SkullMeta) m).getOwner();
		if(m instanceof LeatherArmorMeta) {
			Color c = ((LeatherArmorMeta) m).getColor();
			s += String.format(":%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
		}
		return s;
	}

	private static String describe(EulerAngle a) {
		return a.getX() + "," + a.getY() + "," + a.getZ();
	}

	private static String describe(ArmorStand a) {
		Location l = a.getLocation();
		return l.getX() + " " + l.getY() + " " + l.getZ() + " yaw=" + l.getYaw() + " helmet=" + describe(a.getHelmet()) + " chestplate=" + describe(a.getChestplate())
			+ " leggings=" + describe(a.getLeggings()) + " boots=" + describe(a.getBoots()) + " hand=" + describe(a.getItemInHand())
			+ " name=" + a.getCustomName() + " small=" + a.isSmall() + " marker=" + a.isMarker() + " visible=" + a.isVisible()
			+ " showname=" + a.isCustomNameVisible() + " arms=" + a.hasArms() + " plate=" + a.hasBasePlate() + " gravity=" + a.hasGravity()
			+ " body=" + describe(a.getBodyPose()) + " head=" + describe(a.getHeadPose()) + " leftarm=" + describe(a.getLeftArmPose())
			+ " leftleg=" + describe(a.getLeftLegPose()) + " rightarm=" + describe(a.getRightArmPose()) + " rightleg=" + describe(a.getRightLegPose());
	}

}
