/*
 * Typed reply envelope that Gson fills; Api.HttpResultFunc either unwraps content or throws with
 * message.
 */
package com.fennovo.baselibrary.base.entity;

/**
 * The server's envelope: {"code":1,"message":"...","content":...}. Code 1 is success.
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
