/*
 * Tells the game whether logout succeeded, or gives a message and trace.
 */
package com.fenreto.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
