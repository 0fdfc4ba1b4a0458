/*
 * Hosts a web page inside a home tab. The route given to newInstance is kept in the fragment
 * arguments. Once PwaDomainManager resolves a domain, Constants.buildPwaUrl joins it with that
 * route and the result loads into an HtmlWebView created in code. The allowed host list from
 * Constants is applied before the page loads. onBackPressed lets the hosting screen send back
 * presses to the page's history first.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.PwaDomainManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页里的 PWA 页面：newInstance 传入的路由（如 "#/attention?appEmbed=1"）拼到 PWA 域名后加载。
 */
public class HomeRoutePwaFragment extends Fragment {

    private HtmlWebView htmlWebView;

    /**
     * The route goes into arguments rather than a constructor field, so it survives the system
     * recreating the fragment.
     */
    public static HomeRoutePwaFragment newInstance(String route) {
        HomeRoutePwaFragment fragment = new HomeRoutePwaFragment();
        Bundle args = new Bundle();
        args.putString("route", route);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Both pull gestures are switched off, so the refresh layout only wraps the web view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String route = getArguments() == null ? "" : getArguments().getString("route", "");
        PwaDomainManager.resolve(domain -> {
            // The domain arrives in a callback that may run after the view is gone. onDestroyView
            // nulls htmlWebView, so this check stops a page loading into a detached fragment.
            if (!isAdded() || htmlWebView == null) return;
            htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
            htmlWebView.setHtml5Url(Constants.buildPwaUrl(domain, route));
        });
    }

    /**
     * 网页可后退时后退并返回 true，否则返回 false 交给调用方处理。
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
        // Clearing the reference makes a late resolve callback and onBackPressed both do nothing.
        htmlWebView = null;
        super.onDestroyView();
    }
}
