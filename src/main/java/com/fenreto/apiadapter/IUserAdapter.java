/*
 * Account calls the game makes on a channel: log in, log out, read the current user, and report
 * the player's role with a flag for a newly created one.
 */
package com.fenreto.apiadapter;

import android.app.Activity;

import com.fenreto.entity.GameRoleInfo;
import com.fenreto.entity.UserInfo;

public interface IUserAdapter {
    UserInfo getUserInfo(Activity mainActivity);

    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity curActivity, GameRoleInfo gameRoleInfo, boolean isCreatedRole);
}
