package com.fenreto.example;

import android.app.Activity;
import android.content.Intent;

import com.fenreto.entity.UserInfo;
import com.fenreto.notifier.ExitNotifier;
import com.fenreto.notifier.InitNotifier;
import com.fenreto.notifier.LoginNotifier;
import com.fenreto.notifier.LogoutNotifier;
import com.fenreto.utility.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * The game's side under Robolectric, for the example and the tests.
 */
public class GameHost {
    private static Process loginServer;

    /**
     * Starts stubs/login-server once, at login_url's port; it stops with this JVM.
     */
    public static synchronized void startLoginServer() throws Exception {
        if (loginServer != null) {
            return;
        }
        // login_url must name its port; without one getPort gives -1.
        int port = new URL(AppConfig.getInstance().getConfigValue("login_url")).getPort();
        // Runs the server as a source-file program; the path is relative, so run from the project
        // root.
        loginServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/login-server/LoginServer.java", "" + port)
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(loginServer::destroy));
        // It prints a line once it listens, or why it can't.
        new BufferedReader(new InputStreamReader(loginServer.getInputStream())).readLine();
    }

    public static Activity launch(String account) {
        // The account travels as the intent extra "data".
        return Robolectric.buildActivity(Activity.class, new Intent().putExtra("data", account)).setup().get();
    }

    /**
     * Runs the UI thread's queue until the notifier heard something, 30 seconds at the most.
     */
    public static void waitFor(Heard heard) throws InterruptedException {
        // 300 rounds of 100 ms is 30 seconds; on timeout it returns quietly and the test's
        // assertion reports it.
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            Thread.sleep(100);
            // Under Robolectric's paused looper, posts from other threads wait until this runs
            // them.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A notifier that keeps what it heard.
     */
    public static class Heard extends ArrayList<Object>
            implements InitNotifier, LoginNotifier, LogoutNotifier, ExitNotifier {
        public void onSuccess() {
            add("success");
        }

        public void onSuccess(UserInfo userInfo) {
            add(userInfo);
        }

        public void onCancel() {
            add("canceled");
        }

        /**
         * The trace is dropped; tests compare the "failed: <message>" text.
         */
        public void onFailed(String message, String trace) {
            add("failed: " + message);
        }
    }
}
