/*
 * Routes login, logout and role-data calls to the UC game SDK and reports their results to the
 * notifiers held by Platform. When login succeeds, it builds a UserInfo from the SDK's uid,
 * extension and session and passes it to Connect. Connect's answer goes to UserLoginNotifier,
 * which adjusts the result before forwarding it. logoutSuccessed clears the stored user.
 * setGameRoleInfo normalizes the role's creation time, loads the role into CheckGameRoleInfo and
 * submits the values read back from it.
 */
package com.fenreto.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.fenreto.Platform;
import com.fenreto.apiadapter.IUserAdapter;
import com.fenreto.entity.GameRoleInfo;
import com.fenreto.entity.UserInfo;
import com.fenreto.ex.ExCollector;
import com.fenreto.ex.ExNode;
import com.fenreto.net.Connect;
import com.fenreto.notifier.LoginNotifier;

public class UserAdapter implements IUserAdapter {

    /**
     * Written only by UserLoginNotifier after a server login; nothing here resets them, so the
     * values carry over to later logins.
     */
    public static boolean adultVerified = false;
    public static int verifiedAge = 0;

    /**
     * Null until loginSuccessed runs and null again after logoutSuccessed, so getUserInfo returns
     * null before any login.
     */
    private UserInfo userInfo = null;
    String TAG = ActivityAdapter.TAG;
    /**
     * 自定义的登陆观察者
     */
    LoginNotifier loginNotifier = new UserLoginNotifier(this);


    public static UserAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public UserInfo getUserInfo(Activity mainActivity) {
        return this.userInfo;
    }

    /**
     * 调用渠道的登陆接口
     *
     * @param activity
     */
    @Override
    public void login(Activity activity) {
        Log.d(TAG, "login");
        try {
            // 登陆接口
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (Exception e) {
            // The error is reported to ExCollector and then goes to the login notifier as a
            // failure carrying the exception's message.
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    /**
     * 登陆取消的处理
     */
    public void loginCanceled() {
        Log.d(TAG, "login canceled");
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * 登陆成功的处理
     */
    public void loginSuccessed(Activity activity, String uid, String extension, String sessionID) {
        Log.d(TAG, "login successed");

        // Stored before Connect.login runs, so getUserInfo returns this object while verification
        // is pending and also after it fails.
        this.userInfo = new UserInfo();
        this.userInfo.setUID(uid);
        this.userInfo.setUserName(extension);
        this.userInfo.setToken(sessionID);

        Connect.getInstance().login(activity, userInfo, loginNotifier);
    }

    /**
     * 登陆失败的处理
     *
     * @param errorMsg
     */
    public void loginFailed(String errorMsg) {
        Log.e(TAG, "login failed content：" + errorMsg);

        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onFailed(errorMsg == null ? "" : errorMsg, "");
        }
    }

    /**
     * 登陆失败的处理
     *
     * @param t
     */
    public void loginFailed(Throwable t) {
        Log.e(TAG, "login failed");
        SdkAdapter.printThrowableInfo(t);

        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onFailed(t.getMessage(), "");
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        try {
            // 登出接口
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutSuccessed() {
        Log.d(TAG, "logout successed");
        // The user is cleared before the logout notifier runs.
        this.userInfo = null;
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onSuccess();
        }
    }
    /**
     * 登出失败的处理
     *
     * @param errorMsg
     */
    public void logoutFailed(String errorMsg) {
        Log.e(TAG, "logout failed content：" + errorMsg);

        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed(errorMsg == null ? "" : errorMsg, "");
        }
    }

    /**
     * 登出失败的处理
     *
     * @param t
     */
    public void logoutFailed(Throwable t) {
        Log.e(TAG, "logout failed");
        SdkAdapter.printThrowableInfo(t);

        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * Checks only the length: a 13-character value such as "1234567890123" is cut to its first 10
     * characters, "1234567890"; a 10-character value is kept; null, empty or any other length
     * gives "".
     */
    private static String normalizeCreateTime(GameRoleInfo gameRoleInfo) {
        String result = gameRoleInfo.getRoleCreateTime();
        if (null == result || "".equals(result)) {
            result = "";
        } else if (result.length() == 13) {
            result = result.substring(0, 10);
        } else if (result.length() == 10) {
            // 10位时间戳直接使用
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public void setGameRoleInfo(Activity curActivity, GameRoleInfo gameRoleInfo, boolean isCreatedRole) {
        Log.d(TAG, "setGameRoleInfo");
        try {

            String roleCreateTime = normalizeCreateTime(gameRoleInfo);
            // An empty time is only logged; Long.parseLong("") below then throws, the catch
            // reports it, and no role data is submitted.
            if ("".equals(roleCreateTime)) {
                Log.d(TAG, "create role time is null");
            }
            // The getters below read from CheckGameRoleInfo, so it must be given this role first.
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", CheckGameRoleInfo.getGameRoleID());// 角色ID
            sdkParams.put("roleName", CheckGameRoleInfo.getGameRoleName());// 角色名称
            sdkParams.put("roleLevel",
                    Long.parseLong(CheckGameRoleInfo.getGameRoleLevel()));// 等级
            sdkParams.put("roleCTime", Long.parseLong(roleCreateTime));// 角色创建时间(10位时间戳)
            sdkParams.put("zoneId", CheckGameRoleInfo.getServerID());// 所处区Id
            sdkParams.put("zoneName", CheckGameRoleInfo.getServerName());// 所处区名称
            UCGameSdk.defaultSdk().submitRoleData(curActivity, sdkParams);
        } catch (Exception e) {
            // Failures are only reported; no notifier is called and nothing is rethrown.
            ExCollector.reportError(e, ExNode.UNCERTAIN);
        }
    }

    static class AdapterHolder {
        static UserAdapter INSTANCE = new UserAdapter();

        private AdapterHolder() {

        }
    }

}
