package com.beltavo.voicesdk.dialog;

import com.beltavo.voicebase.model.MemberIntimacyRank;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.utils.RxUtils;

/**
 * 家族成员亲密度排行
 */
public class FamilyRankingListDialog extends FamilyMemberDialog {
    private final int familyId;

    public FamilyRankingListDialog(int familyId) {
        this.familyId = familyId;
    }

    @Override
    protected void initData() {
        tvTitle.setText("亲密度排行");
        load(HttpRequest.getApiImpl().getMemberIntimacyRank(familyId).compose(RxUtils.handleResult()).map(MemberIntimacyRank::getRankList));
    }
}
