/*
 * Holds a list of rule entries, each with a title and content string and an open flag. Only open
 * has a setter, so it can be flipped after loading while title and content stay as they were
 * loaded.
 */
package com.ixvodor.live.ui.moneychanger.modle;

import java.util.List;

public class TaskRuleBean {
    private List<TaskRuleListBean> list;

    public List<TaskRuleListBean> getList() {
        return list;
    }

    public static class TaskRuleListBean {
        private String title;
        private String content;
        private boolean open;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
