/*
 * Shows a web page for the signed-in user inside a pull-to-refresh layout. onCreateView creates an
 * HtmlWebView in code and adds it to the fl_web container. onActivityCreated registers for bus
 * events, loads a URL built from Constants.MY_HOMEPAGE and the user id, and wires a pull-down to
 * reload it. Message ids 6, 7 and 24 start the same refresh, and onDestroyView unregisters and
 * detaches the web view.
 */
package com.ixvodor.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {
    FrameLayout flWeb;
    HtmlWebView htmlWebview;
    private String html5Url;
    private SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout parameters are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_my, null);
        flWeb = (FrameLayout) view.findViewById(R.id.fl_web);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        htmlWebview = new HtmlWebView(getActivity());
        flWeb.addView(htmlWebview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The isRegistered check avoids EventBus's error on a second registration if this step
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFragment();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);//禁止嵌套滑动
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed right after the reload is requested, not when
                // the page finishes loading.
                htmlWebview.again();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initFragment() {
        initView();
    }

    private void initView() {
        // The user id is read at this point and appended as the id query parameter.
        htmlWebview.setHtml5Url(Constants.MY_HOMEPAGE + "?id=" + SignOutUtil.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 6:
                // autoRefresh(800) starts the refresh after an 800 ms delay and lands in the same
                // onRefresh handler, so these events reload the page.
                refreshLayout.autoRefresh(800);
                break;
            case 7:
                refreshLayout.autoRefresh(800);
                break;
            case 24:
                refreshLayout.autoRefresh(800);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The web view is removed from its container and the field is set to null, so any later
        // use of htmlWebview must expect null.
        if (htmlWebview != null) {
            htmlWebview.destroyDrawingCache();
            flWeb.removeView(htmlWebview);
            htmlWebview = null;
        }
    }
}
