/*
 * Holds a response whose data has zan_num, zans and zan_status as strings; the setters for zans
 * and zan_num each write both fields, so a value set under either name can be read under both.
 */
package com.allatro.wuye.bean.dynamic;

import com.allatro.wuye.base.BaseResponse;

@SuppressWarnings("unused")
public class ZanBegModel extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String zan_num;
        private String zans;
        private String zan_status;

        public String getZan_num() {
            return zan_num;
        }

        public String getZan_status() {
            return zan_status;
        }

        // zans and zan_num are kept in sync; either may be the one that was set.
        public String getZans() {
            // If only zan_num holds a value, for example because the field was filled without a
            // setter, this returns zan_num; if both are null it returns null. getZan_num has no
            // such fallback.
            return zans != null ? zans : zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
            this.zans = zan_num;
        }

        public void setZan_status(String zan_status) {
            this.zan_status = zan_status;
        }

        public void setZans(String zans) {
            this.zans = zans;
            this.zan_num= zans;
        }
    }
}
