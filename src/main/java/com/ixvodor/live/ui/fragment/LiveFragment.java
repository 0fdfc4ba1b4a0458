/*
 * Top bar of the live tab: it shows the signed-in user's avatar and handles taps on the avatar and
 * the search row. ButterKnife's generated injector fills tvSearchContent and ivAvatar and routes
 * both clicks to onViewClicked. initData loads the avatar once the activity is created and again
 * on several bus events.
 */
package com.ixvodor.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseMainAcitvity;
import com.ixvodor.live.base.BaseMainFragment;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.ui.activity.SearchActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseMainFragment {

    /**
     * Package-private so the generated injector can assign them; they are null before inject and
     * after reset.
     */
    TextView tvSearchContent;
    ImageView ivAvatar;
    public int JUMP_POSITION_1 = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected String type() {
        return "直播";
    }

    /**
     * Signed-in users get the stored avatar; otherwise null is passed as the image URL for
     * ivAvatar.
     */
    protected void initData() {
        if (SignOutUtil.getIsLogin()) {
            GlideUtil.showNetCircleImg(getActivity(), UserInfoDao.findAvatar(), ivAvatar);
        } else {
            GlideUtil.showNetCircleImg(getActivity(), null, ivAvatar);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A signed-in tap switches the host activity to fragment index 4, which requires the
            // host to be a BaseMainAcitvity. A signed-out tap opens login instead.
            case R.id.iv_avatar://头像
                if (SignOutUtil.getIsLogin()) {
                    ((BaseMainAcitvity)getActivity()).changeFragment(4,false);
                } else {
                    IntentStart.starLogin(getActivity());
                }
                break;
            case R.id.ll_search://搜索
                IntentStart.star(getContext(), SearchActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Ids 6, 7 and 11 reload the avatar; ids 2 and 3 hand off to the inherited updata and
        // failure.
        switch (event.getMsgId()) {
            case 6:
                initData();
                break;
            case 7:
                initData();
                break;
            case 2:
                updata();
                break;
            case 3:
                failure();
                break;
            case 11:
                initData();
                break;
        }
    }
}
