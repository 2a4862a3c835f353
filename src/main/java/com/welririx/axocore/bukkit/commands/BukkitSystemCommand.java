/*
 * Handles the axocore command. With no argument or "help" it prints a fixed help listing, "reload"
 * re-reads the plugin configuration for senders holding axocore.admin.reload, and anything else
 * gets an error that names the label typed. Tab completion offers the same two subcommands for the
 * first argument only, hiding reload from senders without that permission. Every message is
 * MiniMessage markup deserialized into a component before sending.
 */
package com.welririx.axocore.bukkit.commands;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gestor de comandos centrales del núcleo de AxoCore para motores como Bukkit, Spigot o Paper.
 * Administra el comportamiento bajo el alias principal /axocore.
 */
public class BukkitSystemCommand implements CommandExecutor, TabCompleter {

    /**
     * Used only to call reloadConfig when the reload subcommand runs.
     */
    private final JavaPlugin plugin;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public BukkitSystemCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Every branch returns true, so Bukkit never prints the command's registered usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Sin argumentos o "help": mostrar la pantalla de ayuda
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            sendHelpMenu(sender);
            return true;
        }

        // Despachador de subcomandos secundarios
        if (args[0].equalsIgnoreCase("reload")) {
            // Checked before reloading, so a sender without the permission gets only the red
            // message and nothing is re-read.
            if (!sender.hasPermission("axocore.admin.reload")) {
                sender.sendMessage(miniMessage.deserialize("<red>No tienes permisos para recargar el plugin.</red>"));
                return true;
            }

            plugin.reloadConfig();
            sender.sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#000000>[AxoCore]</gradient> <green>¡Configuración de backend recargada!</green>"));
            return true;
        }

        // The label is the alias actually typed, so a player who ran /axo is pointed to "/axo
        // help".
        sender.sendMessage(miniMessage.deserialize("<red>Subcomando desconocido. Usa /" + label + " help.</red>"));
        return true;
    }

    /**
     * The listing is static text and is sent regardless of the sender's permissions.
     */
    private void sendHelpMenu(CommandSender sender) {
        sender.sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#4ca1af>=================== [ AxoCore Help ] ===================</gradient>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/axocore help</yellow> <gray>(Alias: /axo, /axc)</gray> - <white>Muestra esta pantalla de ayuda.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/axocore reload</yellow> - <white>Recarga el archivo de configuración config.yml.</white>"));
        
        sender.sendMessage(miniMessage.deserialize("<yellow>/home [nombre]</yellow> - <white>Teletransporta a un hogar guardado.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/sethome [nombre]</yellow> - <white>Establece un hogar en tu posición actual.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/warp [nombre]</yellow> - <white>Teletransporta a un punto de warp global.</white>"));
        
        sender.sendMessage(miniMessage.deserialize("<yellow>/spawn</yellow> - <white>Envía al jugador al spawn del servidor.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/back</yellow> - <white>Regresa a la ubicación previa del último teletransporte.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/vanish</yellow> - <white>Oculta tu presencia ante otros jugadores del servidor.</white>"));
        sender.sendMessage(miniMessage.deserialize("<yellow>/fly</yellow> - <white>Activa o desactiva tu capacidad de vuelo.</white>"));
        
        sender.sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#4ca1af>========================================================</gradient>"));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> completions = new ArrayList<>();
            // The typed text is lowercased before matching, so "HE" suggests "help". An empty
            // first argument matches both names, because every string starts with the empty
            // string.
            if ("help".startsWith(args[0].toLowerCase())) {
                completions.add("help");
            }
            // For example, "re" yields ["reload"] only when the sender has the reload permission,
            // otherwise an empty list.
            if ("reload".startsWith(args[0].toLowerCase()) && sender.hasPermission("axocore.admin.reload")) {
                completions.add("reload");
            }
            return completions;
        }
        // Returning an empty list rather than null suppresses Bukkit's default player-name
        // suggestions for later arguments.
        return new ArrayList<>();
    }
}
