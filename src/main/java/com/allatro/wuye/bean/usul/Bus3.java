/*
 * Carries an int type and a TopicList.DataBean.ListBean, storing and returning each as given; type
 * is 0 and the bean null until set.
 */
package com.allatro.wuye.bean.usul;

import com.allatro.wuye.bean.TopicList;

public class Bus3 {
    private int type;
    private TopicList.DataBean.ListBean listBean;

    public TopicList.DataBean.ListBean getListBean() {
        return listBean;
    }

    public int getType() {
        return type;
    }

    public void setListBean(TopicList.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
