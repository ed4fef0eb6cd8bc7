/*
 * Models a response that groups analysis names into six lists, one per skin aspect. Each list
 * element has its own one-field class, but all six carry the same analysis_name string. Code that
 * needs only the names can therefore treat the lists alike through their getters.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GetSkinListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null when its key is missing and may be empty when present, so readers need
         * both checks before indexing.
         */
        private List<BalanceBean> balance;
        private List<FirmBean> firm;
        private List<AcneBean> acne;
        private List<PoresBean> pores;
        private List<BlackheadBean> blackhead;
        private List<WhiteningBean> whitening;

        public List<BalanceBean> getBalance() {
            return balance;
        }

        public List<FirmBean> getFirm() {
            return firm;
        }

        public List<AcneBean> getAcne() {
            return acne;
        }

        public List<PoresBean> getPores() {
            return pores;
        }

        public List<BlackheadBean> getBlackhead() {
            return blackhead;
        }

        public List<WhiteningBean> getWhitening() {
            return whitening;
        }

        /**
         * The six element classes are identical apart from their names; adding a field to one does
         * not add it to the others.
         */
        public static class BalanceBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }

        public static class FirmBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }

        public static class AcneBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }

        public static class PoresBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }

        public static class BlackheadBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }

        public static class WhiteningBean {

            private String analysis_name;

            public String getAnalysis_name() {
                return analysis_name;
            }
        }
    }
}
