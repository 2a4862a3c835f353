/*
 * Handles the proxy's axocore command: execute dispatches on the first argument to a help listing,
 * a permission-gated reload reply, or an invalid-subcommand message, and suggest offers matching
 * first-argument completions. Every reply is MiniMessage markup parsed by one shared MiniMessage
 * instance before being sent to the command source.
 */
package com.welririx.axocore.velocity.commands;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.proxy.ProxyServer;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

/**
 * Comando principal de sistema para el Proxy (Velocity).
 * Muestra el panel de ayuda global y gestiona la recarga del sistema.
 */
public class VelocitySystemCommand implements SimpleCommand {

    private final ProxyServer server;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public VelocitySystemCommand(ProxyServer server) {
        this.server = server;
    }

    @Override
    public void execute(Invocation invocation) {
        String[] args = invocation.arguments();
        // The alias actually typed (axocore, axov or axcv) is kept so the error hint repeats the
        // same command name.
        String aliasUsed = invocation.alias();

        // No arguments, or "help" in any letter case, both show the menu; args[0] is only read
        // after the length check.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            sendHelpMenu(invocation);
            return;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            // Without axocore.admin.reload the sender gets a refusal and nothing else happens.
            if (!invocation.source().hasPermission("axocore.admin.reload")) {
                invocation.source().sendMessage(miniMessage.deserialize("<red>No tienes permisos para realizar esta acción.</red>"));
                return;
            }
            invocation.source().sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#000000>[AxoCore Proxy]</gradient> <green>¡Configuración de proxy recargada!</green>"));
            return;
        }

        // Any other first argument, e.g. "/axov foo", ends here and is answered with "Escribe
        // /axov help".
        invocation.source().sendMessage(miniMessage.deserialize("<red>Subcomando no válido. Escribe /" + aliasUsed + " help para asistencia.</red>"));
    }

    /**
     * Sends the fixed help lines as one message each, framed by two gradient rules; the listing is
     * the same for every sender.
     */
    private void sendHelpMenu(Invocation invocation) {
        CommandSource source = invocation.source();

        source.sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#4ca1af>================== [ AxoCore Proxy Help ] ==================</gradient>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/axocore help</yellow> <gray>(Alias: /axov, /axcv)</gray> - <white>Muestra esta guía.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/axocore reload</yellow> - <white>Recarga la configuración global de red.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/msg <jugador> <msg></yellow> - <white>Envía un mensaje privado a través de la red.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/r <mensaje></yellow> - <white>Responde de forma privada al último susurro recibido.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/staffchat <mensaje></yellow> - <white>Canal de comunicación seguro de personal.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/glist</yellow> - <white>Detalla de forma global los jugadores conectados por servidor.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/find <jugador></yellow> - <white>Busca y localiza el subservidor de un usuario.</white>"));
        source.sendMessage(miniMessage.deserialize("<yellow>/tpa <jugador></yellow> - <white>Solicita teletransporte global directo.</white>"));
        source.sendMessage(miniMessage.deserialize("<gradient:#2c3e50:#4ca1af>============================================================</gradient>"));
    }

    @Override
    public List<String> suggest(Invocation invocation) {
        String[] args = invocation.arguments();
        List<String> suggestions = new ArrayList<>();

        // Suggestions are offered only for the first argument; any other position gets an empty
        // list.
        if (args.length == 1) {
            // Matching is a prefix test on the lowercased input, so "RE" becomes "re" and matches
            // reload, while an empty string matches both entries.
            if ("help".startsWith(args[0].toLowerCase())) suggestions.add("help");
            // Reload is hidden from completion for senders lacking the same permission execute
            // checks.
            if ("reload".startsWith(args[0].toLowerCase()) && invocation.source().hasPermission("axocore.admin.reload")) {
                suggestions.add("reload");
            }
        }

        return suggestions;
    }
}
