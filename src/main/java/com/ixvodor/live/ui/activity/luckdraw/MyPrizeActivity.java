/*
 * Lists the user's prizes. init sets up a RecyclerView with a quick adapter over raw Gson
 * JsonObjects, then requests the first page of 20 prizes and replaces the adapter's data with the
 * result. The response's data may be the array itself or an object holding luckyInfoList; anything
 * else yields an empty list. Tapping a row opens PrizeDetailsActivity with the row's luckyId and
 * source type as extras.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的奖品：奖品列表，点击查看奖品详情
 */
public class MyPrizeActivity extends BaseActivity {

    /**
     * Created in init before the request is sent, so the success callback has an adapter to fill.
     */
    private BaseQuickAdapter<JsonObject, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prize;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("我的奖品");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_usercentre_record) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                // Missing or non-primitive fields show as empty text through text().
                helper.setText(R.id.recordTitle, text(item, "prizeName"));
                helper.setText(R.id.recordTime, text(item, "luckyDate"));
                helper.setText(R.id.recordAmount, text(item, "activityName"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            JsonObject item = adapter.getItem(position);
            // Absent keys fall back to luckyId 0 and source type 1, the same defaults
            // PrizeDetailsActivity uses when reading these extras.
            startActivity(new android.content.Intent(mContext, PrizeDetailsActivity.class)
                    .putExtra("luckyId", item.has("luckyId") ? item.get("luckyId").getAsInt() : 0)
                    .putExtra("lucky_source_type", item.has("sourceType") ? item.get("sourceType").getAsInt() : 1));
        });
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        // A fixed first page of 20 items; later pages are not requested here.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        new AnchorImpl().getPrizeList(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                List<JsonObject> list = new ArrayList<>();
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                // For example, {"data":[...]} uses the array directly,
                // {"data":{"luckyInfoList":[...]}} uses the nested array, and a missing or
                // JSON-null data gives an empty list.
                JsonArray array = data != null && data.isJsonArray() ? data.getAsJsonArray()
                        : data != null && data.isJsonObject() && data.getAsJsonObject().has("luckyInfoList")
                        ? data.getAsJsonObject().getAsJsonArray("luckyInfoList") : new JsonArray();
                for (JsonElement e : array) {
                    // Entries that are not objects are skipped.
                    if (e.isJsonObject()) list.add(e.getAsJsonObject());
                }
                adapter.setNewData(list);
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }

    /**
     * Returns a primitive field as a string, so a number shows as its text. Returns "" when the
     * field is absent, JSON null or nested.
     */
    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }
}
