/*
 * Shows one panel of a web app inside a live room by hosting an HtmlWebView in the fragment_html
 * layout. newInstance packs the panel, room id and circle id into arguments; onViewCreated reads
 * them, builds the web view and calls loadPanel. loadPanel resolves a domain asynchronously and
 * loads a hash route built from those values. EventBus messages 6 and 7 rerun loadPanel, and
 * onDestroyView unregisters the fragment and drops the web view.
 */
package com.ixvodor.live.ui.liveplayer;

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

public class LiveRoomPanelPwaFragment extends Fragment {

    private static final String ARG_PANEL = "panel";
    private static final String ARG_ROOM_ID = "roomId";
    private static final String ARG_CIRCLE_ID = "circleId";

    private HtmlWebView htmlWebView;
    /**
     * These defaults apply when no arguments were set; onViewCreated falls back to the same values
     * when a key is missing.
     */
    private String panel = "prediction";
    private String roomId = "";
    private int circleId;

    /**
     * Values go through the argument Bundle rather than fields, so they are restored when the
     * system recreates the fragment.
     */
    public static LiveRoomPanelPwaFragment newInstance(String panel, String roomId, int circleId) {
        LiveRoomPanelPwaFragment fragment = new LiveRoomPanelPwaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PANEL, panel);
        args.putString(ARG_ROOM_ID, roomId);
        args.putInt(ARG_CIRCLE_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            panel = args.getString(ARG_PANEL, "prediction");
            roomId = args.getString(ARG_ROOM_ID, "");
            circleId = args.getInt(ARG_CIRCLE_ID, 0);
        }

        FrameLayout webContainer = view.findViewById(R.id.fl_web);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // All three SmartRefreshLayout behaviours are off, so drags inside the panel go to the web
        // page instead of starting a refresh or load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);

        // The web view is created in code and added to fl_web, filling it; its allowed hosts are
        // set before any URL is loaded.
        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
        htmlWebView.isAndroidBug5497Workaround(false);
        webContainer.addView(htmlWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        loadPanel();
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // onViewCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadPanel() {
        // resolve returns the domain through a callback that may run after the view is gone, so
        // the isAdded and null checks turn a late callback into a no-op.
        PwaDomainManager.resolve(domain -> {
            if (!isAdded() || htmlWebView == null) {
                return;
            }
            // For panel "prediction", roomId "88" and circleId 5, the path is
            // "#/liveRoomPanel?panel=prediction&roomId=88&circleId=5&appEmbed=1"; the values are
            // concatenated as they are.
            String path = "#/liveRoomPanel?panel=" + panel + "&roomId=" + roomId + "&circleId="
                    + circleId + "&appEmbed=1";
            htmlWebView.setAllowedHosts(Constants.getPwaAllowedHosts());
            htmlWebView.setHtml5Url(Constants.buildPwaUrl(domain, path));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only message ids 6 and 7 reload the panel; any other id is ignored, and the handler runs
        // on the main thread.
        if (event.getMsgId() == 6 || event.getMsgId() == 7) {
            loadPanel();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            // Clearing the field makes any pending resolve callback hit the null check in
            // loadPanel.
            htmlWebView = null;
        }
        super.onDestroyView();
    }
}
