package standin.paper;

import io.papermc.paper.configuration.GlobalConfiguration;
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.jar.JarFile;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.spigotmc.SpigotConfig;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in start of a Paper/Spigot server: loads the jars in plugins/, registers their commands,
 * runs scheduled tasks on ticks, passes console lines to the commands as the console and disables
 * the plug-ins on "stop".
 */
public class PaperServer implements Server, BukkitScheduler {

    /** The console: holds every permission. */
    public final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(Component message) {
            print(message);
        }
    };

    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public PaperServer(File folder) {
        this.folder = folder;
        SpigotConfig.bungee = Boolean.TRUE.equals(read("spigot.yml", "settings", "bungeecord"));
        GlobalConfiguration.get().proxies.velocity.enabled =
                Boolean.TRUE.equals(read("config/paper-global.yml", "proxies", "velocity", "enabled"));
    }

    static void print(Component message) {
        System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
    }

    private Object read(String file, String... path) {
        Object value;
        try (Reader in = Files.newBufferedReader(new File(folder, file).toPath())) {
            value = new Yaml().load(in);
        } catch (IOException e) {
            return null;
        }
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /** Loads and enables every plug-in jar in plugins/. */
    @SuppressWarnings("unchecked")
    public List<JavaPlugin> start() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            Map<String, Object> description;
            try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                description = new Yaml().load(in);
            }
            String name = (String) description.get("name");
            ((Map<String, Map<String, List<String>>>) description.getOrDefault("commands", Map.of()))
                    .forEach((label, settings) -> {
                        PluginCommand command = new PluginCommand();
                        commands.put(label, command);
                        settings.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
                    });
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(folder, "plugins/" + name));
            plugins.add(plugin);
            plugin.onEnable();
        }
        return plugins;
    }

    /** Runs a command line as the sender, as typed after the slash. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command."));
        } else {
            command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The completions the sender's client would get for the line's last word. */
    public List<String> complete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return getPluginCommand(words[0]).tabComplete(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
    }

    /** One server tick: runs the tasks that are due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= currentTick) {
                task.body.run();
                task.next += task.period;
                task.cancelled |= task.period <= 0;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable body, long delay, long period) {
        Task task = new Task();
        task.owner = plugin;
        task.body = body;
        task.next = currentTick + delay;
        task.period = period;
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable body, long delay) {
        return runTaskTimer(plugin, body, delay, 0);
    }

    static final class Task implements BukkitTask {
        Plugin owner;
        Runnable body;
        long next;
        long period;
        boolean cancelled;

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isSync() {
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    public static void main(String[] args) throws Exception {
        PaperServer server = new PaperServer(new File("."));
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        mainThread.submit(server::start).get();
        mainThread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        System.out.println("Done! Type \"stop\" to stop the server.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            String command = line;
            try {
                mainThread.submit(() -> server.dispatch(server.console, command)).get();
            } catch (ExecutionException e) {
                e.getCause().printStackTrace();
            }
        }
        mainThread.submit(server::stop).get();
        mainThread.shutdown();
        System.out.println("Stopped.");
    }
}
