/*
 * Handles the dorvarel command for players. pos1 and pos2 store two corners per player in a shared
 * static map. save hands that selection to ArmorStandSaver under a file name, and load spawns
 * armor stands from a saved file and then clears the selection. list and remove work on the files
 * in the plugin data folder, and each file name is checked to resolve strictly inside that folder
 * before use.
 */
package DorvaRel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

import DorvaRel.PositionData.PositionType;

public class Commands implements CommandExecutor {

	/**
	 * Selections persist here across calls, one per player. An entry is created on the first pos1
	 * or pos2 and removed only after a load, and save reads it.
	 */
	private static Map<Player, PositionData> locations = new HashMap<>();
	
	/**
	 * Compares canonical paths, so '..' segments and symbolic links are resolved before the check.
	 * The folder itself does not count, and Path.startsWith matches whole name elements, so a
	 * sibling folder data2 is not inside data. The name ../config resolves above the folder and is
	 * rejected, and a failure to resolve also counts as outside.
	 */
	private static boolean isInsideDataFolder(File file) {
		try {
			File base = Main.getInstance().getDataFolder().getCanonicalFile();
			File target = file.getCanonicalFile();
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Consoles and players without dorvarel.* are refused first. The argument count then picks the
	 * branch: none shows help, one handles list, pos1 and pos2, and two or more handle remove,
	 * save and load. Returning false makes Bukkit show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("§cSorry but this Command is not available for the console!");
			return false;
		}else {
			Player p = (Player) sender;
			if(!p.hasPermission("dorvarel.*")) {
				p.sendMessage("§cSorry, but you do not have the permission to execute this command!");
				return false;
			}else {
				if(cmd.getName().equalsIgnoreCase("dorvarel")) {
					if(args.length == 0) {
						p.sendMessage("§7/§carmorstandsaver pos1 §7|§9 Save the first position");
						p.sendMessage("§7/§carmorstandsaver pos2 §7|§9 Save the second position");
						p.sendMessage("§7/§carmorstandsaver save [name] §7|§9 Save the ArmorStand(s)");
						p.sendMessage("§7/§carmorstandsaver load [name] §7|§9 Load the ArmorStand(s)");
						p.sendMessage("§7/§carmorstandsaver list §7|§9 Shows you all saved name(s)");
						p.sendMessage("§7/§carmorstandsaver remove [name] §7|§9 Remove a saved file");
					}
					if(args.length == 1) {
						String name = args[0];
						if(name.equalsIgnoreCase("list")) {
							String list = "";
							String[] fileNames = Main.getInstance().getDataFolder().list();
							// A grey comma is appended only when another entry follows, so a.yml
							// and b.yml give §ea§7,§eb. An empty folder leaves the string empty.
							for(int i = 0; i<fileNames.length; i++) {
								String file = fileNames[i];
								String part = "§e" + file.replace(".yml", "");
								if(fileNames.length > i + 1)
									part = part + "§7,";
								list = list + part;
							}
							if(!(list.equals(""))) {
								p.sendMessage("§7Here's a list with all available name(s):");
								p.sendMessage(list);
							}else {
								p.sendMessage("§cThere's no list of name(s) available!");
							}
						}
						if(name.equalsIgnoreCase("pos1")) {
							// The selection is created on the first corner and then reused, so
							// setting pos2 keeps an earlier pos1.
							if(!(locations.containsKey(p))) {
								locations.put(p, new PositionData());
							}
							PositionData data = locations.get(p);
							data.setPosition(PositionType.First, p.getLocation());
							p.sendMessage("§aFirst Position Saved!");
						}
						if(name.equalsIgnoreCase("pos2")) {
							if(!(locations.containsKey(p))) {
								locations.put(p, new PositionData());
							}
							PositionData data = locations.get(p);
							data.setPosition(PositionType.Second, p.getLocation());
							p.sendMessage("§aSecond Position Saved!");
						}
					}
					if(args.length >= 2) {
						if(args[0].equalsIgnoreCase("remove")) {
							String name = args[1];
							// Arguments after the subcommand are joined with single spaces, so
							// remove my stand targets the file my stand.yml.
							for(int i = 2; i<args.length; i++)
								name = name + " " + args[i];
							File file = new File(Main.getInstance().getDataFolder(), name + ".yml");
							if(!isInsideDataFolder(file) || !(file.exists())) {
								p.sendMessage("§cThere is no content available with the name §7" + name);
								return false;
							}
							file.delete();
							p.sendMessage("§eThe File §7" + name + "§e has been removed!");
						}
						if(args[0].equalsIgnoreCase("save")) {
							String name = args[1];
							for(int i = 2; i<args.length; i++)
								name = name + " " + args[i];
							File file = new File(Main.getInstance().getDataFolder(), name + ".yml");
							PositionData data = locations.get(p);
							// Both corners are checked before the name, so a missing selection is
							// reported even for a name that would be rejected.
							if(data == null) {
								p.sendMessage("§cThe First/Second Position hasn't been saved!");
								return false;
							}else {
								if(data.getPosition(PositionType.First) == null) {
									p.sendMessage("§cThe First Position hasn't been saved!");
									return false;
								}
								if(data.getPosition(PositionType.Second) == null) {
									p.sendMessage("§cThe Second Position hasn't been saved!");
									return false;
								}
							}
							if(!isInsideDataFolder(file)) {
								p.sendMessage("§cThis name can't be used!");
								return false;
							}
							// An existing file is never overwritten by save.
							if(file.exists()) {
								p.sendMessage("§cThis name is already in use!");
								return false;
							}
							
							ArmorStandSaver asv = new ArmorStandSaver();
							// The player's current location is passed along with the selection,
							// and a false result is reported as an empty area.
							boolean saved = asv.save(p.getLocation(), locations.get(p), name); 
							if(!saved) {
								p.sendMessage("§cThere aren't ArmorStand(s) in your selected area!");
							}else {
								p.sendMessage("§eThe ArmorStand(s) were saved with the name §7" + name + "§e!");
							}
						}
						if(args[0].equalsIgnoreCase("load")) {
							String name = args[1];
							for(int i = 2; i<args.length; i++)
								name = name + " " + args[i];
							File file = new File(Main.getInstance().getDataFolder(), name + ".yml");
							if(!isInsideDataFolder(file) || !(file.exists())) {
								p.sendMessage("§cThere is no content available with the name §7" + name);
								return false;
							}
							ArmorStandSaver asv = new ArmorStandSaver();
							List<ArmorStandInfo> list = asv.read(p, file);
							for(ArmorStandInfo info : list) {
								Location loc = info.getLocation();
								// Each stand spawns in the world of its stored location, then
								// receives the saved equipment, flags, name and poses.
								ArmorStand a = loc.getWorld().spawn(loc, ArmorStand.class);
								a.setHelmet(info.getHelmet());
								a.setChestplate(info.getChestplate());
								a.setLeggings(info.getLeggings());
								a.setBoots(info.getBoots());
								a.setItemInHand(info.getItemInHand());
								a.setMarker(info.isMarker());
								a.setSmall(info.isSmall());
								a.setVisible(info.isVisible());
								a.setCustomName(info.getCustomName());
								a.setCustomNameVisible(info.isCustomNameVisible());
								a.setArms(info.hasArms());
								a.setBasePlate(info.hasBasePlate());
								a.setGravity(info.hasGravity());
								a.setBodyPose(info.getBodyPose());
								a.setHeadPose(info.getHeadPose());
								a.setLeftArmPose(info.getLeftArmPose());
								a.setLeftLegPose(info.getLeftLegPose());
								a.setRightArmPose(info.getRightArmPose());
								a.setRightLegPose(info.getRightLegPose());
							}
							// Loading discards the player's selection, so a later save needs pos1
							// and pos2 set again.
							if(locations.containsKey(p))
								locations.remove(p);
							p.sendMessage("§eThe ArmorStand(s) with the name §7" + name + "§e were loaded successful!");
						}
					}
				}
			}
		}
		return true;
	}

}
