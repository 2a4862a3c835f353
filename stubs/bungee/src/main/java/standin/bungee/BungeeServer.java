package standin.bungee;

import java.io.*;
import java.util.logging.*;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import org.mockito.Mockito;

/**
 * Stand-in start of a BungeeCord proxy: bungeecord-api's own PluginManager, over a ProxyServer mock
 * that answers only getLogger, loads and enables plugins/*.jar, and "end" disables them.
 */
public class BungeeServer {

    public static PluginManager start(File folder) {
        Logger logger = Logger.getLogger("BungeeCord");
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler(System.out, new SimpleFormatter()) {
            @Override
            public synchronized void publish(LogRecord record) {
                System.out.println(getFormatter().formatMessage(record));
            }
        });
        ProxyServer proxy = Mockito.mock(ProxyServer.class);
        Mockito.when(proxy.getLogger()).thenReturn(logger);
        ProxyServer.setInstance(proxy);
        PluginManager manager = new PluginManager(proxy);
        manager.detectPlugins(new File(folder, "plugins"));
        manager.loadPlugins();
        manager.enablePlugins();
        return manager;
    }

    public static void end(PluginManager manager) {
        // BungeeCord's own shutdown also cancels each plugin's scheduled tasks; here only
        // onDisable is called.
        manager.getPlugins().forEach(Plugin::onDisable);
    }

    public static void main(String[] args) throws IOException {
        PluginManager manager = start(new File("."));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null && !line.trim().equals("end"); line = input.readLine()) {
            // Only "end" is understood.
        }
        end(manager);
        System.out.println("Plug-ins disabled.");
    }
}
