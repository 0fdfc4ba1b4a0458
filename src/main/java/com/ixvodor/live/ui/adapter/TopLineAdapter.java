/*
 * Supplies banner pages from ReplyTopLineMode entries: a title, a level icon, the next title name
 * with a finished suffix and a circular head image. onCreateHolder inflates item_circle_top_line
 * into a TopLineHolder, which caches the four views. onBindView then fills them for each page. A
 * private helper maps the level strings "1" to "16" to matching icon resources.
 */
package com.ixvodor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.StringUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.response.ReplyTopLineMode;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineAdapter extends BannerAdapter<ReplyTopLineMode, TopLineAdapter.TopLineHolder> {


    public TopLineAdapter(List<ReplyTopLineMode> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }


    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates the layout into the banner's parent.
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.item_circle_top_line));
    }

    @Override
    public void onBindView(TopLineHolder holder, ReplyTopLineMode item, int position, int size) {
        holder.tvTitle.setText(item.getTitleName());
        String currentLevel = item.getCurrentLevel();

        // An icon loads only for a level containing a dot. All dots are removed before the lookup,
        // so "1.2" becomes the key "12". A level without a dot clears ivLevel.
        if (!TextUtils.isEmpty(currentLevel) && currentLevel.contains(".")) {
            String level = currentLevel.replace(".", "");
            int levelIcon = CommonUtils.getLevelIcon(level);
            GlideEngine.getInstance().loadImage(levelIcon, holder.ivLevel);
        } else {
            holder.ivLevel.setImageDrawable(null);
        }
        // 赋值时间或等级
        holder.tvTime.setText(item.getNextTitleName() + StringUtils.getString(R.string.circle_daka_finished));
        // Any exception from the image load is printed and the rest of the bind still counts as
        // done; the application context is used here, not the view's context.
        try {
            GlideUtil.showNetCircleImg(MyApp.getInstance(), item.getResourceThumbUrl(), holder.ivHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns new_level1 for a null or empty string and for any value outside "1" to "16". For
     * example, "12" gives new_level12, while "17" or "1.2" gives new_level1.
     */
    private int getLevelIcon(String currentLevel) {
        int resLevel = R.mipmap.new_level1;
        if (TextUtils.isEmpty(currentLevel)) {
            return resLevel;
        }
        switch (currentLevel) {
            case "1":
                resLevel = R.mipmap.new_level1;
                break;
            case "2":
                resLevel = R.mipmap.new_level2;
                break;

            case "3":
                resLevel = R.mipmap.new_level3;
                break;

            case "4":
                resLevel = R.mipmap.new_level4;
                break;

            case "5":
                resLevel = R.mipmap.new_level5;
                break;

            case "6":
                resLevel = R.mipmap.new_level6;
                break;

            case "7":
                resLevel = R.mipmap.new_level7;
                break;

            case "8":
                resLevel = R.mipmap.new_level8;
                break;

            case "9":
                resLevel = R.mipmap.new_level9;
                break;

            case "10":
                resLevel = R.mipmap.new_level10;
                break;

            case "11":
                resLevel = R.mipmap.new_level11;
                break;

            case "12":
                resLevel = R.mipmap.new_level12;
                break;

            case "13":
                resLevel = R.mipmap.new_level13;
                break;

            case "14":
                resLevel = R.mipmap.new_level14;
                break;

            case "15":
                resLevel = R.mipmap.new_level15;
                break;

            case "16":
                resLevel = R.mipmap.new_level16;
                break;
            default:

                break;
        }
        return resLevel;
    }

    /**
     * Looks up its four views once at construction so that each bind only sets their contents.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {

        public ImageView ivHead;
        public ImageView ivLevel;
        public TextView tvTime;
        public TextView tvTitle;

        public TopLineHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }


}
