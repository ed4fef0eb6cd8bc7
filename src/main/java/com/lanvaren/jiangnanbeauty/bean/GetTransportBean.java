/*
 * Models a shipment-tracking response: carrier name and tracking number, a state string and an int
 * status, a trail URL, a thumbnail and a list of timestamped tracking events.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GetTransportBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * state and status are separate fields, one text and one int code, and both arrive from
         * the server unchanged.
         */
        private String state;
        private int status;
        private String trailUrl;
        private String delivery_name;
        private String delivery_no;
        private String thumbnail;
        /**
         * The events keep the order they arrive in, since nothing here sorts them; a missing key
         * leaves the list null.
         */
        private List<TransportInfoBean> transport_info;

        public String getState() {
            return state;
        }

        public int getStatus() {
            return status;
        }

        public String getTrailUrl() {
            return trailUrl;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_no() {
            return delivery_no;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public List<TransportInfoBean> getTransport_info() {
            return transport_info;
        }

        public static class TransportInfoBean {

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
