/*
 * Holds a page title and its content string; the content is the raw HTML text, so whatever screen
 * shows it must render it.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * A server page (agreement, privacy, about): title and HTML content.
 */
public class XieyiData extends BaseEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
