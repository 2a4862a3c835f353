package standin.paper;

import io.papermc.paper.configuration.GlobalConfiguration;
import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import io.papermc.paper.threadedregions.scheduler.ScheduledTask;
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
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
 * Stand-in start of a Paper/Spigot server, or of a Folia one when Folia's RegionizedServer is on the
 * classpath (then it refuses plug-ins without folia-supported and its Bukkit scheduler throws). It
 * loads plugins/*.jar, runs their tasks on ticks, passes console lines to their commands and disables
 * them on "stop".
 */
public class PaperServer implements Server, BukkitScheduler, GlobalRegionScheduler {
    private static final boolean FOLIA = PaperServer.class.getClassLoader()
            .getResource("io/papermc/paper/threadedregions/RegionizedServer.class") != null;

    /** The console, which holds every permission. */
    public final CommandSender console = new Sender(true);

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

    @SuppressWarnings("unchecked")
    public List<JavaPlugin> start() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            Map<String, Object> description;
            try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                description = new Yaml().load(in);
            }
            if (FOLIA && !Boolean.TRUE.equals(description.get("folia-supported"))) {
                System.out.println("Could not load plugins/" + jar.getName() + ": not marked as supporting Folia");
                continue;
            }
            String name = (String) description.get("name");
            ((Map<String, Map<String, List<String>>>) description.getOrDefault("commands", Map.of()))
                    .forEach((label, settings) -> {
                        PluginCommand command = new PluginCommand();
                        // Bukkit also registers every label and alias under the plugin-name:label
                        // form; only bare names exist here.
                        commands.put(label, command);
                        settings.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
                    });
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(folder, "plugins/" + name));
            plugins.add(plugin);
            // Bukkit loads all plugins, calling onLoad, before enabling any; here each is enabled
            // right after it is created, with no onLoad.
            plugin.onEnable();
        }
        return plugins;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            // Bukkit's default reply is longer and configurable in spigot.yml; this one is fixed.
            sender.sendMessage(Component.text("Unknown command."));
        } else {
            command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> complete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return getPluginCommand(words[0]).tabComplete(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
    }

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
        // Bukkit's disabling also cancels each plugin's tasks and unregisters its listeners and
        // services; here only onDisable runs, and queued tasks keep running on later ticks.
        plugins.forEach(JavaPlugin::onDisable);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public GlobalRegionScheduler getGlobalRegionScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable body, long delay, long period) {
        if (FOLIA) {
            throw new UnsupportedOperationException();
        }
        return schedule(plugin, body, delay, period);
    }

    private Task schedule(Plugin plugin, Runnable body, long delay, long period) {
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

    @Override
    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> body, long delayTicks) {
        return runAtFixedRate(plugin, body, delayTicks, 0);
    }

    @Override
    public ScheduledTask runAtFixedRate(Plugin plugin, Consumer<ScheduledTask> body, long delayTicks, long periodTicks) {
        // Folia also rejects a period below 1; here a period of 0, as runDelayed passes, means a
        // single run.
        if (delayTicks < 1) {
            throw new IllegalArgumentException("Delay ticks may not be <= 0");
        }
        Task task = schedule(plugin, null, delayTicks, periodTicks);
        ScheduledTask scheduled = new ScheduledTask() {
            @Override
            public Plugin getOwningPlugin() {
                return plugin;
            }

            @Override
            public CancelledState cancel() {
                task.cancel();
                // Always this value here; Folia's cancel reports other states, such as
                // CANCELLED_ALREADY on a second call.
                return CancelledState.CANCELLED_BY_CALLER;
            }

            @Override
            public boolean isCancelled() {
                return task.cancelled;
            }
        };
        task.body = () -> body.accept(scheduled);
        return scheduled;
    }

    /** A command sender that holds permissions only as an op and prints what it is sent as plain text. */
    public static class Sender implements CommandSender {
        private final boolean op;

        public Sender(boolean op) {
            this.op = op;
        }

        @Override
        public boolean hasPermission(String permission) {
            return op;
        }

        @Override
        public void sendMessage(Component message) {
            System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
        }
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
        System.out.println("Stopping the server...");
        mainThread.submit(server::stop).get();
        mainThread.shutdown();
    }
}
