package com.allatro.wuye.base;

/**
 * Common part of every server answer: code 0 is success, any other code is a failure whose text
 * is in msg. ApiCallback turns a failure into onError with that text.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
