// Replacement for CityPickerView (com.lljjcoder), not served here: only what the app calls.
package com.lljjcoder.citywheel;

/**
 * The city wheel's settings: the province it opens on and whether each column wraps around.
 */
public class CityConfig {

    private final String defaultProvinceName;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;

    private CityConfig(Builder b) {
        defaultProvinceName = b.province;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public static class Builder {
        /**
         * Unless province(...) is called, the default province name stays null in this stub,
         * whereas the real CityConfig builder starts from a preset province.
         */
        private String province;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
