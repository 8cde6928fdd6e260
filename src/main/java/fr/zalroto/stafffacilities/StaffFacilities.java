/*
 * Entry class of the plugin, which on enable first checks for PlaceholderAPI and, only if it is
 * present, loads config.yml, messages.yml and four GUI YAML files into public fields, binds
 * command executors and event listeners for the modules switched on in config, seeds the
 * online-player list and starts bStats; without PlaceholderAPI it logs and disables itself. Other
 * classes reach this shared state through the static getInstance, which is assigned before any
 * loader runs and stays null when the PlaceholderAPI check fails. The public lists and maps are
 * mutable state shared by the commands, listeners and GUIs. reload re-reads all six files and
 * re-runs every loader in the same order as onEnable, then refreshes staff-mode kits; onDisable
 * takes every online player out of staff mode using the manager family chosen by VersionChecker.
 */
package fr.zalroto.stafffacilities;

import fr.zalroto.stafffacilities.commands.AdmCommand;
import fr.zalroto.stafffacilities.commands.ModCommand;
import fr.zalroto.stafffacilities.commands.PunishCommand;
import fr.zalroto.stafffacilities.commands.SrtpCommand;
import fr.zalroto.stafffacilities.commands.StaffChatCommand;
import fr.zalroto.stafffacilities.commands.staffcommand.StaffCommand;
import fr.zalroto.stafffacilities.commands.staffcommand.firstversion.FVStaffCommand;
import fr.zalroto.stafffacilities.events.CancelledEvents;
import fr.zalroto.stafffacilities.events.GUIInventoryListener;
import fr.zalroto.stafffacilities.events.InteractListener;
import fr.zalroto.stafffacilities.events.JoinQuitListener;
import fr.zalroto.stafffacilities.events.StaffChatListener;
import fr.zalroto.stafffacilities.events.firstversion.FVCancelledEvents;
import fr.zalroto.stafffacilities.events.firstversion.FVInteractListener;
import fr.zalroto.stafffacilities.utils.ItemBuilder;
import fr.zalroto.stafffacilities.utils.PunishObject;
import fr.zalroto.stafffacilities.utils.VersionChecker;
import fr.zalroto.stafffacilities.utils.gui.BanGUI;
import fr.zalroto.stafffacilities.utils.gui.MuteGUI;
import fr.zalroto.stafffacilities.utils.gui.PunishmentGUI;
import fr.zalroto.stafffacilities.utils.managers.ConfigurationEngine;
import fr.zalroto.stafffacilities.utils.managers.MessageEngine;
import fr.zalroto.stafffacilities.utils.managers.StaffInventoryManager;
import fr.zalroto.stafffacilities.utils.managers.StaffManager;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffInventoryManager;
import fr.zalroto.stafffacilities.utils.managers.firstversion.FVStaffManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

// The main class of StaffFacilities plugin extending the JavaPlugin
public class StaffFacilities extends JavaPlugin {

    // The StaffFacilities instance
    private static StaffFacilities plugin;

    // The plugin metrics
    public Metrics metrics;

    // Plugin main configuration file
    public FileConfiguration mainConfig;
    // Plugin language file
    public FileConfiguration messageConfig;
    // Plugin PunishmentGUI configuration file
    public FileConfiguration punishmentGUIConfig;
    // Plugin MuteGUI configuration file
    public FileConfiguration muteGUIConfig;
    // Plugin BanGUI configuration file
    public FileConfiguration banGUIConfig;
    // Plugin StaffModeInventory configuration file
    public FileConfiguration staffModeInventoryConfig;

    // LiteBans check
    public boolean litebansFound;

    // Module enable booleans
    public boolean enableStaffModule;
    /**
     * These flags are read by loadMainConfig, but registerCommands and registerListeners consult
     * them only during onEnable, so a later reload updates the values without adding or removing
     * any executor or listener.
     */
    public boolean enablePunishModule;
    public boolean enableStaffChatModule;
    public boolean enableAdminChatModule;
    public boolean enableSrtpCommand;
    public boolean enableModCommand;

    // MuteCommand name
    public String muteCommand;
    // IPMuteCommand name
    public String ipmuteCommand;
    // BanCommand name
    public String banCommand;
    // IPBanCommand name
    public String ipbanCommand;

    // Silent argument name
    public String silentArgument;

    // Staff Mode cooldown value
    public int staffModeCooldown;

    // Mod Command cooldown value
    public int modCommandCooldown;

    // Plugin permissions
    public String punishCommandPerm;
    /**
     * Each field takes its value from the config key of the same stem ending in Permission, for
     * example punishCommandPerm from punishCommandPermission, and is stored as the raw string.
     */
    public String punishMuteGUIPerm;
    public String punishBanGUIPerm;
    public String staffChatPerm;
    public String staffChatDisablePerm;
    public String staffChatTogglePerm;
    public String adminChatPerm;
    public String srtpCommandPerm;
    public String staffCommandPerm;
    public String staffReloadCommandPerm;
    public String staffGamemodePerm;
    public String modCommandPerm;
    public String modSeePerm;
    public String modCooldownBypassPerm;

    // Plugin general messages / errors
    public String punishHelpMess;
    /**
     * Every message field is passed through MessageEngine.setColorsMessage once at load time, so
     * code reading these fields gets the already processed text and does not need to convert it
     * again.
     */
    public String staffHelpMess;
    public String srtpHelpMess;
    public String noPermMess;
    public String errorContactAdminMess;
    public String executeFromPlayerMess;
    public String playerNameTooLongMess;
    public String alonePlaying;
    public String staffChatIsDisabledMess;
    public String moreArg;
    public String staffModeOnCooldownMess;
    public String commandOnCooldownMess;

    // Messages on commands executions
    public String reloadSuccessfulMess;
    /**
     * Filled by loadMessageConfig from the key that matches the field name without its Mess
     * suffix, for example reloadSuccessfulMess from reloadSuccessful.
     */
    public String reloadInProgressMess;
    public String teleportOnRandomPlayerMess;
    public String staffChatEnabledMess;
    public String staffChatDisabledMess;
    public String staffChatToggledMess;
    public String staffChatUntoggledMess;
    public String modMessageSentMess;
    public String modMessageReceivedMess;

    // String formats
    public String timeFormat;
    /**
     * These formats go through MessageEngine.setColorsMessage like the messages, while timeFormat
     * alone is kept as the raw text from messages.yml.
     */
    public String staffChatFormat;
    public String staffChatConsoleFormat;
    public String adminChatFormat;
    public String staffChatLogFormat;
    public String staffChatConsoleLogFormat;
    public String adminChatLogFormat;
    public String modLogFormat;

    // StaffChat enable/disable/toggle implementation
    public List<UUID> scDisabled = new ArrayList<>();
    /**
     * Both lists hold player UUIDs and are changed by other classes; an ArrayList does not stop
     * the same UUID from being added twice, and each contains check scans the whole list.
     */
    public List<UUID> scToggled = new ArrayList<>();

    // Srtp implementation
    public List<Player> onlinePlayersList = new ArrayList<>();

    // Staff mode implementation
    public List<UUID> onStaffMode = new ArrayList<>();
    /**
     * Two parallel maps keyed by player UUID, one holding FVStaffInventoryManager values and one
     * holding StaffInventoryManager values, matching the two manager families that this class
     * picks between with VersionChecker.
     */
    public HashMap<UUID, FVStaffInventoryManager> staffInventoryStorageLVMap = new HashMap<>();
    public HashMap<UUID, StaffInventoryManager> staffInventoryStorageMap = new HashMap<>();
    /**
     * Cooldown entries map a player UUID to a Long, next to the staffModeCooldown value read from
     * config; the unit is set by the code that fills and compares these entries.
     */
    public HashMap<UUID, Long> staffModeCooldownHashMap = new HashMap<>();

    // Mod Command cooldowns
    public HashMap<UUID, Long> modCommandCooldownHashMap = new HashMap<>();

    // StaffMode Inventory
    public Inventory staffModeInventory = Bukkit.createInventory(null, 36);

    // Name set from staffModeConfig
    public String gamemodeItemName;
    /**
     * Names are stored after color processing and are the same strings that loadStaffModeInventory
     * gives the matching items, so both stay in step after a reload.
     */
    public String flyItemName;
    public String vanishItemName;
    public String srtpItemName;
    public String punishItemName;

    // PunishGUI implementation
    public Inventory punishGUIInv;
    /**
     * Each loader assigns a fresh inventory from Bukkit.createInventory, so a reference taken
     * before a reload still points at the old inventory object.
     */
    public Inventory muteGUIInv;
    public Inventory banGUIInv;
    // Set names from punishment-GUI config
    public String punishGUIName;
    /**
     * Titles come from each GUI file's name key after color processing and are also the titles of
     * the inventories created with them.
     */
    public String muteGUIName;
    public String banGUIName;
    // Set item lore & material from punishment-GUI config
    public String muteItemMaterial;
    /**
     * Materials are kept as the configured text, and the lore lists come from getStringList, which
     * yields an empty list when the key is absent.
     */
    public String banItemMaterial;
    public List<String> muteItemLore;
    public List<String> banItemLore;
    // Set item enchanted booleans from punishment-GUI config
    public boolean muteItemEnchantedBool;
    /**
     * Read from muteItem.enchanted and banItem.enchanted in punishment-gui.yml.
     */
    public boolean banItemEnchantedBool;
    // Set item slots from punishment-GUI config
    public int muteItemSlot;
    /**
     * Slot indexes into punishGUIInv, read from muteItem.slot and banItem.slot.
     */
    public int banItemSlot;
    // Punishment GUI lists & map
    public List<UUID> punishGUIList = new ArrayList<>();
    public List<UUID> muteGUIList = new ArrayList<>();
    public List<UUID> banGUIList = new ArrayList<>();
    /**
     * Maps a player UUID to a String, kept beside the three GUI membership lists above; this class
     * only creates it.
     */
    public HashMap<UUID, String> punishingMap = new HashMap<>();
    // Mute & Ban Maps for MuteGUI & BanGUI implementation
    public HashMap<Integer, PunishObject> muteMap = new HashMap<>();
    /**
     * Both maps are keyed by Integer and hold PunishObject values.
     */
    public HashMap<Integer, PunishObject> banMap = new HashMap<>();

    /**
     * This method is called on plugin Enable.
     */
    @Override
    public void onEnable() {
        // Check if PlaceholderAPI is present
        if(getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // Very beautiful log
            getLogger().log(Level.INFO, " >->-> STAFF FACILITIES <-<-<");
            getLogger().log(Level.INFO, " ");

            // Set instance
            plugin = this;

            // Main configuration loader
            saveDefaultConfig();
            // saveDefaultConfig writes the bundled config.yml only when none exists yet, and
            // getConfig then returns the Bukkit-managed configuration assigned to mainConfig.
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  Main configuration file initialized.");
            mainConfig = getConfig(); // set configuration file
            // Must run before registerCommands and registerListeners, because the module flags it
            // sets decide what gets registered.
            loadMainConfig();
            getLogger().log(Level.INFO, "  Main configuration file loaded!");

            // Message configuration loader
            ConfigurationEngine.fileCreator("messages.yml");
            // fileCreator runs on messages.yml before the loader reads the same path from the data
            // folder.
            messageConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder(), "messages.yml"));
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  Message configuration file initialized.");
            // loadMessageConfig reads from messageConfig, so it has to follow the assignment
            // above.
            loadMessageConfig();
            getLogger().log(Level.INFO, "  Message configuration file loaded!");

            // GUI configurations loader
            ConfigurationEngine.fileCreator("gui", "punishment-gui.yml");
            // The gui subfolder path is built as the data folder plus the platform separator plus
            // gui, the same location passed to fileCreator.
            punishmentGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "punishment-gui.yml"));
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  PunishmentGUI configuration file initialized.");
            // Builds punishGUIInv from the file's name and size and then has
            // PunishmentGUI.setDecorations fill it.
            loadPunishmentGUI();
            getLogger().log(Level.INFO, "  PunishmentGUI configuration file loaded!");
            ConfigurationEngine.fileCreator("gui", "mute-gui.yml");
            // Same create-then-load sequence for mute-gui.yml.
            muteGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "mute-gui.yml"));
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  MuteGUI configuration file initialized.");
            // Creates muteGUIInv before MuteGUI.setDecorations and MuteGUI.setPunishments receive
            // the loaded config.
            loadMuteGUI();
            getLogger().log(Level.INFO, "  MuteGUI configuration file loaded!");
            ConfigurationEngine.fileCreator("gui", "ban-gui.yml");
            // Same create-then-load sequence for ban-gui.yml.
            banGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "ban-gui.yml"));
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  BanGUI configuration file initialized.");
            // Creates banGUIInv before BanGUI.setDecorations and BanGUI.setPunishments receive the
            // loaded config.
            loadBanGUI();
            getLogger().log(Level.INFO, "  BanGUI configuration file loaded!");

            // StaffModeInventory configuration loader
            ConfigurationEngine.fileCreator("gui", "staffmode-gui.yml");
            // Loaded into staffModeInventoryConfig, which loadStaffModeInventory reads for item
            // names, slots and filler material.
            staffModeInventoryConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "staffmode-gui.yml"));
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  StaffMode Inventory configuration file initialized.");
            // Unlike the GUI loaders, this one keeps the 36-slot inventory created at field
            // initialisation and only clears and refills it.
            loadStaffModeInventory();
            getLogger().log(Level.INFO, "  StaffMode Inventory configuration file loaded!");

            // PlaceholderAPI hook log
            getLogger().log(Level.INFO, " ");
            // Logged without a further check because this whole branch already requires
            // PlaceholderAPI to be present.
            getLogger().log(Level.INFO, "  PlaceholderAPI hooked!");

            // Checking if LiteBans is installed
            if (getServer().getPluginManager().getPlugin("LiteBans") == null) {
                // The LiteBans check only chooses which log lines to print.
                getLogger().log(Level.INFO, "  LiteBans not found...");
                getLogger().log(Level.INFO, "  StaffFacilities will still be working, but silence ");
            }
            else {
                // Logged when the plugin manager returns a LiteBans plugin.
                getLogger().log(Level.INFO, "  LiteBans hooked!");
            }

            // Registering commands
            registerCommands();
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  Command(s) registered:");
            // Parsing commands from plugin.yml in order to log them in plugin enabling
            List<Command> commandList = PluginCommandYamlParser.parse(this);
            commandList.forEach(cmd -> getLogger().log(Level.INFO, "  - " + cmd.getName()));

            // Registering listeners
            registerListeners();
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  Listener registered.");

            // Adds online players to srtp list
            getLogger().log(Level.INFO, " ");
            // Players already online at enable time produce no join event, so they are added here
            // once; the list stores Player objects rather than UUIDs.
            for (Player player : Bukkit.getOnlinePlayers()) {
                onlinePlayersList.add(player);
            }

            // bStats load
            metrics = new Metrics(this, 11252);

            // End of loading
            getLogger().log(Level.INFO, "  Plugin sucesfully enabled!");
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "     Plugin by ExampleAuthor");
            getLogger().log(Level.INFO, ">->->              <-<-<");
        }

        else {
            // Very beautiful log
            getLogger().log(Level.INFO, " >->-> STAFF FACILITIES <-<-<");
            // Nothing is loaded or registered on this path, and the static instance is never
            // assigned, so getInstance returns null.
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  PlaceholderAPI not found...!");
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "  Plugin disabled...");
            getLogger().log(Level.INFO, " ");
            getLogger().log(Level.INFO, "     Plugin by ExampleAuthor");
            getLogger().log(Level.INFO, ">->->              <-<-<");

            // Disabling plugin
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    /**
     * This method is called on plugin disabling
     */
    @Override
    public void onDisable() {
        // Exit staff mode for all online players
        // depending on the version
        if(VersionChecker.isFirstVersion()) {
            // First-version servers use FVStaffManager; a manager is built per online player and
            // only players it reports in staff mode are passed to removeStaffMod.
            for (Player player : Bukkit.getOnlinePlayers()) {
                FVStaffManager sm = new FVStaffManager(player);
                if(sm.isStaffMod()) {
                    sm.removeStaffMod();
                }
            }
        }
        else {
            // Same loop using StaffManager on all other server versions.
            for (Player player : Bukkit.getOnlinePlayers()) {
                StaffManager sm = new StaffManager(player);
                if(sm.isStaffMod()) {
                    sm.removeStaffMod();
                }
            }
        }
    }

    /**
     * This method enables the use of the main instance/class.
     *
     * @return StaffFacilities instance
     */
    public static StaffFacilities getInstance() {
        // Returns the instance assigned in onEnable, or null if onEnable took the
        // PlaceholderAPI-missing branch or has not run yet.
        return plugin;
    }

    /**
     * This method loads config.yml to FileConfiguration mainConfig
     */
    private void loadMainConfig() {
        // Module enable booleans
        enableStaffModule = mainConfig.getBoolean("enableStaffModule");
        // Each flag is read with getBoolean, so a missing key reads as false and that module stays
        // off.
        enablePunishModule = mainConfig.getBoolean("enablePunishModule");
        enableStaffChatModule = mainConfig.getBoolean("enableStaffChatModule");
        enableAdminChatModule = mainConfig.getBoolean("enableAdminChatModule");
        enableSrtpCommand = mainConfig.getBoolean("enableSrtpCommand");
        enableModCommand = mainConfig.getBoolean("enableModCommand");

        // Punishments command
        muteCommand = mainConfig.getString("muteCommand");
        // Command names are stored as plain strings from config.
        ipmuteCommand = mainConfig.getString("ipmuteCommand");
        banCommand = mainConfig.getString("banCommand");
        ipbanCommand = mainConfig.getString("ipbanCommand");

        // Punishments silent argument
        silentArgument = mainConfig.getString("silentArgument");

        // Staff mode cooldown
        staffModeCooldown = mainConfig.getInt("staffModeCooldown");

        // Mod Command cooldown
        modCommandCooldown = mainConfig.getInt("modCommandCooldown");

        // Plugin permissions
        punishCommandPerm = mainConfig.getString("punishCommandPermission");
        // Each value is stored exactly as written in config.yml.
        punishMuteGUIPerm = mainConfig.getString("punishMuteGUIPermission");
        punishBanGUIPerm = mainConfig.getString("punishBanGUIPermission");
        staffChatPerm = mainConfig.getString("staffChatPermission");
        staffChatDisablePerm = mainConfig.getString("staffChatDisablePermission");
        staffChatTogglePerm = mainConfig.getString("staffChatTogglePermission");
        adminChatPerm = mainConfig.getString("adminChatPermission");
        srtpCommandPerm = mainConfig.getString("srtpCommandPermission");
        staffCommandPerm = mainConfig.getString("staffCommandPermission");
        staffReloadCommandPerm = mainConfig.getString("staffReloadCommandPermission");
        staffGamemodePerm = mainConfig.getString("staffGamemodePermission");
        modCommandPerm = mainConfig.getString("modCommandPermission");
        modSeePerm = mainConfig.getString("modSeePermission");
        modCooldownBypassPerm = mainConfig.getString("modCooldownBypassPermission");
    }

    /**
     * This method loads messages.yml to FileConfiguration messageConfig
     */
    private void loadMessageConfig() {
        // Plugin general messages / errors message
        punishHelpMess = MessageEngine.setColorsMessage(messageConfig.getString("punishHelp"));
        // Each entry is read with getString and passed through setColorsMessage, pairing each
        // field with the messages.yml key matching its name without the Mess suffix.
        staffHelpMess = MessageEngine.setColorsMessage(messageConfig.getString("staffHelp"));
        srtpHelpMess = MessageEngine.setColorsMessage(messageConfig.getString("srtpHelp"));
        noPermMess = MessageEngine.setColorsMessage(messageConfig.getString("noPerm"));
        errorContactAdminMess = MessageEngine.setColorsMessage(messageConfig.getString("errorContactAdmin"));
        executeFromPlayerMess = MessageEngine.setColorsMessage(messageConfig.getString("executeFromPlayer"));
        playerNameTooLongMess = MessageEngine.setColorsMessage(messageConfig.getString("playerNameTooLong"));
        // moreArg and alonePlaying keep their key names unchanged, unlike the Mess-suffixed fields
        // around them.
        moreArg = MessageEngine.setColorsMessage(messageConfig.getString("moreArg"));
        alonePlaying = MessageEngine.setColorsMessage(messageConfig.getString("alonePlaying"));
        staffChatIsDisabledMess = MessageEngine.setColorsMessage(messageConfig.getString("staffChatIsDisabled"));
        commandOnCooldownMess = MessageEngine.setColorsMessage(messageConfig.getString("commandOnCooldown"));
        staffModeOnCooldownMess = MessageEngine.setColorsMessage(messageConfig.getString("staffModeOnCooldown"));

        // Messages on commands executions messages
        reloadSuccessfulMess = MessageEngine.setColorsMessage(messageConfig.getString("reloadSuccessful"));
        reloadInProgressMess = MessageEngine.setColorsMessage(messageConfig.getString("reloadInProgress"));
        teleportOnRandomPlayerMess = MessageEngine.setColorsMessage(messageConfig.getString("teleportOnRandomPlayer"));
        staffChatEnabledMess = MessageEngine.setColorsMessage(messageConfig.getString("staffChatEnabled"));
        staffChatDisabledMess = MessageEngine.setColorsMessage(messageConfig.getString("staffChatDisabled"));
        staffChatToggledMess = MessageEngine.setColorsMessage(messageConfig.getString("staffChatToggled"));
        staffChatUntoggledMess = MessageEngine.setColorsMessage(messageConfig.getString("staffChatUntoggled"));
        modMessageSentMess = MessageEngine.setColorsMessage(messageConfig.getString("modMessageSent"));
        modMessageReceivedMess = MessageEngine.setColorsMessage(messageConfig.getString("modMessageReceived"));

        // String format
        staffChatFormat = MessageEngine.setColorsMessage(messageConfig.getString("staffChatFormat"));
        staffChatConsoleFormat = MessageEngine.setColorsMessage(messageConfig.getString("staffChatConsoleFormat"));
        adminChatFormat = MessageEngine.setColorsMessage(messageConfig.getString("adminChatFormat"));
        // Kept raw, without setColorsMessage, unlike every other format field.
        timeFormat = messageConfig.getString("timeFormat");

        // Log format
        staffChatLogFormat = MessageEngine.setColorsMessage(messageConfig.getString("staffChatLogFormat"));
        // Log formats also go through setColorsMessage.
        staffChatConsoleLogFormat = MessageEngine.setColorsMessage(messageConfig.getString("staffChatConsoleLogFormat"));
        adminChatLogFormat = MessageEngine.setColorsMessage(messageConfig.getString("adminChatLogFormat"));
        modLogFormat = MessageEngine.setColorsMessage(messageConfig.getString("modLogFormat"));
    }

    /**
     * This method loads PunishmentGUI config file
     * into punishmentGUIConfig FileConfiguration
     */
    private void loadPunishmentGUI() {
        // Set panel name & size
        punishGUIName = MessageEngine.setColorsMessage(punishmentGUIConfig.getString("name"));
        // The size goes straight to Bukkit.createInventory, which accepts only a multiple of 9 up
        // to 54 for these chest inventories; for example 27 gives three rows.
        int size = punishmentGUIConfig.getInt("size");
        // The inventory is created without a holder, and its title is the color-processed name.
        punishGUIInv = Bukkit.createInventory(null, size, punishGUIName);

        // Set item lore & material
        muteItemMaterial = punishmentGUIConfig.getString("muteItem.material");
        // Each item reads material, lore, slot and enchanted from its own section, muteItem or
        // banItem.
        muteItemLore = punishmentGUIConfig.getStringList("muteItem.lore");
        muteItemSlot = punishmentGUIConfig.getInt("muteItem.slot");
        muteItemEnchantedBool = punishmentGUIConfig.getBoolean("muteItem.enchanted");
        banItemMaterial = punishmentGUIConfig.getString("banItem.material");
        banItemLore = punishmentGUIConfig.getStringList("banItem.lore");
        banItemSlot = punishmentGUIConfig.getInt("banItem.slot");
        banItemEnchantedBool = punishmentGUIConfig.getBoolean("banItem.enchanted");

        // Filling inventory with corresponding decorative items
        PunishmentGUI.setDecorations(punishmentGUIConfig);
    }

    /**
     * This method loads MuteGUI config file
     * into muteGUIConfig FileConfiguration
     */
    private void loadMuteGUI() {
        // Set panel name & size
        muteGUIName = MessageEngine.setColorsMessage(muteGUIConfig.getString("name"));
        // Same name-and-size pattern as the punishment GUI; the size must again be a multiple of 9
        // accepted by Bukkit.
        int size = muteGUIConfig.getInt("size");
        muteGUIInv = Bukkit.createInventory(null, size, muteGUIName);

        // Filling inventory with corresponding decorative items
        MuteGUI.setDecorations(muteGUIConfig);

        // Setting corresponding punishments on defined item tiers
        MuteGUI.setPunishments(muteGUIConfig);
    }

    /**
     * This method loads BanGUI config file
     * into banGUIConfig FileConfiguration
     */
    private void loadBanGUI() {
        // Set panel name & size
        banGUIName = MessageEngine.setColorsMessage(banGUIConfig.getString("name"));
        // Same name-and-size pattern as the mute GUI.
        int size = banGUIConfig.getInt("size");
        banGUIInv = Bukkit.createInventory(null, size, banGUIName);

        // Filling inventory with corresponding decorative items
        BanGUI.setDecorations(banGUIConfig);

        // Setting corresponding punishments on defined item tiers
        BanGUI.setPunishments(banGUIConfig);
    }

    /**
     * This method loads StaffModeInventory config file
     * into staffModeInventoryConfig FileConfiguration
     */
    private void loadStaffModeInventory() {
        // Set names from staffModeConfig
        gamemodeItemName = MessageEngine.setColorsMessage(staffModeInventoryConfig.getString("gamemodeItem.displayName"));
        // Each displayName is color-processed once and reused both for the field and for building
        // the item.
        flyItemName = MessageEngine.setColorsMessage(staffModeInventoryConfig.getString("flyItem.displayName"));
        vanishItemName = MessageEngine.setColorsMessage(staffModeInventoryConfig.getString("vanishItem.displayName"));
        srtpItemName = MessageEngine.setColorsMessage(staffModeInventoryConfig.getString("srtpItem.displayName"));
        punishItemName = MessageEngine.setColorsMessage(staffModeInventoryConfig.getString("punishItem.displayName"));

        // StaffModeInventory
        staffModeInventory.clear();
        // Adding all items with there corresponding slots
        staffModeInventory.setItem(staffModeInventoryConfig.getInt("gamemodeItem.slot"),
                new ItemBuilder(gamemodeItemName,
                        staffModeInventoryConfig.getStringList("gamemodeItem.lore"),
                        staffModeInventoryConfig.getString("gamemodeItem.material"),
                        staffModeInventoryConfig.getBoolean("gamemodeItem.enchanted"))
                        .getItem());
        // Items are placed in this fixed order, so two items set to the same slot leave only the
        // later one; for example gamemode and fly both at slot 0 leave the fly item there.
        staffModeInventory.setItem(staffModeInventoryConfig.getInt("flyItem.slot"),
                new ItemBuilder(flyItemName,
                        staffModeInventoryConfig.getStringList("flyItem.lore"),
                        staffModeInventoryConfig.getString("flyItem.material"),
                        staffModeInventoryConfig.getBoolean("flyItem.enchanted"))
                        .getItem());
        // Vanish item, built from its section's lore, material and enchanted values.
        staffModeInventory.setItem(staffModeInventoryConfig.getInt("vanishItem.slot"),
                new ItemBuilder(vanishItemName,
                        staffModeInventoryConfig.getStringList("vanishItem.lore"),
                        staffModeInventoryConfig.getString("vanishItem.material"),
                        staffModeInventoryConfig.getBoolean("vanishItem.enchanted"))
                        .getItem());
        // Srtp item, built the same way.
        staffModeInventory.setItem(staffModeInventoryConfig.getInt("srtpItem.slot"),
                new ItemBuilder(srtpItemName,
                        staffModeInventoryConfig.getStringList("srtpItem.lore"),
                        staffModeInventoryConfig.getString("srtpItem.material"),
                        staffModeInventoryConfig.getBoolean("srtpItem.enchanted"))
                        .getItem());
        // Punish item, placed last of the five, so it wins any slot it shares with an earlier
        // item.
        staffModeInventory.setItem(staffModeInventoryConfig.getInt("punishItem.slot"),
                new ItemBuilder(punishItemName,
                        staffModeInventoryConfig.getStringList("punishItem.lore"),
                        staffModeInventoryConfig.getString("punishItem.material"),
                        staffModeInventoryConfig.getBoolean("punishItem.enchanted"))
                        .getItem());

        // Filling each empty slot
        if (!staffModeInventoryConfig.getString("fillingItem").equalsIgnoreCase("none")) {
            // The filler runs only when fillingItem is anything other than none in any letter
            // case.
            String fillingMaterial = staffModeInventoryConfig.getString("fillingItem");
            // The loop covers every slot and fills only empty ones, so configured items stay; with
            // five items in distinct slots, 31 of the 36 slots get a filler.
            for (int i = 0; i < staffModeInventory.getSize(); i++) {
                if (staffModeInventory.getItem(i) == null) {
                    // Fillers are built with a null name and null lore and are never enchanted.
                    staffModeInventory.setItem(i, new ItemBuilder(null, null, fillingMaterial, false).getItem());
                }
            }
        }
    }

    /**
     * This method registers all plugin commands.
     */
    private void registerCommands() {
        // PunishCommand
        if(enablePunishModule) {
            // Each executor is bound only when its module flag is true; the command names must
            // match those declared in plugin.yml.
            getCommand("punish").setExecutor(new PunishCommand());
        }

        // StaffChatCommand
        if(enableStaffChatModule) {
            // Staff chat command, gated by enableStaffChatModule.
            getCommand("sc").setExecutor(new StaffChatCommand());
        }

        // AdminChatCommand
        if(enableAdminChatModule) {
            // Admin chat command, gated by enableAdminChatModule.
            getCommand("adm").setExecutor(new AdmCommand());
        }

        // SrtpCommand
        if(enableSrtpCommand) {
            // Srtp command, gated by enableSrtpCommand.
            getCommand("srtp").setExecutor(new SrtpCommand());
        }

        // StaffCommand
        if(enableStaffModule) {
            // Adaptation for first version servers
            if(VersionChecker.isFirstVersion()) {
                // VersionChecker picks the first-version executor here, the same split used for
                // listeners and in onDisable.
                getCommand("staff").setExecutor(new FVStaffCommand());
            }
            else {
                getCommand("staff").setExecutor(new StaffCommand());
            }
        }

        // ModCommand
        if(enableModCommand) {
            // Mod command, gated by enableModCommand.
            getCommand("mod").setExecutor(new ModCommand());
        }
    }

    /**
     * This method registers all plugin listeners.
     */
    private void registerListeners() {
        // GUIInventoryListener
        if(enablePunishModule) {
            // The GUI listener is tied to the punish module flag, the same flag that binds the
            // punish command.
            Bukkit.getPluginManager().registerEvents(new GUIInventoryListener(), this);
        }
        // StaffChatListener
        if(enableStaffChatModule) {
            // The staff chat listener follows the same flag as the sc command.
            Bukkit.getPluginManager().registerEvents(new StaffChatListener(), this);
        }

        // StaffMode module
        if(enableStaffModule) {
            // Adaptation for first version servers
            if(VersionChecker.isFirstVersion()) {
                // First-version servers get the FV pair of cancel and interact listeners in place
                // of the pair below.
                Bukkit.getPluginManager().registerEvents(new FVCancelledEvents(), this);
                Bukkit.getPluginManager().registerEvents(new FVInteractListener(), this);
            }
            else {
                // All other versions get CancelledEvents and InteractListener.
                Bukkit.getPluginManager().registerEvents(new CancelledEvents(), this);
                Bukkit.getPluginManager().registerEvents(new InteractListener(), this);
            }
        }

        // JoinQuitListener
        if(enableStaffModule || enableSrtpCommand) {
            // Registered when either the staff module or srtp is on, so it is registered at most
            // once even with both enabled.
            Bukkit.getPluginManager().registerEvents(new JoinQuitListener(), this);
        }
    }

    /**
     * This method reloads all plugin configuration files,
     * creating the missing ones first.
     */
    public void reload() {
        // Check if file are missing
        ConfigurationEngine.fileCreator("config.yml");
        // Every file, config.yml included, goes through fileCreator here, whereas onEnable used
        // saveDefaultConfig for config.yml.
        ConfigurationEngine.fileCreator("messages.yml");
        ConfigurationEngine.fileCreator("gui", "punishment-gui.yml");
        ConfigurationEngine.fileCreator("gui", "mute-gui.yml");
        ConfigurationEngine.fileCreator("gui", "ban-gui.yml");
        ConfigurationEngine.fileCreator("gui", "staffmode-gui.yml");

        // Setting configs
        mainConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder(), "config.yml"));
        // config.yml is read through ConfigurationEngine here instead of getConfig or
        // reloadConfig.
        messageConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder(), "messages.yml"));
        punishmentGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "punishment-gui.yml"));
        muteGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "mute-gui.yml"));
        banGUIConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "ban-gui.yml"));
        staffModeInventoryConfig = ConfigurationEngine.fileConfigurationLoader(new File(getDataFolder() + File.separator + "gui", "staffmode-gui.yml"));

        // Loading all config's
        loadMainConfig();
        // Same loader order as onEnable: main settings first, then messages, the three punishment
        // GUIs and the staff-mode inventory.
        loadMessageConfig();
        loadPunishmentGUI();
        loadMuteGUI();
        loadBanGUI();
        // Rebuilds the shared staff-mode inventory in place, which the kit refresh below relies
        // on.
        loadStaffModeInventory();

        // Reload Staffmode kits
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Runs last, after the staff mode inventory has been rebuilt, so the kit of every
            // player in staff mode is refreshed from the new layout.
            StaffManager sm = new StaffManager(player);
            // A new StaffManager is built for each online player, and only those it reports in
            // staff mode get reloadStaffMod.
            if (sm.isStaffMod()) {
                sm.reloadStaffMod();
            }
        }
    }
}
