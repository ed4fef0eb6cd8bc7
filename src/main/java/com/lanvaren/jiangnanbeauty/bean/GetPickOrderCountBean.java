/*
 * Holds order counters and a transport list under data. The five int counters read 0 when absent.
 * Each TransportArrBean row, with its nested TransportInfoBean steps, implements Serializable so a
 * row can travel on its own; DataBean does not, so the whole reply cannot.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class GetPickOrderCountBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int uncomment_count;
        private int unreceived_count;
        private int pay_count;
        private int ungroup_count;
        private int unpay_count;
        /**
         * Null rather than empty when the reply has no such list.
         */
        private List<TransportArrBean> transport_arr;

        public int getUncomment_count() {
            return uncomment_count;
        }

        public int getUnreceived_count() {
            return unreceived_count;
        }

        public int getPay_count() {
            return pay_count;
        }

        public int getUngroup_count() {
            return ungroup_count;
        }

        public int getUnpay_count() {
            return unpay_count;
        }

        public List<TransportArrBean> getTransport_arr() {
            return transport_arr;
        }

        // Serializable: passed through fragment arguments (Frag_MentOrder3, AlertDialog_minewl).
        public static class TransportArrBean implements Serializable {

            private String thumbnail;
            private int status;
            private String order_id;
            private String delivery_name;
            private String delivery_no;
            private String goods_name;
            /**
             * Java serialization writes this list with the row, so the list object and every
             * element must be serializable; that is why TransportInfoBean implements Serializable
             * too.
             */
            private List<TransportInfoBean> transport_info;

            public String getThumbnail() {
                return thumbnail;
            }

            public int getStatus() {
                return status;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getDelivery_name() {
                return delivery_name;
            }

            public String getDelivery_no() {
                return delivery_no;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<TransportInfoBean> getTransport_info() {
                return transport_info;
            }

            /**
             * Without Serializable here, serializing a row with any step in its list would throw
             * NotSerializableException.
             */
            public static class TransportInfoBean implements Serializable {

                /**
                 * The time is text as sent, not a number, so sorting steps by it compares strings.
                 */
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public String getContext() {
                    return context;
                }
            }
        }
    }
}
