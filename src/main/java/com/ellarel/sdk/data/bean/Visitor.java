/*
 * Adds the generated password to the fields a login result already carries.
 */
package com.ellarel.sdk.data.bean;

import com.ellarel.sdk.inner.data.LoginDao;

/**
 * A guest account made by the server: a login result that also carries the generated password.
 */
public class Visitor extends LoginDao {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
