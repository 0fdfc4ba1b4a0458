/*
 * Loads a web page as soon as the view is created, placing an HtmlWebView inside the fragment_html
 * layout. The page's own host is passed as the view's only allowed host. Pull-to-refresh reloads
 * the page, and loading more is always off.
 */
package com.ixvodor.live.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;

/**
 * 创建即加载的网页页签：参数 url（页面地址）、type（页面名）、isDisableRefresh（关掉下拉刷新）。
 * 下拉刷新重新加载当前地址。
 */
public class HtmlFragmentNoLazy extends Fragment {

    private HtmlWebView htmlWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment created without arguments gets an empty bundle, so the defaults apply: an
        // empty url, and refresh left on.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("url", "");
        FrameLayout flWeb = view.findViewById(R.id.fl_web);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        // Refresh stays on unless isDisableRefresh is true.
        refreshLayout.setEnableRefresh(!args.getBoolean("isDisableRefresh", false));
        htmlWebView = new HtmlWebView(requireContext());
        String host = Uri.parse(url).getHost();
        // When the url has no host, setAllowedHosts is not called.
        if (host != null) {
            htmlWebView.setAllowedHosts(Collections.singletonList(host));
        }
        // The web view is built in code and fills the fl_web container.
        flWeb.addView(htmlWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(layout -> {
            htmlWebView.again();
            // The refresh spinner stops right away instead of waiting for the reload to finish.
            layout.finishRefresh();
        });
        htmlWebView.setHtml5Url(url);
    }

    @Override
    public void onDestroyView() {
        // Drops the web view reference once its view hierarchy is being torn down.
        htmlWebView = null;
        super.onDestroyView();
    }
}
