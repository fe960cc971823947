/*
 * Stand-in for the channel SDK's GrBaseInfo: the session of the signed-in channel user, set by
 * login and cleared by logout; null while nobody is signed in.
 */
package com.solsavio.sdk.bean;

public class GrBaseInfo {
    private static final GrBaseInfo instance = new GrBaseInfo();
    private GrTokenBean sessionObj;

    public static GrBaseInfo getInstance() {
        return instance;
    }

    public GrTokenBean getSessionObj() {
        return sessionObj;
    }

    public void setSessionObj(GrTokenBean sessionObj) {
        this.sessionObj = sessionObj;
    }
}
