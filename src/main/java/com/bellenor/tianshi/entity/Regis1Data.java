/*
 * Holds a single string, register_key, with a getter and a setter and no other logic.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class Regis1Data extends BaseEntity {
    private String register_key;

    public String getRegister_key() {
        return register_key;
    }

    public void setRegister_key(String register_key) {
        this.register_key = register_key;
    }
}
