// Stand-in for the Bukkit API of a Minecraft server (none is served here): only what DorvaRel calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {

	/**
	 * Setting a slot to null keeps null here, while a server gives back air for an empty slot.
	 */
	private ItemStack helmet = air(), chestplate = air(), leggings = air(), boots = air(), hand = air();
	private boolean marker, small, visible = true, cvisible, arms, plate = true, gravity = true;
	private String name;
	/**
	 * Every pose starts at zero here; a server starts the arms and legs slightly tilted, so only
	 * head and body defaults agree.
	 */
	private EulerAngle body = zero(), head = zero(), larm = zero(), lleg = zero(), rarm = zero(), rleg = zero();

	public ArmorStand(Location loc) {
		super(loc);
	}

	private static ItemStack air() { return new ItemStack(Material.AIR, 1, (short) 0); }
	private static EulerAngle zero() { return new EulerAngle(0, 0, 0); }

	public ItemStack getHelmet() { return helmet; }
	public void setHelmet(ItemStack i) { helmet = i; }
	public ItemStack getChestplate() { return chestplate; }
	public void setChestplate(ItemStack i) { chestplate = i; }
	public ItemStack getLeggings() { return leggings; }
	public void setLeggings(ItemStack i) { leggings = i; }
	public ItemStack getBoots() { return boots; }
	public void setBoots(ItemStack i) { boots = i; }
	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack i) { hand = i; }

	public boolean isMarker() { return marker; }
	public void setMarker(boolean v) { marker = v; }
	public boolean isSmall() { return small; }
	public void setSmall(boolean v) { small = v; }
	public boolean isVisible() { return visible; }
	public void setVisible(boolean v) { visible = v; }
	public boolean isCustomNameVisible() { return cvisible; }
	public void setCustomNameVisible(boolean v) { cvisible = v; }
	public boolean hasArms() { return arms; }
	public void setArms(boolean v) { arms = v; }
	public boolean hasBasePlate() { return plate; }
	public void setBasePlate(boolean v) { plate = v; }
	public boolean hasGravity() { return gravity; }
	public void setGravity(boolean v) { gravity = v; }
	public String getCustomName() { return name; }
	public void setCustomName(String n) { name = n; }

	public EulerAngle getBodyPose() { return body; }
	public void setBodyPose(EulerAngle a) { body = a; }
	public EulerAngle getHeadPose() { return head; }
	public void setHeadPose(EulerAngle a) { head = a; }
	public EulerAngle getLeftArmPose() { return larm; }
	public void setLeftArmPose(EulerAngle a) { larm = a; }
	public EulerAngle getLeftLegPose() { return lleg; }
	public void setLeftLegPose(EulerAngle a) { lleg = a; }
	public EulerAngle getRightArmPose() { return rarm; }
	public void setRightArmPose(EulerAngle a) { rarm = a; }
	public EulerAngle getRightLegPose() { return rleg; }
	public void setRightLegPose(EulerAngle a) { rleg = a; }

}
