/*
 * Binds the fragment's view fields to the inflated layout by resource id, and sends clicks on some
 * of those views to the fragment's one onViewClicked handler. inject runs once per inflated view.
 * Each lookup fetches a required view from source, casts it to the field's declared type and
 * stores it on target. Views that take clicks also get a debouncing listener that passes the
 * clicked view on. reset undoes this by nulling each stored field. The fragment calls inject from
 * onCreateView and reset from onDestroyView, so the fields hold views only between those two
 * calls.
 */
package com.ixvodor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

/**
 * The type parameter lets these bindings apply to the fragment or any subclass of it. The target's
 * fields must not be private, or these direct assignments would not compile.
 */
public class MainUserFragment$$ViewInjector<T extends com.ixvodor.live.ui.fragment.MainUserFragment> implements ButterKnife.Injector<T> {
    /**
     * Every binding is looked up through the finder against source, the root view the fragment
     * passes in. A missing id, or a view of another class, makes the required-view or cast call
     * fail with the quoted description. The layout and the field types must therefore stay in step
     * with this list.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Bindings that only need a field pass the found view straight into castView, and no
        // listener is attached.
        target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // Reused by each binding that needs both a field and a click listener, so one found view
        // receives both the cast and the listener.
        View view;
        // The description names both the field and the method, so a failure message shows that the
        // click wiring also depends on this id.
        view = finder.findRequiredView(source, R.id.signInBtn, "field 'signInBtn' and method 'onViewClicked'");
        target.signInBtn = (TextView) finder.castView(view, R.id.signInBtn, "field 'signInBtn'");
        // DebouncingOnClickListener drops a click that arrives before the library has re-enabled
        // clicks on the main thread, so a fast double tap starts at most one action. Every handler
        // here forwards to the same method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The message row forwards its clicks, and the fragment's case for this id opens the
        // message list. The count badge is bound separately on the next binding.
        view = finder.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
        target.messageLayout = (RelativeLayout) finder.castView(view, R.id.messageLayout, "field 'messageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The unread-count badge is a field only; the fragment sets its text and visibility and it
        // takes no clicks.
        target.messageCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'"), R.id.messageCount, "field 'messageCount'");
        // The settings button opens the settings screen through the same shared handler.
        view = finder.findRequiredView(source, R.id.setupBtn, "field 'setupBtn' and method 'onViewClicked'");
        target.setupBtn = (ImageView) finder.castView(view, R.id.setupBtn, "field 'setupBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // avatarView and ivAvatar are separate views, and only ivAvatar, bound to id iv_avatar,
        // gets a click listener.
        target.avatarView = (RoundedImageView) finder.castView(finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'");
        // The fragment handles loginBtn and registerBtn by opening the login and registration
        // screens.
        view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = (TextView) finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = (TextView) finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The fragment swaps the visibility of these two layouts according to login state.
        target.loginLayout = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'"), R.id.loginLayout, "field 'loginLayout'");
        target.userInfoLayout = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout'"), R.id.userInfoLayout, "field 'userInfoLayout'");
        // The field name and the id differ here, ivAvatar against iv_avatar. Renaming either means
        // changing the description strings and the fragment's switch case to match.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = (RoundedImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.isAnchor = (ImageView) finder.castView(finder.findRequiredView(source, R.id.isAnchor, "field 'isAnchor'"), R.id.isAnchor, "field 'isAnchor'");
        target.userName = (TextView) finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        target.signText = (TextView) finder.castView(finder.findRequiredView(source, R.id.signText, "field 'signText'"), R.id.signText, "field 'signText'");
        target.fansNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.fansNumber, "field 'fansNumber'"), R.id.fansNumber, "field 'fansNumber'");
        target.followNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.followNumber, "field 'followNumber'"), R.id.followNumber, "field 'followNumber'");
        target.king_integral = (TextView) finder.castView(finder.findRequiredView(source, R.id.king_integral, "field 'king_integral'"), R.id.king_integral, "field 'king_integral'");
        target.grade = (ImageView) finder.castView(finder.findRequiredView(source, R.id.grade, "field 'grade'"), R.id.grade, "field 'grade'");
        // gradeLayout takes the clicks. grade, currentGrade, gradeProgressBar and the level text
        // fields around it are bound as plain fields.
        view = finder.findRequiredView(source, R.id.gradeLayout, "field 'gradeLayout' and method 'onViewClicked'");
        target.gradeLayout = (LinearLayout) finder.castView(view, R.id.gradeLayout, "field 'gradeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.currentGrade = (TextView) finder.castView(finder.findRequiredView(source, R.id.currentGrade, "field 'currentGrade'"), R.id.currentGrade, "field 'currentGrade'");
        // The fragment sets this bar's maximum and progress from experience values after each
        // profile load.
        target.gradeProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.gradeProgressBar, "field 'gradeProgressBar'"), R.id.gradeProgressBar, "field 'gradeProgressBar'");
        target.gradeSpeedText = (TextView) finder.castView(finder.findRequiredView(source, R.id.gradeSpeedText, "field 'gradeSpeedText'"), R.id.gradeSpeedText, "field 'gradeSpeedText'");
        target.belowGrade = (TextView) finder.castView(finder.findRequiredView(source, R.id.belowGrade, "field 'belowGrade'"), R.id.belowGrade, "field 'belowGrade'");
        target.diamonds = (TextView) finder.castView(finder.findRequiredView(source, R.id.diamonds, "field 'diamonds'"), R.id.diamonds, "field 'diamonds'");
        target.goldDiamonds = (TextView) finder.castView(finder.findRequiredView(source, R.id.gold_diamonds, "field 'goldDiamonds'"), R.id.gold_diamonds, "field 'goldDiamonds'");
        target.redDiamonds = (TextView) finder.castView(finder.findRequiredView(source, R.id.red_diamonds, "field 'redDiamonds'"), R.id.red_diamonds, "field 'redDiamonds'");
        // rightBtn forwards clicks, while rightIcon just below it is bound as a field only.
        view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = (ImageView) finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.followText = (TextView) finder.castView(finder.findRequiredView(source, R.id.followText, "field 'followText'"), R.id.followText, "field 'followText'");
        target.rightIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.rightIcon, "field 'rightIcon'"), R.id.rightIcon, "field 'rightIcon'");
        // The four row layouts from here to myRecommendLayout all forward to onViewClicked. It
        // opens a different screen for each id, or shows a notice for watchRecordLayout.
        view = finder.findRequiredView(source, R.id.myFollowLayout, "field 'myFollowLayout' and method 'onViewClicked'");
        target.myFollowLayout = (ConstraintLayout) finder.castView(view, R.id.myFollowLayout, "field 'myFollowLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.watchRecordLayout, "field 'watchRecordLayout' and method 'onViewClicked'");
        target.watchRecordLayout = (RelativeLayout) finder.castView(view, R.id.watchRecordLayout, "field 'watchRecordLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.myAccountLayout, "field 'myAccountLayout' and method 'onViewClicked'");
        target.myAccountLayout = (RelativeLayout) finder.castView(view, R.id.myAccountLayout, "field 'myAccountLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.myRecommendLayout, "field 'myRecommendLayout' and method 'onViewClicked'");
        target.myRecommendLayout = (RelativeLayout) finder.castView(view, R.id.myRecommendLayout, "field 'myRecommendLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both lists are bound here. The fragment sets their layout managers and adapters after
        // inject returns.
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.attentionRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.attentionRecyclerView, "field 'attentionRecyclerView'"), R.id.attentionRecyclerView, "field 'attentionRecyclerView'");
        // Fields anchor and king map to ids tv_anchor and tv_king, another place where the field
        // name differs from the id.
        target.anchor = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_anchor, "field 'anchor'"), R.id.tv_anchor, "field 'anchor'");
        target.king = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_king, "field 'king'"), R.id.tv_king, "field 'king'");
        target.tv_tx = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tx, "field 'tv_tx'"), R.id.tv_tx, "field 'tv_tx'");
        target.iv_tx = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_tx, "field 'iv_tx'"), R.id.iv_tx, "field 'iv_tx'");
        target.tv_xz = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_xz, "field 'tv_xz'"), R.id.tv_xz, "field 'tv_xz'");
        target.iv_xz = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_xz, "field 'iv_xz'"), R.id.iv_xz, "field 'iv_xz'");
        // rl_tx and rl_xz are the clickable rows. The text and image fields tv_tx, iv_tx, tv_xz
        // and iv_xz bound above take no listener.
        view = finder.findRequiredView(source, R.id.rl_tx, "field 'rl_tx' and method 'onViewClicked'");
        target.rl_tx = (RelativeLayout) finder.castView(view, R.id.rl_tx, "field 'rl_tx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_xz, "field 'rl_xz' and method 'onViewClicked'");
        target.rl_xz = (RelativeLayout) finder.castView(view, R.id.rl_xz, "field 'rl_xz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // gradeLuckDraw is an image that is both stored in a field and clickable.
        view = finder.findRequiredView(source, R.id.gradeLuckDraw, "field 'gradeLuckDraw' and method 'onViewClicked'");
        target.gradeLuckDraw = (ImageView) finder.castView(view, R.id.gradeLuckDraw, "field 'gradeLuckDraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_king_level = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_king_level, "field 'tv_king_level'"), R.id.tv_king_level, "field 'tv_king_level'");
        target.rl_user_bg = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_user_bg, "field 'rl_user_bg'"), R.id.rl_user_bg, "field 'rl_user_bg'");
        // This is the only binding with no field: the view is looked up only to attach the
        // listener. That is why the description names the method alone, and why reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.bt_every_one_watch, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the fields in the same order inject set them. Only fields are touched, so listeners
     * already set on the views stay attached and the views themselves do not change. Fragment code
     * that reads these fields after this call sees null.
     */
    @Override public void reset(T target) {
        target.refreshLayout = null;
        target.signInBtn = null;
        target.messageLayout = null;
        target.messageCount = null;
        target.setupBtn = null;
        target.avatarView = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.loginLayout = null;
        target.userInfoLayout = null;
        target.ivAvatar = null;
        target.isAnchor = null;
        target.userName = null;
        target.signText = null;
        target.fansNumber = null;
        target.followNumber = null;
        target.king_integral = null;
        target.grade = null;
        target.gradeLayout = null;
        target.currentGrade = null;
        target.gradeProgressBar = null;
        target.gradeSpeedText = null;
        target.belowGrade = null;
        target.diamonds = null;
        target.goldDiamonds = null;
        target.redDiamonds = null;
        target.rightBtn = null;
        target.followText = null;
        target.rightIcon = null;
        target.myFollowLayout = null;
        target.watchRecordLayout = null;
        target.myAccountLayout = null;
        target.myRecommendLayout = null;
        target.recyclerView = null;
        target.attentionRecyclerView = null;
        target.anchor = null;
        target.king = null;
        target.tv_tx = null;
        target.iv_tx = null;
        target.tv_xz = null;
        target.iv_xz = null;
        target.rl_tx = null;
        target.rl_xz = null;
        target.gradeLuckDraw = null;
        target.tv_king_level = null;
        target.rl_user_bg = null;
    }
}
