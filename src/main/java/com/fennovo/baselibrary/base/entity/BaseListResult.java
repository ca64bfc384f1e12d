package com.fennovo.baselibrary.base.entity;

import java.util.List;

/**
 * A list page: {"content":[...],"current_page":1,"last_page":3,"total":25}. More pages exist while
 * current_page is below last_page.
 */
public class BaseListResult<T> {
    private List<T> content;
    private int current_page;
    private int last_page;
    private int total;

    public List<T> getContent() {
        return content;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }
}
