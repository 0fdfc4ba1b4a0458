/*
 * Embeds an HtmlWebView that fills the fl_web container, with the surrounding refresh layout fully
 * disabled. The PWA host is resolved asynchronously, and only then is the page URL built and
 * loaded. EventBus messages 6 and 7 reload the prediction URL. onBackPressed lets the host step
 * back through web history first, and onDestroyView unregisters and drops the web view.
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

public class PredictionPwaFragment extends Fragment {

    private HtmlWebView htmlWebView;
    private SmartRefreshLayout refreshLayout;

    public static PredictionPwaFragment newInstance() {
        return new PredictionPwaFragment();
    }

    @Nullable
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
        // Refresh, load-more and nested scrolling are all off, so touch gestures reach the web
        // page instead of the refresh layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);

        htmlWebView = new HtmlWebView(requireContext());
        // Allowed hosts are set at creation and set again in the resolve callback, right before
        // the URL is loaded.
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        PwaDomainManager.resolve(pwaHost -> {
            // The callback may arrive after the view is gone; isAdded and the null check
            // (htmlWebView is nulled in onDestroyView) make it a no-op then.
            if (isAdded() && htmlWebView != null) {
                htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
                htmlWebView.setHtml5Url(Constants.buildPwaUrl(pwaHost, "#/pwaGuessHome?appEmbed=1"));
            }
        });

        // EventBus throws when a subscriber registers twice, so registration is checked first in
        // case the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (htmlWebView != null && (event.getMsgId() == 6 ||
                event.getMsgId() == 7)) {
            // Reloads from Constants.getPredictionPwaUrl rather than the URL built from the
            // resolved host.
            htmlWebView.getWebView().loadUrl(Constants.getPredictionPwaUrl());
        }
    }

    /**
     * Returns true when a web history step was taken, and false so the caller handles back itself.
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
        // Unregisters before htmlWebView is nulled, although onMessageEvent also guards against
        // null.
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
