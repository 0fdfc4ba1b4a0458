/*
 * Embeds an HtmlWebView inside fl_web to show the recommend page of a web app whose domain is
 * resolved asynchronously by PwaDomainManager. The surrounding refresh layout is left with all
 * gestures off. EventBus messages 6 and 7 reload the page, and onBackPressed lets a host step back
 * through the web history first. Cleanup in onDestroyView unregisters from EventBus and drops the
 * web view, so later callbacks and events see null and do nothing.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class RecommendPwaFragment extends Fragment {
    private HtmlWebView htmlWebView;
    private SmartRefreshLayout refreshLayout;

    public static RecommendPwaFragment newInstance() {
        return new RecommendPwaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh, load-more and nested scrolling are all disabled, leaving every gesture to the
        // web content.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);

        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback can arrive after the fragment is detached or after onDestroyView has nulled
        // htmlWebView, so both cases return early. The allowed hosts are read again at callback
        // time, before the URL is built from the resolved domain.
        PwaDomainManager.resolve(domain -> {
            if (!isAdded() || htmlWebView == null) return;
            htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
            htmlWebView.setHtml5Url(Constants.buildPwaUrl(domain, "#/recommend?appEmbed=1"));
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (htmlWebView == null) return;

        // Messages 6 and 7 load the URL from Constants.getRecommendPwaUrl directly into the inner
        // WebView, not the domain-built URL used at startup.
        if (event.getMsgId() == 6 || event.getMsgId() == 7) {
            htmlWebView.getWebView().loadUrl(Constants.getRecommendPwaUrl());
        }
    }

    /**
     * Returns true when the web view consumed the back press by going back one page. False tells
     * the caller to handle back itself.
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
        // Unregistering happens before htmlWebView is cleared, although the null check in
        // onMessageEvent also covers events delivered in between.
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
