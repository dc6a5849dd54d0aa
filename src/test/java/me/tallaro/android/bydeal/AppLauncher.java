package me.tallaro.android.bydeal;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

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

import me.tallaro.android.bydeal.webview.WVJBWebViewClient;
import server.StandInServer;

/**
 * The README's start command: starts the backend stand-in on a free port with the given data
 * folder (the run's data folder, which the device's phone book and places and the IM service read
 * too), points the JVM's HTTP proxy at it, and launches the app in Robolectric through AppHost.
 * After each screen it reads one line from standard input (the README lists the commands: a tap,
 * typing, the device's gestures, another app's result, the page's script, a restart); it prints
 * the screen again, until the input ends or the app closes. Not a test: surefire's patterns leave
 * it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        System.setProperty("bydeal.run.data", args.length > 0 ? args[0] : System.getProperty("bydeal.run.data", "run-data"));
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
        HttpServer server = StandInServer.start(0, AppHost.runData());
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
            String[] words = line.split(" ");
            try {
                if (line.isEmpty()) {
                    host.settle();
                } else if (line.equals("back")) {
                    host.back();
                } else if (line.startsWith("type ")) {
                    String[] parts = line.split(" ", 3);
                    host.type(parts[1], parts.length > 2 ? parts[2] : "");
                } else if (line.startsWith("enter ")) {
                    host.enter(line.substring(6));
                } else if (line.startsWith("draw ")) {
                    host.draw(words[1]);
                } else if (line.startsWith("swipe ")) { // swipe <id> <dy>, or swipe <id> <dx> <dy>
                    host.swipe(words[1], words.length > 3 ? Float.parseFloat(words[2]) : 0,
                            Float.parseFloat(words[words.length - 1]));
                } else if (line.startsWith("touch ")) { // touch <text or id> <fx> [<fy>]
                    if (words.length > 3) {
                        host.touch(words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3]));
                    } else {
                        host.touch(words[1], Float.parseFloat(words[2]));
                    }
                } else if (line.startsWith("long ")) {
                    host.longPress(line.substring(5));
                } else if (line.startsWith("pick ")) { // the other app returns these files
                    host.returnFromOther(picked(words));
                } else if (line.startsWith("js ")) {
                    String before = host.lastScript();
                    ((WVJBWebViewClient.JsInterface) host.javascript(WVJBWebViewClient.JS_INTERFACE)).send(line.substring(3));
                    host.settle();
                    if (host.isRunning() && host.lastScript() != null && !host.lastScript().equals(before)) {
                        System.out.println("(the app answers the page) " + host.lastScript());
                    }
                } else if (line.equals("loaded")) {
                    host.pageLoaded();
                } else if (line.equals("restart")) {
                    host = AppHost.start(); // the running app is closed first
                } else {
                    host.tap(line);
                }
            } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
                System.out.println("(" + e.getMessage() + ")");
            }
            System.out.print(host.screen());
        }
    }

    /** The result of a picker or camera: the first file as the data, all of them as the clip. */
    private static Intent picked(String[] words) {
        Intent data = new Intent().setData(Uri.fromFile(new File(words[1])));
        if (words.length > 2) {
            ClipData clip = ClipData.newRawUri("", data.getData());
            for (int i = 2; i < words.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(new File(words[i]))));
            }
            data.setClipData(clip);
        }
        return data;
    }
}
