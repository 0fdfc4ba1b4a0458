/*
 * A bottom-sheet panel listing topic names, fetched once when its view is created. onCreateView
 * sets up a one-column list whose adapter reads the shared topics field. onViewCreated requests
 * the topics, rebuilds that field from the JSON reply and refreshes the adapter. The reply is
 * walked by hand because it accepts several shapes.
 */
package com.ixvodor.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间话题榜：按热度列出用户话题
 */
public class TopicListDialog extends DialogFragment {

    /**
     * Passed with the request; only the first page is ever requested.
     */
    private static final int PAGE_SIZE = 20;
    private final List<String> topics = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list_panel, container, false);
        ((TextView) view.findViewById(R.id.tv_panel_title)).setText("话题榜");
        RecyclerView recyclerView = view.findViewById(R.id.rv_panel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_text, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            // Rows are numbered from 1 and the name is wrapped in # marks: position 0 holding
            // "news" shows "1. #news#".
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_panel_item)).setText((position + 1) + ". #" + topics.get(position) + "#");
            }

            @Override
            public int getItemCount() {
                return topics.size();
            }
        };
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_panel_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Failures only show a toast, and the list keeps whatever it held before.
        mAnchorImpl.getTalkTopicList(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Cleared first, so a reply with no usable list leaves an empty panel instead of
                // stale entries.
                topics.clear();
                JsonElement root = JsonParser.parseString(data);
                // data may be the array itself or an object that holds it.
                JsonElement list = root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
                if (list != null && list.isJsonObject()) {
                    JsonObject obj = list.getAsJsonObject();
                    // Inside an object, "list" takes priority; "topicList" is read only when
                    // "list" is absent.
                    list = obj.has("list") ? obj.get("list") : obj.get("topicList");
                }
                if (list != null && list.isJsonArray()) {
                    JsonArray array = list.getAsJsonArray();
                    for (JsonElement e : array) {
                        if (e.isJsonObject()) {
                            JsonObject o = e.getAsJsonObject();
                            // The name comes from topicName, then title, then name; elements with
                            // none of these, and non-object elements, are skipped.
                            String name = o.has("topicName") ? o.get("topicName").getAsString()
                                    : o.has("title") ? o.get("title").getAsString()
                                    : o.has("name") ? o.get("name").getAsString() : null;
                            if (name != null) {
                                topics.add(name);
                            }
                        }
                    }
                }
                // Refreshes even when nothing was found, so the list shows the empty result.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext(), errorMsg);
                }
            }
        }), PAGE_SIZE, 1);
    }
}
