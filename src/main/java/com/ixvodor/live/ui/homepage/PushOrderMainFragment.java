/*
 * Hosts an embedded web page inside a refresh layout whose refresh, load-more and nested scroll
 * are all turned off. onViewCreated creates an HtmlWebView and waits for PwaDomainManager.resolve
 * to supply a domain before loading the page URL built from it. Bus messages with certain ids
 * reload the page, a sticky jump event opens it with an extra tab parameter, and onBackPressed
 * lets the host walk back through web history first. The bus registration and the web view
 * reference are released in onDestroyView.
 */
package com.ixvodor.live.ui.homepage;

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
 * 推单主页面，内嵌H5（pushOrderPage，appEmbed=1）。
 */
public class PushOrderMainFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private HtmlWebView htmlWebView;

    public static PushOrderMainFragment newInstance() {
        return new PushOrderMainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);

        htmlWebView = new HtmlWebView(requireContext());
        // Hosts are set before any URL loads, and set again in the resolve callback just before
        // the first load.
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        PwaDomainManager.resolve(domain -> {
            // The callback can run after the view is gone. isAdded and the null check, cleared in
            // onDestroyView, then skip the load.
            if (isAdded() && htmlWebView != null) {
                htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
                htmlWebView.setHtml5Url(Constants.buildPwaUrl(domain, "#/pushOrderPage?appEmbed=1"));
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events can arrive before the web view exists or after it is released.
        if (htmlWebView == null) return;
        // Only ids 6 and 7 reload, and they use the URL from Constants rather than the one built
        // from the resolved domain.
        if (messageEvent.getMsgId() == 6
                || messageEvent.getMsgId() == 7) {
            htmlWebView.getWebView().loadUrl(Constants.getPushOrderPwaUrl());
        }
    }

    /**
     * 跳转榜单：重新加载推单H5并带上 tab=reward。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent message) {
        if (htmlWebView == null) return;
        if ("JumpRankingList".equals(message.getPosition())) {
            htmlWebView.getWebView().loadUrl(Constants.getPushOrderPwaUrl() + "&tab=reward");
            // Removed only after it is handled, so a sticky event with another position stays for
            // later subscribers.
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    /** 返回键时优先回退 H5 历史 */
    public boolean onBackPressed() {
        // Returns true when it consumed the back press, false to let the host handle it.
        if (htmlWebView != null && htmlWebView.getCanGoBack()) {
            htmlWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            // Nulling the field makes the bus handlers, the back handling and any late resolve
            // callback do nothing.
            htmlWebView = null;
        }
        refreshLayout = null;
        super.onDestroyView();
    }
}
