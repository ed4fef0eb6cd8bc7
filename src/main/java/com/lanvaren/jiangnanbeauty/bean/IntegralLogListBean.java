/*
 * Wraps one page of points log rows two levels deep. Each row holds a convert_id, a creation time
 * and three int fields: get_type, type and integral_num.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class IntegralLogListBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int convert_id;
            /**
             * Held as a long, so values beyond the int range fit without overflow.
             */
            private long create_time;
            private int get_type;
            private int type;
            private int integral_num;

            public int getConvert_id() {
                return convert_id;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getGet_type() {
                return get_type;
            }

            public int getType() {
                return type;
            }

            public int getIntegral_num() {
                return integral_num;
            }
        }
    }
}
