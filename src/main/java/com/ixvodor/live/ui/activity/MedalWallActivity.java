/*
 * Medal wall shown as a three-column grid. A BaseQuickAdapter binds each medal JsonObject to its
 * name and image, and text() turns missing or non-primitive fields into empty strings. The list
 * comes from AnchorImpl.my_medal_list. The reply string is parsed with JsonParser, and data is
 * accepted either as an array or as an object holding medalList; any other shape gives an empty
 * grid. Faults are shown as a toast.
 */
package com.ixvodor.live.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章墙：我的勋章列表
 */
public class MedalWallActivity extends BaseActivity {

    private BaseQuickAdapter<JsonObject, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_wall;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("勋章墙");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_medal_wall) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                helper.setText(R.id.medalName, text(item, "medalName"));
                // An empty medalResourceUrl still goes to GlideUtil along with the medal_def_icon
                // fallback.
                GlideUtil.setImg(mContext, text(item, "medalResourceUrl"), (ImageView) helper.getView(R.id.medalImage), R.mipmap.medal_def_icon);
            }
        };
        recyclerView.setAdapter(adapter);
        new AnchorImpl().my_medal_list(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                List<JsonObject> list = new ArrayList<>();
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                // Both {"data":[{...}]} and {"data":{"medalList":[{...}]}} give the same list; a
                // missing data field, or a data field with neither shape, gives an empty array.
                JsonArray array = data != null && data.isJsonArray() ? data.getAsJsonArray()
                        : data != null && data.isJsonObject() && data.getAsJsonObject().has("medalList")
                        ? data.getAsJsonObject().getAsJsonArray("medalList") : new JsonArray();
                for (JsonElement e : array) {
                    // Elements that are not objects, such as nulls or plain strings, are skipped
                    // rather than passed to the adapter.
                    if (e.isJsonObject()) list.add(e.getAsJsonObject());
                }
                // setNewData replaces the whole list, so a reply with no medals clears the grid.
                adapter.setNewData(list);
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }

    /**
     * Returns "" for a missing field, a JSON null or a nested value, so binding never shows
     * "null".
     */
    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }
}
