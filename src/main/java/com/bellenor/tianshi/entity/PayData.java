package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * content is the text handed to the pay SDK: for WeChat a JSON object as a string, for Alipay
 * the order info.
 */
public class PayData extends BaseEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
