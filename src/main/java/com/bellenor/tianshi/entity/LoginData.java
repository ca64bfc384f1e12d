/*
 * Holds the access_token string that both login and registerStepTwo return, since CommonApi types
 * both results as LoginData.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class LoginData extends BaseEntity {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
