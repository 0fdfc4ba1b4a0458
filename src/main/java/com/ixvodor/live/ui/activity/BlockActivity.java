/*
 * Confirmation screen for blocking a user inside an anchor's room. USER_ID and ANCHOR_ID come from
 * the Intent. The confirm button posts them with the current uid and token through
 * MyAccountInfoImpl.sendBlock, while cancel and back just close the screen. The reply string is
 * parsed into Block, and only a status of "200" counts as success and closes the screen.
 */
package com.ixvodor.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.Block;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉黑（屏蔽）用户：确认后把 USER_ID 在 ANCHOR_ID 主播间内屏蔽
 */
public class BlockActivity extends BaseActivity {

    private String userId;
    private String anchorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_block;
    }

    @Override
    protected void init() {
        userId = getIntent().getStringExtra("USER_ID");
        anchorId = getIntent().getStringExtra("ANCHOR_ID");
        ((TextView) findViewById(R.id.tv_block_user)).setText(getString(R.string.guessing_block_user, userId));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_block).setOnClickListener(v -> sendBlock());
    }

    private void sendBlock() {
        Map<String, Object> map = new HashMap<>();
        // id is the user being blocked; uid and token identify the signed-in user making the
        // request.
        map.put("id", userId);
        map.put("uid", SignOutUtil.getUserId());
        map.put("token", SignOutUtil.getToken());
        map.put("anchorId", anchorId);
        new MyAccountInfoImpl().sendBlock(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Block block = new Gson().fromJson(data, Block.class);
                // Success needs the status string to be exactly "200"; a null Block, or any other
                // status, counts as failure.
                boolean ok = block != null && "200".equals(block.getStatus());
                // The server msg takes priority. Only when it is empty is the local text used, for
                // example status "500" with an empty msg shows guessing_block_fail.
                String text = block != null && !TextUtils.isEmpty(block.getMsg()) ? block.getMsg()
                        : getString(ok ? R.string.guessing_block_ok : R.string.guessing_block_fail);
                Toast.makeText(BlockActivity.this, text, Toast.LENGTH_SHORT).show();
                // On failure the screen stays open so the user can press block again.
                if (ok) {
                    finish();
                }
            }

            @Override
            public void onFault(String errMsg) {
                // The network error text is not shown; every fault gets the same local failure
                // string.
                Toast.makeText(BlockActivity.this, R.string.guessing_block_fail, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
