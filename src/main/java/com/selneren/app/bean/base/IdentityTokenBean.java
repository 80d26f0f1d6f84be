/*
 * Holds a single verfy_token string, exposed only through a getter.
 */
package com.selneren.app.bean.base;

public class IdentityTokenBean {

    private String verfy_token;

    public String getVerfy_token() {
        return verfy_token;
    }
}
