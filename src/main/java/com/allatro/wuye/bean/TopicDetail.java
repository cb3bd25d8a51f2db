package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of PUT topic/info: one post, in the same shape as a row of TopicList.
 */
public class TopicDetail extends BaseResponse {
    private TopicList.DataBean.ListBean data;

    public TopicList.DataBean.ListBean getData() {
        return data;
    }
}
