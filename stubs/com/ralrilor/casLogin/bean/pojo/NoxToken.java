// Stand-in for the sign-in SDK's token (com.ralrilor.casLogin, not served): the three fields
// the app's TokenInterceptor reads.
package com.ralrilor.casLogin.bean.pojo;

public class NoxToken {
    public String access_token;
    public String openid;
    public String refresh_token;

    public NoxToken(String accessToken, String openId, String refreshToken) {
        this.access_token = accessToken;
        this.openid = openId;
        this.refresh_token = refreshToken;
    }
}
