/*
 * Holds an id, a display text and a selection flag; only the flag can change after construction,
 * through setSelect.
 */
package com.ixvodor.live.modle;

public class RanKingClassify {
    private int id;
    private String classifyText;
    private boolean select;

    public RanKingClassify() {
    }

    public RanKingClassify(int id, String classifyText, boolean select) {
        this.id = id;
        this.classifyText = classifyText;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getClassifyText() {
        return classifyText;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This is the only mutator, so id and text keep their constructor values: 0 and null after the
     * no-argument constructor.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
