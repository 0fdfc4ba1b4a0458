package com.ixvodor.live.modle;

import java.util.List;

public class SquareVoteInfo {
    private List<VoteListBean> voteList;

    public List<VoteListBean> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<VoteListBean> voteList) {
        this.voteList = voteList;
    }

    public static class VoteListBean {

    }
}
