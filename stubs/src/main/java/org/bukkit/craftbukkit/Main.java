/* The stand-in server's start (stubs/): java -jar server.jar PLUGIN.jar [FOLDER] runs the plugin and reads console lines from standard input. */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java -jar server.jar PLUGIN.jar [SERVER-FOLDER]");
            System.exit(2);
        }
        CraftServer server = new CraftServer(new File(args.length > 1 ? args[1] : "run"), System.out);
        // CraftBukkit loads every jar in its plugins folder; this start loads only the jar given
        // as the first argument.
        server.loadPlugin(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Main.class.getClassLoader()));
        server.enablePlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) server.line(line);
        }
        server.stop();
    }
}
