/*
 * Loads plugins from jars, keeps commands by lower-cased alias and delivers events by reflection;
 * start must run before dispatch or shutdown.
 */
package standin.velocity;

import com.google.inject.Guice;
import com.velocitypowered.api.command.*;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.proxy.ProxyServer;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in start of a Velocity proxy: creates the main class of each jar in plugins/ with Guice (the
 * Logger into the constructor, the ProxyServer into fields), sends it ProxyInitializeEvent, passes
 * console lines to the registered commands as the console and on "shutdown" sends ProxyShutdownEvent.
 */
public class VelocityServer implements ProxyServer, CommandManager {

    /** The console, which holds every permission. */
    public final CommandSource console = new Source(true);

    private final File folder;
    private final List<Object> plugins = new ArrayList<>();
    private final Map<String, SimpleCommand> commands = new HashMap<>();

    public VelocityServer(File folder) {
        this.folder = folder;
    }

    public List<Object> start() throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            String description;
            try (JarFile file = new JarFile(jar)) {
                description = new String(file.getInputStream(file.getEntry("velocity-plugin.json")).readAllBytes());
            }
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            Class<?> main = loader.loadClass(field(description, "main"));
            Logger logger = LoggerFactory.getLogger(field(description, "id"));
            // Only Logger and ProxyServer are bound, whereas Velocity also injects a data
            // directory, a plugin container and more.
            plugins.add(Guice.createInjector(binder -> {
                binder.bind(Logger.class).toInstance(logger);
                binder.bind(ProxyServer.class).toInstance(this);
            }).getInstance(main));
        }
        fire(new ProxyInitializeEvent());
        return plugins;
    }

    public void shutdown() throws Exception {
        fire(new ProxyShutdownEvent());
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        matcher.find();
        return matcher.group(1);
    }

    private void fire(Object event) throws Exception {
        for (Object plugin : plugins) {
            for (Method method : plugin.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(plugin, event);
                }
            }
        }
    }

    public void dispatch(CommandSource source, String line) {
        Invocation invocation = Invocation.of(source, line.trim());
        SimpleCommand command = commands.get(invocation.alias());
        if (command == null) {
            source.sendMessage(Component.text("Unknown command."));
        } else {
            command.execute(invocation);
        }
    }

    public List<String> suggest(CommandSource source, String line) {
        Invocation invocation = Invocation.of(source, line);
        return commands.get(invocation.alias()).suggest(invocation);
    }

    @Override
    public CommandManager getCommandManager() {
        return this;
    }

    @Override
    public CommandMeta.Builder metaBuilder(String alias) {
        return new Meta(new ArrayList<>(List.of(alias)));
    }

    @Override
    public void register(CommandMeta meta, Command command) {
        // A command that is not a SimpleCommand throws here, though Velocity also accepts
        // Brigadier and raw commands.
        meta.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), (SimpleCommand) command));
    }

    private record Meta(List<String> getAliases) implements CommandMeta, CommandMeta.Builder {
        @Override
        public CommandMeta.Builder aliases(String... aliases) {
            getAliases.addAll(List.of(aliases));
            return this;
        }

        @Override
        public CommandMeta.Builder plugin(Object plugin) {
            return this;
        }

        @Override
        public CommandMeta build() {
            return this;
        }
    }

    private record Invocation(CommandSource source, String alias, String[] arguments) implements SimpleCommand.Invocation {
        static Invocation of(CommandSource source, String line) {
            String[] words = line.split(" ", -1);
            return new Invocation(source, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** A command source that holds permissions only as an op and prints what it is sent as plain text. */
    public record Source(boolean op) implements CommandSource {
        @Override
        public boolean hasPermission(String permission) {
            return op;
        }

        @Override
        public void sendMessage(Component message) {
            System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
        }
    }

    public static void main(String[] args) throws Exception {
        VelocityServer server = new VelocityServer(new File("."));
        server.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("shutdown"); ) {
            server.dispatch(server.console, line);
        }
        System.out.println("Shutting down the proxy...");
        server.shutdown();
    }
}
