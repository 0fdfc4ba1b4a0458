package com.ixvodor.live.modle;

import java.util.List;

public class VideoLabel {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LabelInfoDTOListBean> labelInfoDTOList;

        public List<LabelInfoDTOListBean> getLabelInfoDTOList() {
            return labelInfoDTOList;
        }

        public void setLabelInfoDTOList(List<LabelInfoDTOListBean> labelInfoDTOList) {
            this.labelInfoDTOList = labelInfoDTOList;
        }

        public static class LabelInfoDTOListBean {

            private String labelName;
            private String labelId;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getLabelId() {
                return labelId;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

        }

    }
}
