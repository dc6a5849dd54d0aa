package me.tallaro.android.bydeal;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The README's start command: starts the backend stand-in on a free port with the given data
 * folder, points the JVM's HTTP proxy at it, and launches the app in Robolectric through AppHost.
 * After each screen it reads one line from standard input: the visible text (or id) of a view to
 * tap, "type <id> <text>" to fill a field, or "back"; it prints the screen again, until the input
 * ends or the app closes. Not a test: surefire's patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("bydeal.run.data", args[0]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        int status = 0;
        for (Failure failure : new JUnitCore().run(AppLauncher.class).getFailures()) {
            System.out.println(failure.getTrace());
            status = 1;
        }
        System.exit(status);
    }

    @Test
    public void run() throws Exception {
        // Started in the sandbox, where the app's classes (whose key function the stand-in uses) load.
        HttpServer server = StandInServer.start(0, new File(System.getProperty("bydeal.run.data", "run-data")));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            drive(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        } finally {
            server.stop(0);
        }
    }

    private static void drive(BufferedReader in) throws Exception {
        AppHost host = AppHost.start();
        System.out.print(host.screen());
        String line;
        while (host.isRunning() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                host.settle();
            } else if (line.equals("back")) {
                host.back();
            } else if (line.startsWith("type ")) {
                String[] parts = line.split(" ", 3);
                host.type(parts[1], parts.length > 2 ? parts[2] : "");
            } else if (line.startsWith("enter ")) {
                host.enter(line.substring(6));
            } else {
                try {
                    host.tap(line);
                } catch (IllegalArgumentException e) {
                    System.out.println("(" + e.getMessage() + ")");
                }
            }
            System.out.print(host.screen());
        }
    }
}
