/*
 * Record list with no fixed schema. init reads FROM (0 when absent) to choose the title and the
 * query, always asking for page 1 with pageSize 20, and both queries share one callback. records
 * pulls JSON objects out of the raw response. recordAdapter shows each object through first, which
 * takes the first primitive found among several candidate keys, so one row layout serves both
 * record kinds.
 */
package com.ixvodor.live.ui.myaccount;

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
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户明细：FROM 1 为兑换记录，其他为提现记录
 */
public class MyAccountInfoActivity extends BaseActivity {

    private BaseQuickAdapter<JsonObject, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_info;
    }

    @Override
    protected void init() {
        int from = getIntent().getIntExtra("FROM", 0);
        ((TextView) findViewById(R.id.titleText)).setText(from == 1 ? "兑换记录" : "提现记录");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = recordAdapter();
        recyclerView.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // setNewData replaces the rows rather than appending them; a response with no
                // array under data yields an empty list and clears the screen.
                adapter.setNewData(records(result));
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        });
        // Only one request is made, for the first page; nothing here loads further pages.
        if (from == 1) {
            new MyAccountInfoImpl().queryExchangeList(params, onSuccess);
        } else {
            new MyAccountInfoImpl().queryWithdrawList(params, onSuccess);
        }
    }

    /** 一行记录：标题、时间、数量 */
    static BaseQuickAdapter<JsonObject, BaseViewHolder> recordAdapter() {
        return new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_usercentre_record) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                // Each field falls back across keys in order. For {"remark":"x","amount":5} the
                // title is x, the time is empty and the amount is 5. A row with none of the keys
                // shows empty text.
                helper.setText(R.id.recordTitle, first(item, "title", "remark", "name", "medalName", "prizeName"));
                helper.setText(R.id.recordTime, first(item, "createTime", "time", "date"));
                helper.setText(R.id.recordAmount, first(item, "amount", "number", "diamond", "count", "status"));
            }
        };
    }

    /** 应答 data 中的记录：data 本身是数组，或 data 里第一个数组 */
    static List<JsonObject> records(String json) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement tree = JsonParser.parseString(json);
        // A body that is not an object, or an object without data, leaves data null, and the
        // method returns an empty list.
        JsonElement data = tree.isJsonObject() ? tree.getAsJsonObject().get("data") : null;
        JsonArray array = null;
        if (data != null && data.isJsonArray()) {
            array = data.getAsJsonArray();
        } else if (data != null && data.isJsonObject()) {
            // JsonObject keeps members in insertion order, so for
            // {"data":{"total":3,"rows":[...]}} total is skipped and rows is taken; any later
            // array is ignored.
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    array = e.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        if (array != null) {
            for (JsonElement e : array) {
                // Array elements that are not objects, such as numbers or nulls, are skipped
                // rather than failing the whole list.
                if (e.isJsonObject()) list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String first(JsonObject obj, String... names) {
        for (String name : names) {
            JsonElement e = obj.get(name);
            // Only primitives count: a null, object or array value is passed over, and a number
            // such as 12.5 comes back as the string "12.5".
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        // Returning an empty string when no key matches means setText never receives null.
        return "";
    }
}
