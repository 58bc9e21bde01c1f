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

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

/**
 * The game's side under Robolectric, for the example and the tests: the login-check stand-in, a
 * launched activity, and notifiers that keep what they heard.
 */
public class GameHost {
    private static Process loginServer;

    /**
     * Starts stubs/login-server once, at the port of the shipped login_url; it stops with this JVM.
     */
    public static synchronized void startLoginServer() throws Exception {
        if (loginServer != null) {
            return;
        }
        int port = new URL(AppConfig.getInstance().getConfigValue("login_url")).getPort();
        loginServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/login-server/LoginServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/login-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(loginServer::destroy));
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (IOException e) {
                if (tries == 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * The game's activity, launched with the account in its intent's "data" extra.
     */
    public static Activity launch(String account) {
        return Robolectric.buildActivity(Activity.class, new Intent().putExtra("data", account)).setup().get();
    }

    /**
     * Runs the UI thread's queue until the notifier heard something, for 30 seconds at the most.
     */
    public static void waitFor(Heard heard) throws InterruptedException {
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Keeps what a notifier heard: "success", the logged-in UserInfo, "canceled" or "failed: ...".
     */
    public static class Heard extends ArrayList<Object>
            implements InitNotifier, LoginNotifier, LogoutNotifier, ExitNotifier {
        @Override
        public void onSuccess() {
            add("success");
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            add(userInfo);
        }

        @Override
        public void onCancel() {
            add("canceled");
        }

        @Override
        public void onFailed(String message, String trace) {
            add("failed: " + message);
        }
    }
}
