/*
 * Shows the circle web page in an HtmlWebView created in code, with refresh, load-more and nested
 * scrolling turned off on the surrounding layout. The page URL is set only after PwaDomainManager
 * resolves a domain, and EventBus messages 6 or 7 reload the circle URL. onBackPressed lets the
 * host step back through web history first, and onDestroyView unregisters and drops the web view
 * reference.
 */
package com.ixvodor.live.ui.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PwaDomainManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HTML5 圈子 Tab
 */
public class CirclePwaFragment extends Fragment {
    private HtmlWebView htmlWebView;
    private SmartRefreshLayout refreshLayout;

    public static CirclePwaFragment newInstance() {
        return new CirclePwaFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout fl = view.findViewById(R.id.fl_web);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);
        // The web view is built in code and added to fl_web so that it fills it in both directions
        // (-1 is MATCH_PARENT).
        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        fl.addView(htmlWebView, new FrameLayout.LayoutParams(-1, -1));
        // resolve reports the domain through a callback; the guard skips it when the fragment is
        // no longer added or onDestroyView has already cleared the web view. Allowed hosts are
        // read from Constants again here, at the moment the domain is known.
        PwaDomainManager.resolve(domain -> {
            if (!isAdded() || htmlWebView == null) {
                return;
            }
            htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
            htmlWebView.setHtml5Url(Constants.buildPwaUrl(domain,
                    "#/circle/group/circleList?appEmbed=1"));
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (htmlWebView == null) {
            return;
        }
        if (event.getMsgId() == 6 || event.getMsgId() == 7) {
            htmlWebView.getWebView().loadUrl(Constants.getCirclePwaUrl());
        }
    }

    /**
     * Returns true when the web view had history and went back, and false when the host should
     * handle the press itself.
     */
    public boolean onBackPressed() {
        if (htmlWebView != null && htmlWebView.getCanGoBack()) {
            htmlWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and nulling htmlWebView before super means that later message or domain
        // callbacks find null and return early.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            htmlWebView = null;
        }
        refreshLayout = null;
        super.onDestroyView();
    }
}
