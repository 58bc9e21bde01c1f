/* Stand-in for the UC game SDK, for tries and tests. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account signed in is the pullup_info handed over at init; events go out at once.
 */
public class UCGameSdk {
    static final String TAG = "UCGameSdk";
    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private String session;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.d(TAG, "initSdk " + params);
        String pullupInfo = (String) params.get("pullup_info");
        if (!TextUtils.isEmpty(pullupInfo)) {
            session = pullupInfo;
        }
        fire(1, null);
    }

    /**
     * Answers at once with the account taken at init. The UC SDK itself shows its login screen for
     * the player to sign in.
     */
    public void login(Activity activity, SDKParams params) {
        if (session == null) {
            fire(5, "no account signed in");
        } else {
            fire(4, session);
        }
    }

    public void logout(Activity activity, SDKParams params) {
        if (session == null) {
            fire(8, "no account signed in");
        } else {
            session = null;
            fire(7, null);
        }
    }

    public void exit(Activity activity, SDKParams params) {
        // Always fires the exit event at once. The UC SDK itself shows an exit dialog, where the
        // player may also cancel.
        fire(13, "the player confirmed");
    }

    public void submitRoleData(Activity activity, SDKParams params) {
        Log.d(TAG, "submitRoleData " + params);
    }

    private void fire(int event, Object argument) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, method.getParameterCount() == 1 ? new Object[] {argument} : new Object[0]);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
