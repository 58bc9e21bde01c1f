package com.fenreto.net;

import android.app.Activity;

import com.fenreto.entity.UserInfo;
import com.fenreto.notifier.LoginNotifier;
import com.fenreto.utility.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Checks a channel login with the framework's login-check server, whose address is the login_url
 * setting.
 */
public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the user's uid, user name and token on a background thread. The server's data fills
     * the same userInfo; the notifier hears the result on the UI thread.
     */
    public void login(final Activity activity, final UserInfo userInfo, final LoginNotifier notifier) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure;
                try {
                    JSONObject reply = post("uid=" + encode(userInfo.getUID())
                            + "&userName=" + encode(userInfo.getUserName())
                            + "&token=" + encode(userInfo.getToken()));
                    if (reply.optBoolean("status")) {
                        JSONObject data = reply.getJSONObject("data");
                        userInfo.setUID(data.optString("uid"));
                        userInfo.setChannelToken(data.optString("channelToken"));
                        userInfo.setRealName(data.optString("realName"));
                        userInfo.setAge(data.optString("age"));
                        userInfo.setExtra(data.optString("extra"));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifier.onSuccess(userInfo);
                            }
                        });
                        return;
                    }
                    failure = reply.optString("message");
                } catch (Exception e) {
                    failure = e.getMessage();
                }
                final String message = failure;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifier.onFailed(message, "");
                    }
                });
            }
        }).start();
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static JSONObject post(String form) throws Exception {
        URL url = new URL(AppConfig.getInstance().getConfigValue("login_url"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
