/*
 * Carries a String code and a data object that holds a list of labels, each with a name String and
 * an id String.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class VideoLabel {
    /**
     * Returned as is; nothing here checks it, so any success test belongs to the caller.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LabelInfoDTOListBean> labelInfoDTOList;

        public List<LabelInfoDTOListBean> getLabelInfoDTOList() {
            return labelInfoDTOList;
        }

        public static class LabelInfoDTOListBean {

            private String labelName;
            private String labelId;

            public String getLabelName() {
                return labelName;
            }

            public String getLabelId() {
                return labelId;
            }

        }

    }
}
