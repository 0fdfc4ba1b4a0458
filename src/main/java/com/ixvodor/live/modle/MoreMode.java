/*
 * Exposes only setters for two number and level pairs; no getter exists, so Java code cannot read
 * the values back through this class.
 */
package com.ixvodor.live.modle;

public class MoreMode {
    private int number1;
    private String level1;
    private String level2;
    private int number2;

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }
}
