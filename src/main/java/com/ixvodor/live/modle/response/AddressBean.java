/*
 * Mutable, Serializable address record: name, phone, province, city and area names and codes, the
 * detail and full address, and an int type. The int id alone defines identity, so equals and
 * hashCode let a bean built with just an id find the matching entry in a list or set.
 */
package com.ixvodor.live.modle.response;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int id;
    private String realName;
    private String phone;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String areaName;
    private String areaCode;
    private String address;
    /**
     * addressAll is stored separately from address and is not rebuilt from the parts here.
     */
    private String addressAll;
    // 1：默认地址
    private int addressType;

    public AddressBean() {
    }

    /** 只带 id：用来在列表里找到同一地址（equals 按 id 比较） */
    public AddressBean(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id, so two beans with id 5 but different phones are equal; instanceof also
        // makes a null argument return false.
        return o instanceof AddressBean && ((AddressBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns id itself, which matches equals, so equal beans share a hash; id 5 hashes to 5.
        return id;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id changes both equality and hash, so never mutate a bean while it is an element of
     * a HashSet or a key in a HashMap.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressAll() {
        return addressAll;
    }

    public void setAddressAll(String addressAll) {
        this.addressAll = addressAll;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}
