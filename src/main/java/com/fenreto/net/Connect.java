/*
 * Eager singleton that checks a channel login. login sends uid, userName and token as a
 * URL-encoded form through post, reads the JSON reply, and reports one outcome to the
 * LoginNotifier.
 */
package com.fenreto.net;

import android.app.Activity;

import com.fenreto.entity.UserInfo;
import com.fenreto.notifier.LoginNotifier;
import com.fenreto.utility.AppConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    /**
     * Checks a channel login with the framework's login-check server at the login_url setting, on a
     * background thread. The server's data fills the same userInfo; the notifier hears the result on
     * the UI thread.
     */
    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        new Thread(() -> {
            String failure;
            try {
                JSONObject reply = post("uid=" + encode(userInfo.getUID()) + "&userName="
                        + encode(userInfo.getUserName()) + "&token=" + encode(userInfo.getToken()));
                // A missing status counts as false. For example,
                // {"status":false,"message":"unknown session"} reaches the notifier as
                // onFailed("unknown session", "").
                if (reply.optBoolean("status")) {
                    // getJSONObject throws when data is absent, which fails the login through the
                    // catch. Missing keys inside data become empty strings through optString.
                    JSONObject data = reply.getJSONObject("data");
                    userInfo.setUID(data.optString("uid"));
                    userInfo.setChannelToken(data.optString("channelToken"));
                    userInfo.setRealName(data.optString("realName"));
                    userInfo.setAge(data.optString("age"));
                    userInfo.setExtra(data.optString("extra"));
                    activity.runOnUiThread(() -> notifier.onSuccess(userInfo));
                    return;
                }
                failure = reply.optString("message");
            } catch (Exception e) {
                // Network, HTTP and JSON errors fail the login with the exception's message, which
                // can be null.
                failure = e.getMessage();
            }
            // Copied into an effectively final local so the lambda can capture it, because failure
            // is assigned on two paths.
            String message = failure;
            activity.runOnUiThread(() -> notifier.onFailed(message, ""));
        }).start();
    }

    private static String encode(String value) throws Exception {
        // URLEncoder.encode would throw on null, so a null field is sent empty instead, for
        // example as userName=.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static JSONObject post(String form) throws Exception {
        // The setting is read on each call. If login_url is missing, new URL throws, and login
        // reports that as a failure.
        URL url = new URL(AppConfig.getInstance().getConfigValue("login_url"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // getInputStream throws for an HTTP error status. The \A delimiter reads the whole body as
        // one token, and an empty body throws as well.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
