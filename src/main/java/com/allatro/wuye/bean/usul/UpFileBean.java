package com.allatro.wuye.bean.usul;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of a file upload: data holds the URLs of the stored files, in upload order.
 */
public class UpFileBean extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
