/*
 * Appends timestamped lines to a .log file under the plugin data folder's logs directory. A
 * constructor fixes the target file once, creating the folder and an empty file when they are
 * missing. Each write method then reopens that file in append mode, fills a format string read
 * from the plugin instance with the current time and the message, writes it as one line and closes
 * the file. The player variants also pass the filled line through MessageEngine.setupMessage for
 * placeholder resolution. I/O errors are printed and swallowed, so callers never see a failure.
 */
package fr.zalroto.stafffacilities.utils.managers;

import fr.zalroto.stafffacilities.StaffFacilities;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class LogManager {
		
	    private File file;
	    private File logFolder;

	    /**
	     * Target is logs/<fileName>.log; the extension is added here, so fileName should not carry
	     * it.
	     */
	    public LogManager(Plugin plugin, String fileName) {
	    	file = new File(plugin.getDataFolder() + "/logs/", fileName + ".log");
	    	logFolder = new File(plugin.getDataFolder(),"/logs/");
	        if (!file.exists()) {
	            try {
	            	if (!logFolder.exists()) {
	            		logFolder.mkdir();
	            	}
	                if (!file.exists()) {
	                    file.createNewFile();
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    
	    public LogManager(Plugin plugin, String fileName, String subFolder) {
	    	// Adds one more folder level: logs/<subFolder>/<fileName>.log.
	    	logFolder = new File(plugin.getDataFolder(),"/logs/" + subFolder);
	        file = new File(logFolder, fileName+".log");
	        if (!file.exists()) {
	            try {
	            	if (!logFolder.exists()) {
	            		logFolder.mkdir();
	            	}
	                if (!file.exists()) {
	                    file.createNewFile();
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    
	    public void scLog(Player player, String log) {
	        try {
	        	StaffFacilities sf = StaffFacilities.getInstance();
	            // The true flag opens the file in append mode, so earlier lines are kept and each
	            // call adds to the end.
	            BufferedWriter bw = new BufferedWriter(new FileWriter(this.file, true));
	            // The pattern is read on every call, so a changed timeFormat applies to the next
	            // line without rebuilding this manager.
	            SimpleDateFormat sdf = new SimpleDateFormat(sf.timeFormat);
	            // %time% is replaced before the message goes in, so a literal %time% typed by a
	            // player stays as is; with format [%time%] %message%, pattern HH:mm and message
	            // hi, this gives [14:05] hi.
	            String logReplaced = sf.staffChatLogFormat.replace("%time%", sdf.format(new Date())).replace("%message%", log);
	            // Placeholders are resolved after substitution, so any placeholder inside the
	            // message text is resolved too.
	            bw.write(MessageEngine.setupMessage(player, logReplaced));
	            bw.newLine();
	            bw.flush();
	            bw.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void scConsoleLog(String log) {
	        try {
	        	StaffFacilities sf = StaffFacilities.getInstance();
	            BufferedWriter bw = new BufferedWriter(new FileWriter(this.file, true));
	            SimpleDateFormat sdf = new SimpleDateFormat(sf.timeFormat);
	            // There is no player here, so the filled line is written without placeholder
	            // resolution.
	            String logReplaced = sf.staffChatConsoleLogFormat.replace("%time%", sdf.format(new Date())).replace("%message%", log);
	            bw.write(logReplaced);
	            bw.newLine();
	            bw.flush();
	            bw.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Writes the same line shape as scLog, in modLogFormat, into this manager's own file.
	     */
	    public void modLog(Player player, String log) {
	        try {
	        	StaffFacilities sf = StaffFacilities.getInstance();
	            BufferedWriter bw = new BufferedWriter(new FileWriter(this.file, true));
	            SimpleDateFormat sdf = new SimpleDateFormat(sf.timeFormat);
	            String logReplaced = sf.modLogFormat.replace("%time%", sdf.format(new Date())).replace("%message%", log);
	            bw.write(MessageEngine.setupMessage(player, logReplaced));
	            bw.newLine();
	            bw.flush();
	            bw.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Writes the same line shape as scLog, in adminChatLogFormat, into this manager's own file.
	     */
	    public void admLog(Player player, String log) {
	        try {
	        	StaffFacilities sf = StaffFacilities.getInstance();
	            BufferedWriter bw = new BufferedWriter(new FileWriter(this.file, true));
	            SimpleDateFormat sdf = new SimpleDateFormat(sf.timeFormat);
	            String logReplaced = sf.adminChatLogFormat.replace("%time%", sdf.format(new Date())).replace("%message%", log);
	            bw.write(MessageEngine.setupMessage(player, logReplaced));
	            bw.newLine();
	            bw.flush();
	            bw.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
}
