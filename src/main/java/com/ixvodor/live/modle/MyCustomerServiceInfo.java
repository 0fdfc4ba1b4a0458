/*
 * Wraps a response whose data holds a list of customer service entries, each made of an image
 * address and a service address.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class MyCustomerServiceInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Element type of the list in DataBean; both addresses are plain strings.
     */
    public static class CustomerServiceInfo {

        private String serviceImgUrl;
        private String serviceUrl;

        public String getServiceImgUrl() {
            return serviceImgUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

    }

    public static class DataBean {

        private List<CustomerServiceInfo> customerServiceInfoList;

        public List<CustomerServiceInfo> getCustomerServiceInfoList() {
            return customerServiceInfoList;
        }

    }
}
