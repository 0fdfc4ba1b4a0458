package com.ixvodor.live.ui.widget.like;

import java.util.List;

public interface IAnimationLayout {

    /**
     * 设置资源来源
     *
     * @param resArray  资源图片id(R.mipmap.heart1,R.mipmap.heart2,...)
     */
    void addLikeImages(Integer... resArray);

    /**
     * 设置资源来源
     *
     * @param resList 资源图片id列表 resList=[R.mipmap.heart1,R.mipmap.heart2,...]
     */
    void addLikeImages(List<Integer> resList);

    /**
     * 设置粒子动画路径上的资源图片(追加模式)
     *
     * @param resId 图片资源id
     */
    void addLikeImage(int resId);

    /**
     * Launches one particle per call. Callers loop to get a burst.
     */
    void addFavor();
}
