package com.fenreto.ex;

import android.util.Log;

public class ExCollector {
    static final String TAG = "ExCollector";

    /**
     * Logs the step and the whole stack trace at error level.
     */
    public static void reportError(Throwable e, ExNode node) {
        // Starts with the node's name, e.g. "UNCERTAIN: ...", which tests match.
        Log.e(TAG, node + ": " + Log.getStackTraceString(e));
    }
}
