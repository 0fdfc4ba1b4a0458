/*
 * Holds one option as a name string and a type string, both settable. MyPageData keeps a list of
 * these.
 */
package com.ixvodor.live.modle.response;

public class UserOptionsImagesList {
    private String optionName;
    private String optionType;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
}
