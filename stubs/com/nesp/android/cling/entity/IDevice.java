// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.entity.IDevice): a wrapped device.
package com.nesp.android.cling.entity;

public interface IDevice<T> {
    T getDevice();
}
