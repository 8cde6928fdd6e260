package fr.zalroto.stafffacilities.utils.managers;

import fr.zalroto.stafffacilities.StaffFacilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Creates plugin files on first use and loads them as YAML.
 */
public class ConfigurationEngine {
	
	/**
	 * Creates the file, if missing, inside the given
	 * sub-folder of the plugin's data folder
	 */
	public static File fileCreator(String path, String fileName) {
		// The sub-folder sits under the data folder, e.g. path "lang" and name "en.yml" give
		// <dataFolder>/lang/en.yml.
		File file = new File(StaffFacilities.getInstance().getDataFolder().getPath() + File.separator + path, fileName);
		return fileCreator(file);
	}
	
	/**
	 * Creates the file, if missing, in the
	 * plugin's data folder
	 */
	public static File fileCreator(String fileName) {
		File file = new File(StaffFacilities.getInstance().getDataFolder().getPath(), fileName);
		return fileCreator(file);
	}
	
	/**
	 * Creates the parent folder if needed and copies
	 * the bundled resource with the same name when
	 * the file doesn't exist yet
	 */
	public static File fileCreator(File file) {
		File parentFolder = file.getParentFile();
		
		if (!parentFolder.exists()) {
			parentFolder.mkdir();
		}
		
		// An existing file is left untouched, so user edits survive; Files.copy without options
		// would also fail on an existing target.
		if (!file.exists()) {
			try {
				// The bundled resource is looked up by bare file name, so lang/en.yml is filled
				// from "en.yml" at the jar root.
				try (InputStream in = StaffFacilities.getInstance().getResource(file.getName())) {
					Files.copy(in, file.toPath());
				}
			}
			catch (IOException e) {
				// On failure the file is still returned and may not exist.
				Bukkit.getLogger().warning("[StaffFacilities] Error generating the plugin file: " + file.getName());
				e.printStackTrace();
			}
		}
		
		return file;
	}
	
	/**
	 * Loads the given file as a YAML configuration
	 */
	public static FileConfiguration fileConfigurationLoader(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
}
