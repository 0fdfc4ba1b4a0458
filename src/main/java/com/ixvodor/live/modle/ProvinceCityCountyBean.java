/*
 * Models a three-level address tree: provinces hold cities, cities hold areas, and every level
 * carries a display name with a string code. A level is reached by index, e.g.
 * getAddressList().get(p).getCityList().get(c).getAreaList().get(a). Any list along that path may
 * be null, so each step needs a check before it is indexed.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ProvinceCityCountyBean {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Province node; codes are kept as strings, so a code with leading zeros keeps them.
     */
    public static class AddressListBean {

        private List<CityListBean> cityList;
        private String provinceName;
        private String provinceCode;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        /**
         * City node, the middle level between a province and its areas.
         */
        public static class CityListBean {

            private List<AreaListBean> areaList;
            private String cityName;
            private String cityCode;

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCityCode() {
                return cityCode;
            }

            /**
             * Leaf level: an area holds only its name and code, with no further list.
             */
            public static class AreaListBean {

                private String areaName;
                private String areaCode;

                public String getAreaName() {
                    return areaName;
                }

                public String getAreaCode() {
                    return areaCode;
                }

            }

        }

    }
}
