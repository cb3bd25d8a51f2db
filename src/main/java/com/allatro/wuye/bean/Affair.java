package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET affair/types: the names of the repair report types (a report sends one of them,
 * e.g. "其他", as its type). Nothing reads it yet.
 */
public class Affair extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
