/*
 * Connects the host platform's init, exit and update calls to the UC game SDK and passes each
 * outcome to the notifiers held by Platform. init registers an event receiver, builds SDK
 * parameters from AppConfig and the launching Intent, then calls initSdk. The receiver's success
 * and failure handlers move to the activity's UI thread before calling initSuccessed or
 * initFailed. exit hands off to the SDK, and if that call throws, the exit is reported as
 * succeeded. One shared instance comes from a holder class, and printThrowableInfo is also used by
 * UserAdapter for its logging.
 */
package com.fenreto.apiadapter.uc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.fenreto.Platform;
import com.fenreto.apiadapter.ISdkAdapter;
import com.fenreto.ex.ExCollector;
import com.fenreto.ex.ExNode;
import com.fenreto.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    /**
     * Borrows ActivityAdapter's tag so log lines from all the adapters can be filtered together.
     */
    static String TAG = ActivityAdapter.TAG;

    /**
     * 是否显示退出对话框
     */
    private boolean showExitDialog = true;

    /**
     * 获取渠道SDK版本
     */
    @Override
    public String getChannelSdkVersion() {
        // Fixed string reported as the channel SDK version; it is not queried from the SDK at
        // runtime.
        return "9.3.4.1_7.6.3.9";
    }

    /**
     * 获取SdkAdapter的子版本
     */
    @Override
    public String getSdkSubVersion() {
        return "70";
    }

    /**
     * 获取SdkAdapter对象
     */
    public static SdkAdapter getInstance() {
        // AdapterHolder is loaded on the first call, and JVM class initialization creates INSTANCE
        // exactly once.
        return AdapterHolder.INSTANCE;
    }

    /**
     * 是否显示退出弹框
     */
    @Override
    public boolean isShowExitDialog() {
        return this.showExitDialog;
    }

    /**
     * 初始化成功
     */
    public void initSuccessed() {
        Log.d(TAG, "init successed");
        // Registering an init notifier is optional; with none, the result is only logged.
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * 初始化失败
     */
    public void initFailed(String errorMsg) {
        Log.e(TAG, "init failed:" + errorMsg);
        if (Platform.getInstance().getInitNotifier() != null) {
            // A null message becomes "" so the notifier never receives null here; the second
            // argument is always empty.
            Platform.getInstance().getInitNotifier().onFailed(errorMsg == null ? "" : errorMsg, "");
        }
    }

    /**
     * 初始化失败
     */
    public void initFailed(Throwable t) {
        Log.e(TAG, "init failed");
        printThrowableInfo(t);
        if (Platform.getInstance().getInitNotifier() != null) {
            // Unlike the String overload, the throwable's message is passed as it is and can
            // therefore be null.
            Platform.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * 退出成功
     */
    public void exitSuccessed() {
        Log.d(TAG, "exit successed");
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * 退出失败
     */
    public void exitFailed(String errorMsg) {
        Log.e(TAG, "exit failed :" + errorMsg);

        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onFailed(errorMsg == null ? "" : errorMsg, "");
        }
    }

    /**
     * 退出失败
     */
    public void exitFailed(Throwable t) {
        Log.e(TAG, "exit failed");
        printThrowableInfo(t);

        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * 检查新版本上更新
     */
    @Override
    public void checkUpdate(Activity curActivity) {

    }

    /**
     * A throw from the SDK exit call is reported to ExCollector and then sent to the exit notifier
     * as a success rather than a failure.
     */
    @Override
    public void exit(Activity curActivity) {
        Log.d(TAG, "exit");
        try {
            UCGameSdk.defaultSdk().exit(curActivity, null);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitSuccessed();
        }
    }

    /**
     * Kept in a field so the success handler can unregister this same receiver object.
     */
    SDKEventReceiver eventReceiver = null;
    @Override
    public void init(final Activity activity) {
        Log.d(TAG, "init");
        try {
            eventReceiver = new SDKEventReceiver() {
                // The success handler unregisters the receiver first, so later events of either
                // kind no longer reach it, then posts initSuccessed to the activity's UI thread.
                @Subscribe(event = 1)
                private void onInitSuccess() {
                    Log.d(TAG, "初始化成功");
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(SdkAdapter.this.eventReceiver);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSuccessed();
                        }
                    });
                }

                @Subscribe(event = 2)
                private void onInitFailed() {
                    // The failure handler leaves the receiver registered and reports an empty
                    // message.
                    Log.e(TAG, "初始化失败,关闭游戏");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initFailed("");
                        }
                    });
                }
            };
            // Registration comes before initSdk so the receiver is in place for the events that
            // initSdk triggers.
            UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

            Intent intent = activity.getIntent();
            String data = intent.getDataString();
            // 获取UC游戏平台分配的游戏ID
            int gameId = Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_game_id"));
            // 创建开放域参数对象
            ParamInfo gameParamInfo = new ParamInfo();
            // 前端游戏需要使用UC游戏平台分配的游戏Id
            gameParamInfo.setGameId(gameId);
            gameParamInfo.setEnablePayHistory(true);
            gameParamInfo.setEnableUserChange(true);
            // 根据配置设置横竖屏
            boolean isLandscape = AppConfig.getInstance().getConfigValue("screenOrientation").equals("landscape");
            gameParamInfo.setOrientation(isLandscape ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
            // 创建初始化参数对象
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("logLevel", UCLogLevel.DEBUG);
            sdkParams.put("debugMode", false);
            sdkParams.put("gameParams", gameParamInfo);
            // The Intent's data URI is used when it is non-empty, otherwise the "data" string
            // extra, which may itself be null.
            sdkParams.put("pullup_info", !TextUtils.isEmpty(data) ? data : intent.getStringExtra("data"));
            try {
                Log.d(TAG, "初始化开始");
                UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
            } catch (AliLackActivityException e) {
                Log.e(TAG, "初始化异常");
                Log.e(TAG, e.toString());
                initFailed(e);
            }
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }
    /**
     * Writes the full stack trace into a string through a PrintWriter over a StringWriter and logs
     * it as one entry between begin and end markers.
     */
    public static void printThrowableInfo(Throwable e) {
        Log.e(TAG, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        String errInfo = writer.toString();

        Log.e(TAG, errInfo);
        Log.e(TAG, "====printThrowableInfo end====");
    }

    /**
     * SdkAdapter的Holder
     */
    static class AdapterHolder {
        static SdkAdapter INSTANCE = new SdkAdapter();

        private AdapterHolder() {

        }
    }
}
