/*
 * Carries an int type together with a Coupons.DataBean and an AddressList.DataBean.ListBean, and
 * only stores and returns them, with no checks.
 */
package com.allatro.wuye.bean.usul;

import com.allatro.wuye.bean.AddressList;
import com.allatro.wuye.bean.Coupons;

public class Bus2 {
    /**
     * Defaults to 0, and the two bean fields to null, until their setters run.
     */
    private int type;

    private Coupons.DataBean cDataBean;
    private AddressList.DataBean.ListBean listBean;

    public AddressList.DataBean.ListBean getListBean() {
        return listBean;
    }

    public int getType() {
        return type;
    }

    public Coupons.DataBean getcDataBean() {
        return cDataBean;
    }

    public void setListBean(AddressList.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setcDataBean(Coupons.DataBean cDataBean) {
        this.cDataBean = cDataBean;
    }
}
