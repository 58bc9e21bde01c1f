package com.fenreto.apiadapter.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenreto.Platform;
import com.fenreto.entity.GameRoleInfo;
import com.fenreto.entity.UserInfo;
import com.fenreto.example.GameHost;
import com.fenreto.example.GameHost.Heard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UcAdapterTest {
    /**
     * These lists are new for each test and go into Platform before it runs, so nothing from an
     * earlier test is heard here.
     */
    final Heard init = new Heard();
    final Heard login = new Heard();
    final Heard logout = new Heard();
    final Heard exit = new Heard();

    @Before
    public void setNotifiers() throws Exception {
        GameHost.startLoginServer();
        Platform.getInstance().setInitNotifier(init);
        Platform.getInstance().setLoginNotifier(login);
        Platform.getInstance().setLogoutNotifier(logout);
        Platform.getInstance().setExitNotifier(exit);
    }

    private static Activity startGame(String account) {
        Activity activity = GameHost.launch(account);
        ActivityAdapter.getInstance().onCreate(activity);
        SdkAdapter.getInstance().init(activity);
        return activity;
    }

    private static String sdkLog() {
        return ShadowLog.getLogsForTag("UCGameSdk").toString();
    }

    @Test
    public void initHandsTheSettingsToTheSdk() {
        startGame("alice");
        assertEquals(List.of("success"), init);
        assertTrue(sdkLog(), sdkLog().contains("gameId=123456, orientation=LANDSCAPE"));
        assertTrue(sdkLog(), sdkLog().contains("pullup_info=alice"));
    }

    @Test
    public void knownAccountLogsInAndOut() throws Exception {
        Activity activity = startGame("alice");
        UserAdapter.getInstance().login(activity);
        // Connect posts its result with runOnUiThread from a background thread, so the result
        // waits in the main looper until waitFor runs it.
        GameHost.waitFor(login);
        UserInfo user = (UserInfo) login.get(0);
        assertEquals("alice", user.getChannelToken());
        assertEquals("18", user.getAge());
        assertEquals("1001", PayAdapter.getInstance().ucUid);
        assertSame(user, UserAdapter.getInstance().getUserInfo(activity));

        UserAdapter.getInstance().logout(activity);
        assertEquals(List.of("success"), logout);
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
    }

    @Test
    public void unknownAccountFailsToLogIn() throws Exception {
        Activity activity = startGame("mallory");
        UserAdapter.getInstance().login(activity);
        GameHost.waitFor(login);
        assertEquals(List.of("failed: unknown session"), login);
    }

    @Test
    public void exitReachesTheGame() {
        SdkAdapter.getInstance().exit(startGame("alice"));
        assertEquals(List.of("success"), exit);
    }

    @Test
    public void roleDataGoesWithATenDigitCreateTimeOrNotAtAll() {
        Activity activity = startGame("alice");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("12");
        role.setRoleCreateTime("1700000000123");
        UserAdapter.getInstance().setGameRoleInfo(activity, role, true);
        // 1700000000123 has 13 digits, and the role data must carry only its first ten. The comma
        // or brace after them keeps a longer number from matching.
        assertTrue(sdkLog(), sdkLog().matches("(?s).*submitRoleData.*roleCTime=1700000000[,}].*"));

        ShadowLog.reset();
        role.setRoleCreateTime("");
        UserAdapter.getInstance().setGameRoleInfo(activity, role, false);
        // An empty create time must stop the report and log an ExCollector error whose step is
        // UNCERTAIN.
        assertFalse(sdkLog().contains("submitRoleData"));
        assertTrue(ShadowLog.getLogsForTag("ExCollector").get(0).msg.startsWith("UNCERTAIN"));
    }

    private static UserInfo fromServer(String uid, String channelToken, String realName, String age) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setChannelToken(channelToken);
        user.setRealName(realName);
        user.setAge(age);
        return user;
    }

    @Test
    public void loginNotifierSplitsTheTokenAndKeepsTheVerification() {
        // These static fields outlive a login and a test, so they are reset first.
        UserAdapter.adultVerified = false;
        UserAdapter.verifiedAge = 0;
        UserLoginNotifier notifier = new UserLoginNotifier(UserAdapter.getInstance());

        UserInfo plain = fromServer("1002", "no-separator", "", "20");
        notifier.onSuccess(plain);
        // With no @@@ in the token, the uid and token stay as they are. An empty realName on an
        // unverified player gives age 0.
        assertEquals("1002 no-separator 0", plain.getUID() + " " + plain.getChannelToken() + " " + plain.getAge());
        assertEquals("", PayAdapter.getInstance().ucUid);
        assertFalse(UserAdapter.adultVerified);

        UserInfo verified = fromServer("7", "1001@@@alice", "1", "18");
        notifier.onSuccess(verified);
        // 1001@@@alice splits into uid 1001 and token alice. The server's uid 7 goes to
        // PayAdapter, and realName 1 marks the player as adult.
        assertEquals("1001 alice 18", verified.getUID() + " " + verified.getChannelToken() + " " + verified.getAge());
        assertEquals("7", PayAdapter.getInstance().ucUid);
        assertTrue(UserAdapter.adultVerified);

        UserInfo later = fromServer("1002", "no-separator", "", "20");
        notifier.onSuccess(later);
        // The age verified earlier, 18, replaces the 20 sent now.
        assertEquals("18", later.getAge());
        assertEquals(List.of(plain, verified, later), login);
    }
}
