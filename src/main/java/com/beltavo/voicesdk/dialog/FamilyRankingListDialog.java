/*
 * Shows a family's intimacy ranking in FamilyMemberDialog's list and adapter. initData reads the
 * family id from the arguments and passes the ranking request, mapped to its rank list, to the
 * inherited load.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;

import com.beltavo.voicebase.model.MemberIntimacyRank;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.utils.RxUtils;

/**
 * 家族成员亲密度排行
 */
public class FamilyRankingListDialog extends FamilyMemberDialog {
    private int familyId;

    public FamilyRankingListDialog() {
    }

    public FamilyRankingListDialog(int familyId) {
        Bundle args = new Bundle();
        args.putInt("familyId", familyId);
        setArguments(args);
    }

    @Override
    protected void initData() {
        // Needs the arguments from the one-argument constructor.
        familyId = getArguments().getInt("familyId");
        tvTitle.setText("亲密度排行");
        load(HttpRequest.getApiImpl().getMemberIntimacyRank(familyId).compose(RxUtils.handleResult()).map(MemberIntimacyRank::getRankList));
    }
}
