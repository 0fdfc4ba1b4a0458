/*
 * Plan detail screen. A start overload puts planId, and optionally from, into the Intent. onCreate
 * finishes at once when planId is missing; otherwise it requests the details with
 * get_plan_details_info and keeps the OnSuccess in a field. The callback reads data as a JSON
 * object, steps into planInfo when that is present, and fills four text views through setText.
 * onDestroy disposes the kept request.
 */
package com.ixvodor.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;

/**
 * 推单（方案）详情：按 planId 请求 get_plan_details_info，显示标题、赛事、内容与分析。
 */
public class NewPushOrderDetailsActivity extends AppCompatActivity {

    private OnSuccess request;

    public static void start(Context context, String planId) {
        Intent intent = new Intent(context, NewPushOrderDetailsActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    public static void start(Context context, String planId, int from) {
        Intent intent = new Intent(context, NewPushOrderDetailsActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_order_details);
        // The extra is read as Object, so a String or a number stored under planId is accepted;
        // String.valueOf below turns either into the id text.
        Object planId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("planId");
        if (planId == null) {
            finish();
            return;
        }
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The body is parsed as a JSON object; if data is missing or is not an object, the
                // callback returns and all four views keep their layout text.
                JsonObject root = JsonParser.parseString(data).getAsJsonObject();
                JsonElement d = root.get("data");
                if (d == null || !d.isJsonObject()) {
                    return;
                }
                JsonObject plan = d.getAsJsonObject();
                // Both shapes are read: {"data":{"planInfo":{...}}} uses the nested object, while
                // {"data":{"planTitle":...}} uses data itself.
                if (plan.has("planInfo") && plan.get("planInfo").isJsonObject()) {
                    plan = plan.getAsJsonObject("planInfo");
                }
                setText(R.id.pod_title, plan, "planTitle");
                setText(R.id.pod_match, plan, "matchName");
                setText(R.id.pod_content, plan, "planContent");
                setText(R.id.pod_analysis, plan, "planAnalysis");
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(NewPushOrderDetailsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().get_plan_details_info(String.valueOf(planId), request);
    }

    private void setText(int id, JsonObject o, String key) {
        JsonElement e = o.get(key);
        ((TextView) findViewById(id)).setText(e == null || e.isJsonNull() ? "" : e.getAsString());
    }

    @Override
    protected void onDestroy() {
        // request stays null when onCreate returned early for a missing planId, so it must be
        // checked before dispose.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
