package com.ixvodor.live.modle;

import java.util.List;

public class MyCustomerServiceInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class CustomerServiceInfo {

        private String serviceImgUrl;
        private String serviceUrl;

        public String getServiceImgUrl() {
            return serviceImgUrl;
        }

        public void setServiceImgUrl(String serviceImgUrl) {
            this.serviceImgUrl = serviceImgUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

    }

    public static class DataBean {

        private List<CustomerServiceInfo> customerServiceInfoList;

        public List<CustomerServiceInfo> getCustomerServiceInfoList() {
            return customerServiceInfoList;
        }

        public void setCustomerServiceInfoList(List<CustomerServiceInfo> customerServiceInfoList) {
            this.customerServiceInfoList = customerServiceInfoList;
        }

    }
}
