/*
 * Loads the recommend page once through AnchorImpl.queryWatchRecommendPage and lists every JSON
 * object found in any array under the response's data object, each row showing its title and
 * coverUrl. Items stay raw JsonObjects, so added fields or arrays need no model change. The
 * request callback is kept so it can be disposed when the activity is destroyed.
 */
package com.ixvodor.live.ui.watching;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 大家都在看：query_recommend_page 返回的推荐内容，按 data 中各数组逐项列出标题与封面。
 */
public class EveryOneWatchActivity extends AppCompatActivity {

    /**
     * Shared with the adapter, which reads it directly; it is only refilled in place.
     */
    private final List<JsonObject> items = new ArrayList<>();
    private OnSuccess request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.home_list_title)).setText("大家都在看");
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<JsonObject, BaseViewHolder> adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_home_simple, items) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                helper.setText(R.id.home_item_title, text(item, "title"));
                GlideUtil.setImg(mContext, text(item, "coverUrl"), (ImageView) helper.getView(R.id.home_item_image), R.mipmap.default_video_1);
            }
        };
        rv.setAdapter(adapter);
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The response body is expected to be a JSON object; only its data member is used.
                JsonElement d = JsonParser.parseString(data).getAsJsonObject().get("data");
                // Cleared before parsing, so a data value that is missing or not an object leaves
                // an empty list.
                items.clear();
                if (d != null && d.isJsonObject()) {
                    // Every array under data contributes, in key order: data {hot:[a,b], new:[c]}
                    // gives rows a, b, c; non-array values and non-object elements are skipped.
                    for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonArray()) {
                            for (JsonElement item : e.getValue().getAsJsonArray()) {
                                if (item.isJsonObject()) {
                                    items.add(item.getAsJsonObject());
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure only shows the message, and the list keeps what it had.
                Toast.makeText(EveryOneWatchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().queryWatchRecommendPage(request);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing or JSON null keys become an empty string, so an item without coverUrl binds an
        // empty URL.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Override
    protected void onDestroy() {
        // The pending request callback is disposed when the activity ends.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
