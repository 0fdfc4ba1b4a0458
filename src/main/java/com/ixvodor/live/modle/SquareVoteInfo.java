/*
 * Holds a list of vote entries whose nested type declares no fields.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class SquareVoteInfo {
    private List<VoteListBean> voteList;

    public List<VoteListBean> getVoteList() {
        return voteList;
    }

    public static class VoteListBean {

    }
}
