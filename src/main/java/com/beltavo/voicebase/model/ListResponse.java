/*
 * Generic page wrapper that exposes only the record list of type T.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 分页数据：当前页的记录与分页信息
 */
public class ListResponse<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
