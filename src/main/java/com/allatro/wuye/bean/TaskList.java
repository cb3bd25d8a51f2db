package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

/**
 * Answer of GET user/service/affair/list: one page of the repair reports a service worker
 * handles, and the total count. A row has the shape of an AffairList row (the task list adapter
 * binds AffairList rows).
 */
public class TaskList extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AffairList.DataBean.ListBean> list;
        private int total;

        public List<AffairList.DataBean.ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
