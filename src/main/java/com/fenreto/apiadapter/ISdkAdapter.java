/*
 * Channel SDK calls the game makes: version strings, an exit-dialog flag, and init, update check
 * and exit on an activity.
 */
package com.fenreto.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    String getChannelSdkVersion();

    String getSdkSubVersion();

    boolean isShowExitDialog();

    void checkUpdate(Activity curActivity);

    void exit(Activity curActivity);

    void init(Activity activity);
}
