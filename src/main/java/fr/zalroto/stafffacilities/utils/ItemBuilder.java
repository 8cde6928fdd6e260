/*
 * Turns configuration values into a finished ItemStack. The material string picks the type and an
 * optional data value; then the display name, colour-translated lore and an optional hidden
 * enchantment are written into the meta before getItem hands the stack out.
 */
package fr.zalroto.stafffacilities.utils;

import fr.zalroto.stafffacilities.utils.managers.MessageEngine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private ItemStack item;

    public ItemBuilder(String name, List<String> lore, String mat, boolean enchanted) {
        // Material text is either "NAME" or "NAME:data". For example, "WOOL:14" becomes WOOL with
        // data value 14, which is cast to a short and passed as the stack's damage value with an
        // amount of 1.
        String[] material = mat.split(":");
        if(material.length == 1) {
            item = new ItemStack(Material.getMaterial(mat));
        } else if (material.length == 2) {
            item = new ItemStack(Material.getMaterial(material[0]), 1, (short) Integer.parseInt(material[1]));
        }
        ItemMeta meta = item.getItemMeta();
        if(name == null) {
            meta.setDisplayName(" ");
        } else {
            meta.setDisplayName(name);
        }
        // Only the lore is colour-translated here; callers pass a name that is already in its
        // final form.
        if(lore != null) {
            List<String> coloredLore = new ArrayList<>();
            for(String l : lore) {
                coloredLore.add(MessageEngine.setColorsMessage(l));
            }
            meta.setLore(coloredLore);
        }
        if(enchanted) {
            // Unbreaking level 1, with level limits ignored, plus HIDE_ENCHANTS gives the item the
            // enchantment glow without an enchantment line.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        this.item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item;
    }

}
