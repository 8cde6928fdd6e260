// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Loads plug-ins and enables them, passes events to their listeners, runs their commands, and
 * stands in for players through console lines (see the README).
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
	public final File folder;
	public final String version;
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	/** What the console received. */
	public final List<String> console = new ArrayList<>();
	/** The plug-in being created, for JavaPlugin's constructor. */
	public PluginDescriptionFile loadingDescription;
	public File loadingSource;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Logger logger = logger(null);
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
			console.add(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private int joined;

	private static class Handler {
		final Listener listener;
		final Method method;
		final Plugin plugin;

		Handler(Listener listener, Method method, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}
	}

	private StandInServer(File folder, String version) {
		this.folder = folder;
		this.version = version;
	}

	/** Starts a server in the folder at the game version, loads the plug-ins (jars or folders), then enables them. */
	public static StandInServer start(File folder, String version, File... sources) {
		StandInServer server = new StandInServer(folder, version);
		Bukkit.setServer(server);
		List<URL> urls = new ArrayList<>();
		for (File source : sources) {
			try {
				urls.add(source.toURI().toURL());
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(e);
			}
		}
		// One class loader serves every source here, so plug-ins see each other's classes; Bukkit
		// gives each plug-in its own loader.
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), StandInServer.class.getClassLoader());
		// Plug-ins load in the order of the sources; Bukkit orders them by their depend and
		// softdepend entries, which are not read here.
		for (File source : sources) {
			server.load(source, loader);
		}
		new ArrayList<>(server.plugins.values()).forEach(plugin -> plugin.setEnabled(true));
		return server;
	}

	private void load(File source, ClassLoader loader) {
		try (InputStream in = resource(source, "plugin.yml")) {
			loadingDescription = new PluginDescriptionFile(in);
			loadingSource = source;
			JavaPlugin plugin = Class.forName(loadingDescription.getMain(), true, loader)
					.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
			plugins.put(plugin.getName(), plugin);
			for (Command command : PluginCommandYamlParser.parse(plugin)) {
				commands.put(command.getName().toLowerCase(), (PluginCommand) command);
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load " + source, e);
		}
	}

	/** A file of a plug-in's jar or folder, or null. */
	public static InputStream resource(File source, String name) {
		try {
			URL url = source.isDirectory() ? new File(source, name).toURI().toURL() : new URL("jar:" + source.toURI() + "!/" + name);
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A logger that prints [name] text, or the bare text without a name. */
	public static Logger logger(String name) {
		return new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				System.out.println((name == null ? "" : "[" + name + "] ") + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(System.out);
				}
			}
		};
	}

	/** Passes the event to every @EventHandler method that takes it. */
	public <T extends Event> T call(T event) {
		// A handler that throws stops the event here and the error reaches the caller; Bukkit logs
		// the error and goes on with the other handlers.
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	/** Carries out one console line; answers the event it fired, if any. */
	public Event line(String line) {
		String[] words = line.trim().split(" +");
		String rest = words.length > 2 ? line.trim().split(" +", 3)[2] : "";
		StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
			case "join":
				player = new StandInPlayer(this, words[1], (++joined * 100) + " 64 0");
				players.put(words[1], player);
				return call(new PlayerJoinEvent(player));
			case "quit":
				call(new PlayerQuitEvent(player));
				players.remove(words[1]);
				return null;
			case "perm":
				player.permissions.add(words[2]);
				return null;
			case "as":
				player.performCommand(rest);
				return null;
			case "chat":
				// Called on the thread that reads the console; Bukkit fires player chat off the
				// main server thread.
				AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, rest));
				if (!chat.isCancelled()) {
					String text = "<" + player.getName() + "> " + rest;
					players.values().forEach(p -> p.sendMessage(text));
					consoleSender.sendMessage(text);
				}
				return chat;
			case "give":
				player.inventory.add(new ItemStack(Material.valueOf(words[2])));
				return null;
			case "hold":
				player.inventory.held = Integer.parseInt(words[2]);
				return null;
			case "use":
				return words.length > 2
						? call(new PlayerInteractEntityEvent(player, players.get(words[2]), EquipmentSlot.HAND))
						: call(new PlayerInteractEvent(player, EquipmentSlot.HAND));
			case "click":
				ClickType click = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase()) : ClickType.LEFT;
				return print(player, "click " + words[2], call(new InventoryClickEvent(player.view(), player, Integer.parseInt(words[2]), click)));
			case "close":
				player.closeInventory();
				return null;
			case "act":
				return print(player, words[2], act(player, words[2]));
			case "info":
				info(player);
				return null;
			default:
				dispatchCommand(consoleSender, line.trim());
				return null;
		}
	}

	private Event act(StandInPlayer player, String action) {
		switch (action) {
			case "pickup":
				// As servers from 1.12 do: the player event first, then, unless cancelled, the entity event.
				PlayerPickupItemEvent pickup = call(new PlayerPickupItemEvent(player));
				return pickup.isCancelled() ? pickup : call(new EntityPickupItemEvent(player));
			case "break":
				return call(new BlockBreakEvent(player));
			case "place":
				return call(new BlockPlaceEvent(player));
			case "drop":
				return call(new PlayerDropItemEvent(player));
			case "damage":
				return call(new EntityDamageEvent(player));
			case "swap":
				return call(new PlayerSwapHandItemsEvent(player));
			default:
				throw new IllegalArgumentException("Unknown action: " + action);
		}
	}

	private Event print(StandInPlayer player, String action, Event event) {
		System.out.println(player.getName() + " " + action + ": " + (((Cancellable) event).isCancelled() ? "cancelled" : "not cancelled"));
		return event;
	}

	private void info(StandInPlayer player) {
		System.out.println(player.getName() + ": " + player.gameMode + " at " + player.position + ", permissions " + player.permissions);
		if (player.open != null) {
			System.out.println("open: " + player.open.title);
			printSlots(player.open);
		}
		System.out.println("inventory:");
		printSlots(player.inventory);
	}

	private static void printSlots(StandInInventory inventory) {
		for (int i = 0; i < inventory.slots.length; i++) {
			ItemStack item = inventory.slots[i];
			if (item != null) {
				System.out.println("  " + i + ": " + item.getType() + (item.hasItemMeta() ? " \"" + item.getItemMeta().getDisplayName() + "\"" : ""));
			}
		}
	}

	/** Disables every enabled plug-in. */
	public void stop() {
		List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
		Collections.reverse(enabled);
		enabled.forEach(this::disablePlugin);
	}

	/** Runs the plug-ins of plugins/ and of the arguments, then the console lines of the standard input. */
	public static void main(String[] args) throws IOException {
		List<File> sources = new ArrayList<>();
		for (String arg : args) {
			sources.add(new File(arg));
		}
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			sources.addAll(Arrays.asList(jars));
		}
		StandInServer server = start(new File("."), System.getProperty("standin.version", "1.16.5"), sources.toArray(new File[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.line(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
		System.exit(0);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// A copy taken now; Bukkit answers a read-only view that follows players joining and
		// leaving.
		return new ArrayList<>(players.values());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	/** A plug-in's command, or the built-in gamemode; players' commands are logged and kept. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender instanceof StandInPlayer) {
			System.out.println(sender.getName() + " issued server command: /" + commandLine);
			((StandInPlayer) sender).issued.add(commandLine);
		}
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			return command.execute(sender, words[0], args);
		}
		if (words[0].equals("gamemode") && args.length == 1 && sender instanceof StandInPlayer) {
			((StandInPlayer) sender).gameMode = GameMode.valueOf(args[0].toUpperCase());
			return true;
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size) {
		return createInventory(owner, size, "Chest");
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Chest size must be a multiple of 9, not " + size);
		}
		return new StandInInventory(size, title);
	}

	@Override
	public String getVersion() {
		return "StandIn (MC: " + version + ")";
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public boolean getOnlineMode() {
		// Always false here; Bukkit answers the server's online-mode setting.
		return false;
	}

	@Override
	public String getName() {
		return "StandIn";
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		// Aliases are not looked up, since only each command's name is kept; Bukkit's command map
		// finds aliases too.
		return commands.get(name.toLowerCase());
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods, inherited ones included, are found, and handlers run in
		// registration order; Bukkit also takes the class's own non-public handlers and sorts them
		// by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		// Runs the task at once, inside this call; Bukkit runs it on the next server tick.
		task.run();
		return new BukkitTask() {
		};
	}
}
