/*
 * Lets the user pick a league from the list passed in the leagueMatchList extra, with sportType as
 * the screen title. all keeps every league received, while shown is the filtered subset the
 * adapter draws and is refilled on each search edit. Tapping a row returns that league's name and
 * a copy of its match list as RESULT_OK data, then finishes.
 */
package com.ixvodor.live.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.GetLeagueMatchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择赛事名称：列出传入的联赛（leagueMatchList），可按名称搜索；选中后把联赛名与其比赛列表
 * （leagueName / eventList）返回给发布推单页。
 */
public class SearchLeagueNameActivity extends AppCompatActivity {

    /**
     * Full, never-filtered copy of the incoming leagues. Each search rebuilds shown from it.
     */
    private final List<GetLeagueMatchResp.ReserveEventInfoList> all = new ArrayList<>();
    /**
     * Backing list of the adapter. Row positions index into this list, not into all.
     */
    private final List<GetLeagueMatchResp.ReserveEventInfoList> shown = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.home_list_title)).setText(getIntent().getStringExtra("sportType"));
        ArrayList<GetLeagueMatchResp.ReserveEventInfoList> list = getIntent().getParcelableArrayListExtra("leagueMatchList");
        if (list != null) {
            all.addAll(list);
        }
        // Before any typing every league is shown, including any whose name is null.
        shown.addAll(all);
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<GetLeagueMatchResp.ReserveEventInfoList, BaseViewHolder> adapter =
                new BaseQuickAdapter<GetLeagueMatchResp.ReserveEventInfoList, BaseViewHolder>(R.layout.item_home_simple, shown) {
                    @Override
                    protected void convert(BaseViewHolder helper, GetLeagueMatchResp.ReserveEventInfoList item) {
                        helper.setText(R.id.home_item_title, item.getLeagueMatch());
                    }
                };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            GetLeagueMatchResp.ReserveEventInfoList league = shown.get(position);
            Intent data = new Intent();
            data.putExtra("leagueName", league.getLeagueMatch());
            // The match list is copied into a new ArrayList because the extra needs an ArrayList.
            // A null list becomes an empty one, so the caller always receives a list.
            data.putParcelableArrayListExtra("eventList", league.getMatchInfoList() == null
                    ? new ArrayList<>() : new ArrayList<>(league.getMatchInfoList()));
            setResult(RESULT_OK, data);
            finish();
        });
        EditText search = findViewById(R.id.home_list_search);
        search.setVisibility(View.VISIBLE);
        search.setHint("搜索赛事名称");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                for (GetLeagueMatchResp.ReserveEventInfoList league : all) {
                    // A case-sensitive substring match on the trimmed query. An empty query
                    // matches every league with a non-null name, and "Cup" keeps only names
                    // containing "Cup". Leagues with a null name drop out once any edit happens.
                    if (league.getLeagueMatch() != null && league.getLeagueMatch().contains(s.toString().trim())) {
                        shown.add(league);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
