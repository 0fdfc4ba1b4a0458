/*
 * Binds league entries from a select-event response into rows of item_event_select, each showing a
 * league name, an icon and a selection marker. Icons are loaded from the network as circles
 * through GlideUtil, except on the first row, which shows a bundled image. Two further lists are
 * kept beside the adapter's own data and are only read or replaced through their getters and
 * setters.
 */
package com.ixvodor.live.ui.event;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.SelectEventResp;
import com.ixvodor.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class EventSelectAdapter extends BaseQuickAdapter<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean, BaseViewHolder> {

    /**
     * These lists are separate from the data handed to the constructor, and the setters below
     * store the caller's reference instead of copying it.
     */
    private List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> eventList = new ArrayList<>();
    private List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> eventPageList = new ArrayList<>();

    public EventSelectAdapter(List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> data) {
        super(R.layout.item_event_select, data);
    }

    public List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> compeList) {
        this.eventList = compeList;
    }

    public List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> getEventPageList() {
        return eventPageList;
    }

    public void setEventPageList(List<SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean> compePageList) {
        this.eventPageList = compePageList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean item) {
        helper.setText(R.id.eventTypeName, item.getLeagueName());
        ImageView ivIcon = (ImageView) helper.getView(R.id.eventTypeIcon);
        // The first layout position always shows the bundled select_saicheng_all image and ignores
        // item.getLogo(). Every later row loads its logo URL as a circular image.
        if (helper.getLayoutPosition() == 0) {
            ivIcon.setImageResource(R.mipmap.select_saicheng_all);
        } else {
            GlideUtil.showNetCircleImg(mContext, item.getLogo(), ivIcon);
        }
        // The marker is visible when item.isSelect() is true and gone otherwise. A change of
        // selection shows only after the row is bound again.
        helper.setGone(R.id.eventTypeSelect, item.isSelect());
    }

}
