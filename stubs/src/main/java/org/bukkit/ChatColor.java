package org.bukkit;

/**
 * Stand-in for Bukkit's chat codes: the one the plug-in uses.
 */
public class ChatColor {

	public static final String UNDERLINE = "\u00A7n";
}
