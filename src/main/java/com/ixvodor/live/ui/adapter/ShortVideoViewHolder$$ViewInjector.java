/*
 * Fills the view fields of a ShortVideoViewHolder from its item view, and ButterKnife finds this
 * class by name when the holder calls ButterKnife.inject. inject looks up each view by id and
 * casts it to the field's type, in the order the fields are declared. reset sets the same fields
 * back to null, so the two methods must name the same set of views.
 */
package com.ixvodor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.MedalView;
import com.ixvodor.live.ui.widget.UserTitleView;

public class ShortVideoViewHolder$$ViewInjector<T extends ShortVideoViewHolder> implements
        ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup before the view is cast into its field.
        View view;
        // findRequiredView fails when the id is absent from source, and the "field" text names the
        // holder field in that error; castView uses the same text if the view's type does not
        // match.
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.commentInfo, "field 'commentInfo'");
        target.commentInfo = finder.castView(view, R.id.commentInfo, "field 'commentInfo'");
        view = finder.findRequiredView(source, R.id.likeTotalCountLayout,
                "field 'likeTotalCountLayout'");
        target.likeTotalCountLayout = finder.castView(view, R.id.likeTotalCountLayout,
                "field 'likeTotalCountLayout'");
        view = finder.findRequiredView(source, R.id.likeTotalCount, "field 'likeTotalCount'");
        target.likeTotalCount = finder.castView(view, R.id.likeTotalCount, "field 'likeTotalCount'");
        view = finder.findRequiredView(source, R.id.personalityComment, "field 'personalityComment'");
        target.personalityComment = finder.castView(view, R.id.personalityComment,
                "field 'personalityComment'");
        view = finder.findRequiredView(source, R.id.rewardText, "field 'rewardText'");
        target.rewardText = finder.castView(view, R.id.rewardText, "field 'rewardText'");
        view = finder.findRequiredView(source, R.id.replyRecyclerView, "field 'replyRecyclerView'");
        target.replyRecyclerView = finder.castView(view, R.id.replyRecyclerView,
                "field 'replyRecyclerView'");
        view = finder.findRequiredView(source, R.id.downBtn, "field 'downBtn'");
        target.downBtn = finder.castView(view, R.id.downBtn, "field 'downBtn'");
        view = finder.findRequiredView(source, R.id.upBtn, "field 'upBtn'");
        target.upBtn = finder.castView(view, R.id.upBtn, "field 'upBtn'");
        view = finder.findRequiredView(source, R.id.userTitleView, "field 'userTitleView'");
        target.userTitleView = finder.castView(view, R.id.userTitleView, "field 'userTitleView'");
        view = finder.findRequiredView(source, R.id.medalView, "field 'medalView'");
        target.medalView = finder.castView(view, R.id.medalView, "field 'medalView'");
    }

    @Override
    public void reset(T target) {
        target.itemLayout = null;
        target.avatar = null;
        target.username = null;
        target.commentInfo = null;
        target.likeTotalCountLayout = null;
        target.likeTotalCount = null;
        target.personalityComment = null;
        target.rewardText = null;
        target.replyRecyclerView = null;
        target.downBtn = null;
        target.upBtn = null;
        target.userTitleView = null;
        target.medalView = null;
    }
}
