/*
 * Immutable in practice: the constructor sets id and title once, and they are only read
 * afterwards.
 */
package com.beltavo.voicebase.model;

/**
 * 选择器的一个选项
 */
public class PickerOptionInfo {
    private int id;
    private String title;

    public PickerOptionInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
