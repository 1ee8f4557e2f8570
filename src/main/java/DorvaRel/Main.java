/*
 * Plugin entry point: onEnable stores the instance for getInstance, registers the dorvarel
 * executor and creates the data folder.
 */
package DorvaRel;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main m;
	
	public void onEnable() {
		m = this;
		getCommand("dorvarel").setExecutor(new Commands());
		getInstance().getDataFolder().mkdirs();
	}
	
	public void onDisable() {
		
	}
	
	public static Main getInstance() {
		return m;
	}

}
