/*
 * Empty holder class whose nested type has no fields or methods.
 */
package com.ixvodor.live.ui.myaccount.bean;

public class ExchangeInfoList {

    public static class MyExchangeInfoList {
    }
}
