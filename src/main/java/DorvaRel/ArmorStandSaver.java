/*
 * Copies every armor stand inside a cuboid selection into a numbered YAML file and turns such a
 * file back into ArmorStandInfo objects placed relative to a player. save asks getEntities for the
 * stands, and getEntities builds the block cube through getCube. save then writes one numbered
 * section per stand (items, leather colours, flags, poses, position) plus the saver's position
 * ploc, and stores the count under ArmorStands. read walks the sections 1..count and reverses the
 * mapping, shifting each stand by its offset from ploc onto the reader's position.
 */
package DorvaRel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.EulerAngle;

@SuppressWarnings("deprecation")
public class ArmorStandSaver {
	/**
	 * Takes the minor number from the Bukkit version, so "1.12.2-R0.1-SNAPSHOT" gives "1.12.2",
	 * then "1#12#2", then 12. Dots are swapped for '#' first because String.split takes a regex,
	 * in which "." matches any character.
	 */
	private static int versionId = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);
	
@SuppressWarnings("unused")
public boolean save(Location ploc,PositionData data, String name) {
	boolean found = false;

	// Both positions in data must already be set, since getEntities reads both without checking.
	List<ArmorStand> list = getEntities(data);
	
	if(!list.isEmpty()) {
		// The file is named after the given name inside the plugin data folder. An existing file
		// is loaded and overwritten key by key, so sections numbered above the new count stay in
		// the file, but read never reaches them because it stops at ArmorStands.
		File file = new File(Main.getInstance().getDataFolder(), name+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("ArmorStands", 0);
		int armorstands = 0;
		// Sections are numbered from 1 in the x, then y, then z block order of getCube. read
		// depends on that 1-based numbering.
		for(ArmorStand stand : list) {
			armorstands++;
			ItemStack helmet = stand.getHelmet();
			ItemStack chestplate = stand.getChestplate();
			ItemStack leggings = stand.getLeggings();
			ItemStack boots = stand.getBoots();
			ItemStack iteminhand = stand.getItemInHand();
			boolean marker = stand.isMarker();
			boolean small = stand.isSmall();
			boolean visible = stand.isVisible();
			String cname = stand.getCustomName();
			boolean cvisible = stand.isCustomNameVisible();
			boolean arms = stand.hasArms();
			boolean baseplate = stand.hasBasePlate();
			boolean gravity = stand.hasGravity();
			EulerAngle BodyPose = stand.getBodyPose();
			EulerAngle HeadPose = stand.getHeadPose();
			EulerAngle LeftArmPose = stand.getLeftArmPose();
			EulerAngle LeftLegPose = stand.getLeftLegPose();
			EulerAngle RightArmPose = stand.getRightArmPose();
			EulerAngle RightLegPose = stand.getRightLegPose();
			
			// Only yaw is kept from the stand's rotation; pitch is not written and read restores
			// it as 0.
			cfg.set(armorstands+".loc.x", stand.getLocation().getX());
			cfg.set(armorstands+".loc.y", stand.getLocation().getY());
			cfg.set(armorstands+".loc.z", stand.getLocation().getZ());
			cfg.set(armorstands+".loc.yaw", stand.getLocation().getYaw());
			// The same saver position is repeated in every section. read subtracts each stand's
			// loc from it to get that stand's offset.
			cfg.set(armorstands+".ploc.x", ploc.getX());
			cfg.set(armorstands+".ploc.y", ploc.getY());
			cfg.set(armorstands+".ploc.z", ploc.getZ());
			
			// Every slot stores its material name and legacy data byte, the two values read hands
			// back to the ItemStack constructor.
			cfg.set(armorstands+".helmet.name", helmet.getType().name());
			cfg.set(armorstands+".helmet.data", helmet.getData().getData());
			// The owner name is stored only for a SKULL_ITEM whose data value is 3 and whose meta
			// has an owner; otherwise no skullowner key is written.
			if(helmet.getType().name().equals("SKULL_ITEM") && helmet.getData().getData()==3) {
				SkullMeta m = (SkullMeta) helmet.getItemMeta();
				if(m.getOwner()!=null)cfg.set(armorstands+".helmet.skullowner", m.getOwner());
			}if(helmet.getType()==Material.LEATHER_HELMET) {
				LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
				cfg.set(armorstands+".helmet.color.red", meta.getColor().getRed());
				cfg.set(armorstands+".helmet.color.green", meta.getColor().getGreen());
				cfg.set(armorstands+".helmet.color.blue", meta.getColor().getBlue());
			}
			
			cfg.set(armorstands+".chestplate.name", chestplate.getType().name());
			cfg.set(armorstands+".chestplate.data", chestplate.getData().getData());
			if(chestplate.getType()==Material.LEATHER_CHESTPLATE) {
				LeatherArmorMeta meta = (LeatherArmorMeta) chestplate.getItemMeta();
				cfg.set(armorstands+".chestplate.color.red", meta.getColor().getRed());
				cfg.set(armorstands+".chestplate.color.green", meta.getColor().getGreen());
				cfg.set(armorstands+".chestplate.color.blue", meta.getColor().getBlue());
			}
			
			cfg.set(armorstands+".leggings.name", leggings.getType().name());
			cfg.set(armorstands+".leggings.data", leggings.getData().getData());
			if(leggings.getType()==Material.LEATHER_LEGGINGS) {
				LeatherArmorMeta meta = (LeatherArmorMeta) leggings.getItemMeta();
				cfg.set(armorstands+".leggings.color.red", meta.getColor().getRed());
				cfg.set(armorstands+".leggings.color.green", meta.getColor().getGreen());
				cfg.set(armorstands+".leggings.color.blue", meta.getColor().getBlue());
			}
			
			cfg.set(armorstands+".boots.name", boots.getType().name());
			cfg.set(armorstands+".boots.data", boots.getData().getData());
			if(boots.getType()==Material.LEATHER_BOOTS) {
				LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
				cfg.set(armorstands+".boots.color.red", meta.getColor().getRed());
				cfg.set(armorstands+".boots.color.green", meta.getColor().getGreen());
				cfg.set(armorstands+".boots.color.blue", meta.getColor().getBlue());
			}
			
			// The hand item keeps only type and data, with no meta or colour, so read restores it
			// as a bare item.
			cfg.set(armorstands+".iteminhand.name", iteminhand.getType().name());
			cfg.set(armorstands+".iteminhand.data", iteminhand.getData().getData());
			
			cfg.set(armorstands+".marker", marker);
			cfg.set(armorstands+".small", small);
			cfg.set(armorstands+".visible", visible);
			cfg.set(armorstands+".cvisible", cvisible);
			cfg.set(armorstands+".arms", arms);
			cfg.set(armorstands+".baseplate", baseplate);
			cfg.set(armorstands+".gravity", gravity);
			// A null custom name stores null under this key, and read then gets null back from
			// getString.
			cfg.set(armorstands+".customname", cname);
			
			// Each pose is split into its three radian components, and read rebuilds it with new
			// EulerAngle(x, y, z).
			cfg.set(armorstands+".bodypose.x", BodyPose.getX());
			cfg.set(armorstands+".bodypose.y", BodyPose.getY());
			cfg.set(armorstands+".bodypose.z", BodyPose.getZ());
			
			cfg.set(armorstands+".headpose.x", HeadPose.getX());
			cfg.set(armorstands+".headpose.y", HeadPose.getY());
			cfg.set(armorstands+".headpose.z", HeadPose.getZ());
			
			cfg.set(armorstands+".leftarmpose.x", LeftArmPose.getX());
			cfg.set(armorstands+".leftarmpose.y", LeftArmPose.getY());
			cfg.set(armorstands+".leftarmpose.z", LeftArmPose.getZ());
			
			cfg.set(armorstands+".leftlegpose.x", LeftLegPose.getX());
			cfg.set(armorstands+".leftlegpose.y", LeftLegPose.getY());
			cfg.set(armorstands+".leftlegpose.z", LeftLegPose.getZ());
			
			cfg.set(armorstands+".rightarmpose.x", RightArmPose.getX());
			cfg.set(armorstands+".rightarmpose.y", RightArmPose.getY());
			cfg.set(armorstands+".rightarmpose.z", RightArmPose.getZ());
			
			cfg.set(armorstands+".rightlegpose.x", RightLegPose.getX());
			cfg.set(armorstands+".rightlegpose.y", RightLegPose.getY());
			cfg.set(armorstands+".rightlegpose.z", RightLegPose.getZ());
			
		}
		// Overwrites the provisional 0 set before the loop with the real count, which read uses as
		// its loop bound.
		cfg.set("ArmorStands",armorstands);
		

		// The file is re-read right after writing. An exception from either the save or the load
		// ends up in the catch and makes the method return false.
		try {
			cfg.save(file);
			cfg.load(file);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		found = true;
	} 
	return found;
	
}
/**
 * A missing file or missing count yields an empty list. Every stand is placed in the player's
 * current world, whatever world it was saved from.
 */
public List<ArmorStandInfo> read(Player p, File file){
	
	List<ArmorStandInfo> list = new ArrayList<ArmorStandInfo>();
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	// Sections are read from 1 up to and including the stored count, matching save's numbering.
	for(int i=1;i<=cfg.getInt("ArmorStands");i++) {
		
		// loc1 is the saver's position and loc2 is the stand's saved position. Only their
		// difference is used.
		Location loc1 = new Location(p.getWorld(), cfg.getDouble(i+".ploc.x"), cfg.getDouble(i+".ploc.y"), cfg.getDouble(i+".ploc.z"));
		Location loc2 = new Location(p.getWorld(), cfg.getDouble(i+".loc.x"), cfg.getDouble(i+".loc.y"), cfg.getDouble(i+".loc.z"));
		// The offsets are saver minus stand. For example, ploc (10,64,10) and loc (12,65,8) give
		// width -2, height -1, length 2.
		double height = loc1.getY()-loc2.getY();
		double length = loc1.getZ()-loc2.getZ();
		double width  = loc1.getX()-loc2.getX();
		
		Location loc = p.getLocation();
		// Subtracting the offsets from the player's position keeps the saved arrangement. A player
		// at (100,70,100) with the offsets above gets the stand at (102,71,98), with the saved yaw
		// and pitch 0.
		Location l = new Location(loc.getWorld(), loc.getX()-width, loc.getY()-height, loc.getZ()-length, (float)cfg.getDouble(i+".loc.yaw"), 0);
		
		ArmorStandInfo info = new ArmorStandInfo();
		info.setLocation(l);
		info.setMarker(cfg.getBoolean(i+".marker"));
		info.setSmall(cfg.getBoolean(i+".small"));
		info.setVisible(cfg.getBoolean(i+".visible"));
		info.setArms(cfg.getBoolean(i+".arms"));
		info.setBasePlate(cfg.getBoolean(i+".baseplate"));
		info.setGravity(cfg.getBoolean(i+".gravity"));
		info.setCustomName(cfg.getString(i+".customname"));
		info.setCustomNameVisible(cfg.getBoolean(i+".cvisible"));
		// This is null when save wrote no owner. It is set before the helmet is built so the skull
		// branch below can copy it into the meta.
		info.setSkullOwner(cfg.getString(i+".helmet.skullowner"));
		
		// Material.getMaterial looks the saved name up exactly, and the data value is cast back to
		// the short damage argument, amount 1.
		ItemStack helmet = new ItemStack(Material.getMaterial(cfg.getString(i+".helmet.name")),1,(short)cfg.getInt(i+".helmet.data"));
		// This mirrors save's test, so an owner is applied only to the same SKULL_ITEM with data 3
		// that had one stored.
		if(helmet.getType().name().equals("SKULL_ITEM") && helmet.getData().getData()==3) {
			SkullMeta m = (SkullMeta)helmet.getItemMeta();
			m.setOwner(info.getSkullOwner());
			helmet.setItemMeta(m);
		}if(helmet.getType()==Material.LEATHER_HELMET) {
			LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
			// fromBGR takes blue, green, red in that order, so the saved channels are passed
			// reversed to match.
			meta.setColor(Color.fromBGR(cfg.getInt(i+".helmet.color.blue"),cfg.getInt(i+".helmet.color.green"),cfg.getInt(i+".helmet.color.red")));
			helmet.setItemMeta(meta);
		}
		
		info.setHelmet(helmet);
		
		ItemStack chestplate = new ItemStack(Material.getMaterial(cfg.getString(i+".chestplate.name")),1,(short)cfg.getInt(i+".chestplate.data"));
		
		if(chestplate.getType()==Material.LEATHER_CHESTPLATE) {
			LeatherArmorMeta meta = (LeatherArmorMeta) chestplate.getItemMeta();
			meta.setColor(Color.fromBGR(cfg.getInt(i+".chestplate.color.blue"),cfg.getInt(i+".chestplate.color.green"),cfg.getInt(i+".chestplate.color.red")));
			chestplate.setItemMeta(meta);
		}
		
		info.setChestplate(chestplate);
		
		ItemStack leggings = new ItemStack(Material.getMaterial(cfg.getString(i+".leggings.name")),1,(short)cfg.getInt(i+".leggings.data"));
		
		if(leggings.getType()==Material.LEATHER_LEGGINGS) {
			LeatherArmorMeta meta = (LeatherArmorMeta) leggings.getItemMeta();
			meta.setColor(Color.fromBGR(cfg.getInt(i+".leggings.color.blue"),cfg.getInt(i+".leggings.color.green"),cfg.getInt(i+".leggings.color.red")));
			leggings.setItemMeta(meta);
		}
		
		info.setLeggings(leggings);
		
		ItemStack boots= new ItemStack(Material.getMaterial(cfg.getString(i+".boots.name")),1,(short)cfg.getInt(i+".boots.data"));
		
		if(boots.getType()==Material.LEATHER_BOOTS) {
			LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
			meta.setColor(Color.fromBGR(cfg.getInt(i+".boots.color.blue"),cfg.getInt(i+".boots.color.green"),cfg.getInt(i+".boots.color.red")));
			boots.setItemMeta(meta);
		}
		
		info.setBoots(boots);
		
		// This restores only type and data, as save stored nothing else for the hand item.
		ItemStack iteminhand = new ItemStack(Material.getMaterial(cfg.getString(i+".iteminhand.name")),1,(short)cfg.getInt(i+".iteminhand.data"));
		info.setItemInHand(iteminhand);
		
		// A missing pose key reads as 0.0, so an absent pose becomes EulerAngle(0,0,0).
		info.setBodyPose(new EulerAngle(cfg.getDouble(i+".bodypose.x"), cfg.getDouble(i+".bodypose.y"), cfg.getDouble(i+".bodypose.z")));
		info.setHeadPose(new EulerAngle(cfg.getDouble(i+".headpose.x"), cfg.getDouble(i+".headpose.y"), cfg.getDouble(i+".headpose.z")));
		info.setLeftArmPose(new EulerAngle(cfg.getDouble(i+".leftarmpose.x"), cfg.getDouble(i+".leftarmpose.y"), cfg.getDouble(i+".leftarmpose.z")));
		info.setLeftLegPose(new EulerAngle(cfg.getDouble(i+".leftlegpose.x"), cfg.getDouble(i+".leftlegpose.y"), cfg.getDouble(i+".leftlegpose.z")));
		info.setRightArmPose(new EulerAngle(cfg.getDouble(i+".rightarmpose.x"), cfg.getDouble(i+".rightarmpose.y"), cfg.getDouble(i+".rightarmpose.z")));
		info.setRightLegPose(new EulerAngle(cfg.getDouble(i+".rightlegpose.x"), cfg.getDouble(i+".rightlegpose.y"), cfg.getDouble(i+".rightlegpose.z")));
		
		list.add(info);
	}
	return list;
}
/**
 * Returns every armor stand whose block coordinates fall inside the inclusive cuboid between the
 * two stored positions.
 */
private List<ArmorStand> getEntities(PositionData data){
	List<ArmorStand> list = new ArrayList<ArmorStand>();
	// The cube is built in pos1's world, so the world check below compares entities against that
	// world.
	Location pos1 = data.getPosition(PositionData.PositionType.First);
	Location pos2 = data.getPosition(PositionData.PositionType.Second);
	List<Location> cube = getCube(pos1, pos2);
	for(Location loc : cube) {
		// For each block of the cube, all entities of the world are scanned. The work is therefore
		// block count times entity count.
		for(Entity ent : loc.getWorld().getEntities()) {
			// Block coordinates are compared, not exact positions, so a stand anywhere within a
			// block's unit cell counts. Since the cube's blocks are distinct, each stand is added
			// at most once.
			if(ent.getLocation().getBlockX()==loc.getBlockX()&&ent.getLocation().getBlockY()==loc.getBlockY()&&ent.getLocation().getBlockZ()==loc.getBlockZ()) {
				if(ent.getWorld().equals(loc.getWorld())) {
					if(ent instanceof ArmorStand) {
						list.add((ArmorStand)ent);
					}
				}
			}
		}
	}
	return list;
}
/**
 * Builds one Location per block of the inclusive box between the two corners, whatever order the
 * corners come in.
 */
private List<Location>getCube(Location Pos1, Location Pos2){
	List<Location> blocks = new ArrayList<Location>();
	// Min and max make the loops work when Pos2 lies below or behind Pos1. For example, corners
	// (1,2,0) and (0,0,0) still give x 0..1, y 0..2, z 0..0.
	int minx = Math.min(Pos1.getBlockX(), Pos2.getBlockX());
	int miny = Math.min(Pos1.getBlockY(), Pos2.getBlockY());
	int minz = Math.min(Pos1.getBlockZ(), Pos2.getBlockZ());

	int maxx = Math.max(Pos1.getBlockX(), Pos2.getBlockX());
	int maxy = Math.max(Pos1.getBlockY(), Pos2.getBlockY());
	int maxz = Math.max(Pos1.getBlockZ(), Pos2.getBlockZ());
	
	// Both bounds are inclusive, so those corners yield 2×3×1 = 6 locations, and equal corners
	// yield exactly one.
	for(int x=minx;x<=maxx;x++) {
		for(int y=miny;y<=maxy;y++) {
			for(int z=minz;z<=maxz;z++) {
				// Each location sits on the block's integer corner and uses Pos1's world, with yaw
				// and pitch at 0.
				Location loc = new Location(Pos1.getWorld(),x,y,z);
				blocks.add(loc);
			}
		}
	}
	
	return blocks;
}

}
