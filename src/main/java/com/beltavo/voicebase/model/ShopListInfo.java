/*
 * Read-only page of shop goods. Each nested Goods entry holds an int id, a type code, a display
 * name, an icon and an int price.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 商城道具列表
 */
public class ShopListInfo {
    private List<Goods> records;

    public List<Goods> getRecords() {
        return records;
    }

    /**
     * type is an int code whose values are not defined in this class.
     */
    public static class Goods {
        private int id;
        private int type;
        private String name;
        private String icon;
        private int price;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getPrice() {
            return price;
        }
    }
}
