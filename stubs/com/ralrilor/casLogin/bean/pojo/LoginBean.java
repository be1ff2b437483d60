// Stand-in for the sign-in SDK's login result (com.ralrilor.casLogin, not served): the two
// fields the app's login flows read.
package com.ralrilor.casLogin.bean.pojo;

public class LoginBean {
    public String openid;
    public String accessToken;
}
