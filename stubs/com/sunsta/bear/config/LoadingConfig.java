// Stand-in for com.sunsta.bear.config.LoadingConfig of the sunsta "bear" library (not served):
// texts and right-button background of a LoadingDialog confirm dialog.
package com.sunsta.bear.config;

public class LoadingConfig {

    private String title;
    private String content;
    private String rightBtnText;
    private int rightBackground;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * May hold simple HTML, such as a font colour.
     */
    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public int getRightBackground() {
        return rightBackground;
    }

    public void setRightBackground(int rightBackground) {
        this.rightBackground = rightBackground;
    }
}
