// Stand-in for the sign-in SDK's result listener (com.ralrilor.casLogin, not served): how the
// SDK stand-ins in app/sync (LoginSdk, GoogleLoginHelper) report to the app's LoginFlow.
package com.ralrilor.casLogin;

import com.ralrilor.casLogin.bean.pojo.LoginBean;

public interface LoginListener {
    /** The sign-in has started. */
    void onStart();

    void onSuccess(LoginBean bean);

    /** The sign-in failed; code says why (see LoginSdk.CODE_UNAVAILABLE). */
    void onFailure(int code);
}
