/*
 * Holds one player's two selection corners, chosen by PositionType. Unset corners stay null, which
 * save checks before use, and setting a corner again replaces it.
 */
package DorvaRel;

import org.bukkit.Location;

public class PositionData {
	
	private Location pos1;
	private Location pos2;
	
	public void setPosition(PositionType type, Location loc) {
		if(type == PositionType.First)
			this.pos1 = loc;
		if(type == PositionType.Second)
			this.pos2 = loc;
	}
	
	public Location getPosition(PositionType type) {
		if(type.equals(PositionType.First))
			return this.pos1;
		else
			if(type.equals(PositionType.Second))
				return this.pos2;
			else
				return null;
		
	}
	
	public enum PositionType {
		First, Second
	}

}
