/*
 * Holds the equipment, flags, six limb poses, head owner name and target location of one armor
 * stand, as a plain mutable holder with no checks. ArmorStandSaver.read fills one per saved entry.
 * Getters return the stored references themselves, so changing a returned ItemStack, Location or
 * EulerAngle also changes what this object holds.
 */
package DorvaRel;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStandInfo {
	/**
	 * These are the items rebuilt by read. Any slot whose setter is never called stays null.
	 */
	private ItemStack helmet,chestplate,leggings,boots,iteminhand;
	private String customname;
	/**
	 * All of these are false until set. cvisible backs the custom-name visibility accessors.
	 * visible is the separate value read from the stand's own isVisible.
	 */
	private boolean marker,small,visible,cvisible,arms,baseplate,gravity;
	
	/**
	 * Angles are Bukkit EulerAngle values, so each component is in radians, filled from the stored
	 * x, y and z doubles.
	 */
	private EulerAngle bodypose,headpose,leftarmpose,leftlegpose,rightarmpose,rightlegpose;
	
	/**
	 * This is the owner name from the helmet.skullowner key, or null when that key is absent. read
	 * applies it to the helmet meta only for a SKULL_ITEM with data value 3.
	 */
	private String skull;
	/**
	 * This is not the saved absolute position: it is already moved relative to the reading player,
	 * carrying the saved yaw and a pitch of 0.
	 */
	private Location location;
	
	/**
	 * Leaves every field at its default of null or false; callers fill it through the setters.
	 */
	public ArmorStandInfo(){
		
	}
	
	
	public void setLocation(Location loc) {
		this.location=loc;
	}
	
	public void setHelmet(ItemStack item) {
		this.helmet=item;
	}
	
	public void setChestplate(ItemStack item) {
		this.chestplate=item;
	}
	
	public void setLeggings(ItemStack item) {
		this.leggings=item;
	}
	
	public void setBoots(ItemStack item) {
		this.boots=item;
	}
	
	public void setItemInHand(ItemStack item) {
		this.iteminhand=item;
	}
	
	public void setSkullOwner(String name) {
		this.skull=name;
	}
	
	public void setMarker(boolean v) {
		this.marker=v;
	}
	
	public void setSmall(boolean v) {
		this.small=v;
	}
	
	public void setVisible(boolean v) {
		this.visible=v;
	}
	
	public void setCustomNameVisible(boolean v) {
		this.cvisible=v;
	}
	
	public void setCustomName(String name) {
		this.customname=name;
	}
	
	public void setArms(boolean v) {
		this.arms=v;
	}
	
	public void setBasePlate(boolean v) {
		this.baseplate=v;
	}
	
	public void setGravity(boolean v) {
		this.gravity=v;
	}
	
	public void setBodyPose(EulerAngle angle) {
		this.bodypose=angle;
	}
	
	public void setHeadPose(EulerAngle angle) {
		this.headpose=angle;
	}
	
	public void setLeftArmPose(EulerAngle angle) {
		this.leftarmpose=angle;
	}
	
	public void setLeftLegPose(EulerAngle angle) {
		this.leftlegpose=angle;
	}
	
	public void setRightArmPose(EulerAngle angle) {
		this.rightarmpose=angle;
	}
	
	public void setRightLegPose(EulerAngle angle) {
		this.rightlegpose=angle;
	}
	
	public Location getLocation() {
		return this.location;
	}
	
	public ItemStack getHelmet() {
		return this.helmet;
	}
	
	public ItemStack getChestplate() {
		return this.chestplate;
	}
	
	public ItemStack getLeggings() {
		return this.leggings;
	}
	
	public ItemStack getBoots() {
		return this.boots;
	}
	
	public ItemStack getItemInHand() {
		return this.iteminhand;
	}
	
	public String getCustomName() {
		return this.customname;
	}
	
	public boolean isMarker() {
		return this.marker;
	}
	
	public boolean isSmall() {
		return this.small;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	public boolean isCustomNameVisible() {
		return this.cvisible;
	}
	
	public boolean hasArms() {
		return this.arms;
	}
	
	public boolean hasBasePlate() {
		return this.baseplate;
	}
	
	public boolean hasGravity() {
		return this.gravity;
	}
	
	public String getSkullOwner() {
		return this.skull;
	}
	
	public EulerAngle getBodyPose() {
		return this.bodypose;
	}
	
	public EulerAngle getHeadPose() {
		return this.headpose;
	}
	
	public EulerAngle getLeftArmPose() {
		return this.leftarmpose;
	}
	

	public EulerAngle getLeftLegPose() {
		return this.leftlegpose;
	}
	
	public EulerAngle getRightArmPose() {
		return this.rightarmpose;
	}
	
	public EulerAngle getRightLegPose() {
		return this.rightlegpose;
	}
	
}
