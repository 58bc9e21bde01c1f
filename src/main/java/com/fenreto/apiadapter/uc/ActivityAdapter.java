/*
 * One shared instance holds one SDK event receiver at a time. Each receiver captures the activity
 * given to onCreate, runs every forwarded call on that activity's UI thread, and turns each
 * event's success or failure into the matching adapter method.
 */
package com.fenreto.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

/**
 * Joins the UC SDK's login, logout and exit events to UserAdapter and SdkAdapter. The game calls
 * onCreate from its activity's onCreate, before SdkAdapter.init.
 */
public class ActivityAdapter {
    public static String TAG = "UCApiAdapter";

    /**
     * Kept so that a new onCreate replaces the receiver of an earlier activity.
     */
    SDKEventReceiver eventReceiver = null;

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    public void onCreate(final Activity activity) {
        Log.d(TAG, "onCreate");
        // On the first call the field is still null; later calls drop the previous receiver so
        // each event reaches only the one bound to the newest activity.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
        // The SDK finds these private methods by their @Subscribe event number. Each posts its
        // work with runOnUiThread, so the adapters and the game's notifiers run on the UI thread
        // whatever thread fires the event.
        eventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                // The session id from the SDK is the only login data passed on; the two strings
                // before it are left empty.
                activity.runOnUiThread(() -> UserAdapter.getInstance().loginSuccessed(activity, "", "", sid));
            }

            @Subscribe(event = 5)
            private void onLoginFailed(String desc) {
                activity.runOnUiThread(() -> UserAdapter.getInstance().loginFailed(desc));
            }

            @Subscribe(event = 7)
            private void onLogoutSucc() {
                activity.runOnUiThread(() -> UserAdapter.getInstance().logoutSuccessed());
            }

            @Subscribe(event = 8)
            private void onLogoutFailed(String desc) {
                activity.runOnUiThread(() -> UserAdapter.getInstance().logoutFailed(desc));
            }

            @Subscribe(event = 13)
            private void onExit(String desc) {
                activity.runOnUiThread(() -> SdkAdapter.getInstance().exitSuccessed());
            }

            @Subscribe(event = 14)
            private void onExitCanceled(String desc) {
                activity.runOnUiThread(() -> SdkAdapter.getInstance().exitFailed(desc));
            }
        };
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    static class AdapterHolder {
        static ActivityAdapter INSTANCE = new ActivityAdapter();

        private AdapterHolder() {

        }
    }
}
