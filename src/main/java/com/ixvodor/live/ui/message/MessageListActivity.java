/*
 * Loads one page of up to 50 system messages and shows each one as plain text in a ListView, with
 * a label for the empty state. init sets up the title, the back button and the adapter, then
 * requests the messages. The success callback parses the JSON by hand with Gson, refills the
 * messages list and refreshes the adapter. The adapter is backed by that same list, so clearing it
 * and adding to it is what changes the screen.
 */
package com.ixvodor.live.ui.message;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：系统消息通知（get_system_message_notice_info）
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Backing list handed to the ArrayAdapter; notifyDataSetChanged must follow any change to it.
     */
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_list_page;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guessing_message_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.emptyText);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        new AnchorImpl().getSystemMessageNotice(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                // Cleared before parsing, so each response shows only its own messages, and a
                // response with a failed code ends with the empty label.
                messages.clear();
                JsonObject root = JsonParser.parseString(jsonString).getAsJsonObject();
                // data may be an array itself or an object that holds the array under "list"; any
                // other shape adds nothing.
                if (root.has("code") && NetJsonBean.SUCCESS.equals(root.get("code").getAsString()) && root.has("data")) {
                    JsonElement data = root.get("data");
                    if (data.isJsonObject() && data.getAsJsonObject().has("list")) {
                        data = data.getAsJsonObject().get("list");
                    }
                    if (data.isJsonArray()) {
                        addMessages(data.getAsJsonArray());
                    }
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFault(String errorInfo) {
                // On failure the list is left as it was, so only the empty label's visibility is
                // updated.
                emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }

    private void addMessages(JsonArray array) {
        for (JsonElement element : array) {
            // Entries that are not objects are skipped.
            if (!element.isJsonObject()) continue;
            JsonObject item = element.getAsJsonObject();
            StringBuilder text = new StringBuilder();
            // Example: {"title":"A","content":"B"} becomes "A\nB". A key that is missing or not a
            // primitive is left out, so an item with neither key still adds an empty line.
            for (String key : new String[]{"title", "content"}) {
                if (item.has(key) && item.get(key).isJsonPrimitive()) {
                    if (text.length() > 0) text.append('\n');
                    text.append(item.get(key).getAsString());
                }
            }
            messages.add(text.toString());
        }
    }
}
