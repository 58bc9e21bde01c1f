/*
 * Sits between Connect's server login result and the platform login notifier, forwarding cancel
 * and failure unchanged. On success it splits the channel token, saves the incoming UID for
 * PayAdapter and records real-name and age results in UserAdapter's static fields. It then sets
 * the age to "18" or "0" before forwarding the user.
 */
package com.fenreto.apiadapter.uc;

import android.text.TextUtils;
import android.util.Log;

import com.fenreto.Platform;
import com.fenreto.entity.UserInfo;
import com.fenreto.notifier.LoginNotifier;

class UserLoginNotifier implements LoginNotifier {

    final UserAdapter adapter;

    UserLoginNotifier(UserAdapter userAdapter) {
        this.adapter = userAdapter;
    }

    @Override
    public void onCancel() {
        Platform.getInstance().getLoginNotifier().onCancel();
    }

    @Override
    public void onFailed(String message, String more) {
        Platform.getInstance().getLoginNotifier().onFailed(message, more);

    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        String token = userInfo.getChannelToken();
        // For "abc@@@tok" the split gives two parts, so the incoming UID goes to PayAdapter, the
        // UID becomes "abc" and the token becomes "tok"; a result with one part or three parts
        // instead sets PayAdapter's UC UID to "".
        String[] tokenArray = token.split("@@@");
        if (null != tokenArray && tokenArray.length == 2) {
            PayAdapter.getInstance().setUCUid(userInfo.getUID());
            userInfo.setUID(tokenArray[0]);
            userInfo.setChannelToken(tokenArray[1]);
        } else {
            PayAdapter.getInstance().setUCUid("");
        }
        Log.d(adapter.TAG, "uid"+userInfo.getUID());

        //UC平台实名认证相关字段
        Log.d(adapter.TAG, "realname:"+userInfo.getRealName());
        Log.d(adapter.TAG, "age:"+userInfo.getAge());
        Log.d(adapter.TAG, "ex"+userInfo.getExtra());
        // Only the value "1" sets the flag, and it is only ever set to true.
        if (!TextUtils.isEmpty(userInfo.getRealName()) && userInfo.getRealName().equals("1"))
            UserAdapter.adultVerified = true;

        if (!TextUtils.isEmpty(userInfo.getAge()) && userInfo.getAge().equals("18"))
            UserAdapter.verifiedAge = 18;

        // An age of "18" makes verifiedAge 18 and the forwarded age "18"; any other age keeps the
        // earlier verifiedAge, which starts at 0, giving "0" unless an earlier login set 18.
        userInfo.setAge(UserAdapter.verifiedAge >= 18 ? "18" : "0");

        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }
}
