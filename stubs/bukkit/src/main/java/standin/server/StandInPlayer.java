// Part of a stand-in for the Bukkit API and a Minecraft server (stubs/bukkit), not the real ones.
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** A player, stood in for by console lines; keeps what they received and the commands they issued. */
public class StandInPlayer implements Player {
	public final List<String> messages = new ArrayList<>();
	public final List<String> issued = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public final StandInPlayerInventory inventory = new StandInPlayerInventory();
	public GameMode gameMode = GameMode.SURVIVAL;
	public String position;
	/** The top inventory of the open view, null when none is open. */
	public StandInInventory open;
	private final StandInServer server;
	private final String name;
	private final UUID uuid = UUID.randomUUID();

	StandInPlayer(StandInServer server, String name, String position) {
		this.server = server;
		this.name = name;
		this.position = position;
	}

	/** The open view, or the player's own inventory when none is open. */
	public InventoryView view() {
		StandInInventory top = open == null ? inventory : open;
		return new InventoryView() {
			@Override
			public String getTitle() {
				return top.title;
			}
		};
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
		messages.add(message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node) || permissions.contains("*");
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean teleport(Entity destination) {
		position = ((StandInPlayer) destination).position;
		return true;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	/** Closes the open view first, as a server does. */
	@Override
	public InventoryView openInventory(Inventory top) {
		closeInventory();
		open = (StandInInventory) top;
		return view();
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			InventoryView closed = view();
			open = null;
			server.call(new InventoryCloseEvent(closed, this));
		}
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}
}
