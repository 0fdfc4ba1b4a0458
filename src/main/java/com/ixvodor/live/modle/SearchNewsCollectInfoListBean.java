package com.ixvodor.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchNewsCollectInfoListBean implements MultiItemEntity {
    private NewsCollectInfoBean newsCollectInfo;

    /**
     * 2 for three or more images, 3 for one or two, 0 when the news has no images.
     */
    @Override
    public int getItemType() {
        return NewsCollectInfoBean.newsItemType(newsCollectInfo);
    }

    public NewsCollectInfoBean getNewsCollectInfo() {
        return newsCollectInfo;
    }
}
