/*
 * Runs the whole flow once, as a game would, and prints each result. It starts the login server
 * and sets collecting notifiers. It then launches an activity for the account named by the account
 * system property, alice by default, and runs init, login, a role report, logout and exit.
 */
package com.fenreto.example;

import android.app.Activity;

import com.fenreto.Platform;
import com.fenreto.apiadapter.uc.ActivityAdapter;
import com.fenreto.apiadapter.uc.SdkAdapter;
import com.fenreto.apiadapter.uc.UserAdapter;
import com.fenreto.entity.GameRoleInfo;
import com.fenreto.entity.UserInfo;
import com.fenreto.example.GameHost.Heard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An example game, run only when named (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        GameHost.startLoginServer();
        Heard init = new Heard();
        Heard login = new Heard();
        Heard logout = new Heard();
        Heard exit = new Heard();
        Platform.getInstance().setInitNotifier(init);
        Platform.getInstance().setLoginNotifier(login);
        Platform.getInstance().setLogoutNotifier(logout);
        Platform.getInstance().setExitNotifier(exit);

        // The account becomes the activity's data extra. An account the login server doesn't know
        // shows the failure path.
        Activity activity = GameHost.launch(System.getProperty("account", "alice"));
        ActivityAdapter.getInstance().onCreate(activity);
        SdkAdapter sdk = SdkAdapter.getInstance();
        System.out.println(">>> channel SDK " + sdk.getChannelSdkVersion() + ", sub-version "
                + sdk.getSdkSubVersion() + ", own exit dialog: " + sdk.isShowExitDialog());
        sdk.init(activity);
        System.out.println(">>> init: " + init);

        UserAdapter.getInstance().login(activity);
        // Only login needs the wait, because Connect answers from a background thread; the other
        // steps report on this thread before their print.
        GameHost.waitFor(login);
        for (Object heard : login) {
            // Login heard either a UserInfo or a text such as failed: unknown session.
            UserInfo user = heard instanceof UserInfo ? (UserInfo) heard : null;
            System.out.println(">>> login: " + (user == null ? heard : "success, uid=" + user.getUID()
                    + ", channelToken=" + user.getChannelToken() + ", realName=" + user.getRealName()
                    + ", age=" + user.getAge()));
        }

        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("10086");
        role.setGameRoleName("Knight");
        role.setGameRoleLevel("12");
        role.setServerName("North");
        // Milliseconds give 13 digits here; the tests expect the role report to cut them to ten.
        // No server ID is set, so it goes out empty.
        role.setRoleCreateTime("" + System.currentTimeMillis());
        UserAdapter.getInstance().setGameRoleInfo(activity, role, true);

        UserAdapter.getInstance().logout(activity);
        System.out.println(">>> logout: " + logout);
        sdk.exit(activity);
        System.out.println(">>> exit: " + exit);
    }
}
