/*
 * Login outcome: the checked player, a cancel, or a failure message.
 */
package com.fenreto.notifier;

import com.fenreto.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
