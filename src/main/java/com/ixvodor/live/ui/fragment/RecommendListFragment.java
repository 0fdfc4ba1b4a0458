/*
 * Lists the users whom the signed-in user recommended, in a RecyclerView built in code with
 * item_home_simple rows showing nickname, add time and round avatar. onViewCreated requests page 1
 * of MyRecommend.get_my_recommend over OkHttp. The body is read on the callback thread, then
 * parsed on the UI thread into users, the list the adapter shows. A network failure and a parse
 * failure both end in a short toast.
 */
package com.ixvodor.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.HttpUtil;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 推荐好友列表：与推荐码同一接口（MyRecommend.get_my_recommend），显示 data.list 中我推荐的用户。
 */
public class RecommendListFragment extends Fragment {

    /**
     * Shared with the adapter, so it is changed only on the UI thread, then followed by
     * notifyDataSetChanged.
     */
    private final List<JsonObject> users = new ArrayList<>();
    private BaseQuickAdapter<JsonObject, BaseViewHolder> adapter;

    public static RecommendListFragment newInstance() {
        return new RecommendListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used; the fragment's whole view is this RecyclerView.
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_home_simple, users) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                helper.setText(R.id.home_item_title, text(item, "user_nicename"));
                helper.setText(R.id.home_item_sub, text(item, "addtime"));
                GlideUtil.setCircleImg(mContext, text(item, "avatar"), (ImageView) helper.getView(R.id.home_item_image));
            }
        };
        rv.setAdapter(adapter);
        return rv;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Turns a missing key or a JSON null into an empty string. For example, {"avatar":null}
        // gives "", so the row shows blank text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Can be called from OkHttp's background thread, so the toast is posted to the UI thread.
     * Nothing happens if the fragment is no longer attached.
     */
    private void showLoadError() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first page is requested, for the uid that SignOutUtil reports.
        String url = Constants.getBaseUrl() + "api/public/?service=MyRecommend.get_my_recommend&uid=" + SignOutUtil.getUserId() + "&p=1";
        HttpUtil.sendRequestWithOkhttp(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because Android does not allow
                // network I/O on the main thread.
                String body = response.body().string();
                // A detached fragment has no activity to post to, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    try {
                        // Expects a top-level object with a data object holding list. A malformed
                        // body or a missing data object throws here and reaches the catch.
                        JsonElement list = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("list");
                        users.clear();
                        // A list that is missing or not an array leaves users empty, so the screen
                        // shows no rows rather than an error.
                        if (list != null && list.isJsonArray()) {
                            for (JsonElement e : list.getAsJsonArray()) {
                                // Each element must be a JSON object; any other element throws and
                                // goes to the catch.
                                users.add(e.getAsJsonObject());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        showLoadError();
                    }
                });
            }
        });
    }
}
