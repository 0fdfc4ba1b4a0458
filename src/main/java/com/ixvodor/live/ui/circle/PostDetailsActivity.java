/*
 * Reads circleId and postId from the intent, binds the views, and fetches the post once on create.
 * A successful reply goes to showPost. showPost stores the details for the menu, fills in author
 * and circle, decides whether the menu button appears, and rebuilds the image column from the URL
 * list. The menu opens only after details have loaded, and circleId is replaced by the circle the
 * post reports, so the circle link follows the server's data.
 */
package com.ixvodor.live.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PostDetails;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

/**
 * 帖子详情：按 "postId" 请求 get_circle_post_info，显示作者、所在圈子、标题、正文和图片；
 * 圈主/管理员可从右上角菜单推荐、精选或删除帖子（CircleDetailsMenuPopupWindow）。
 */
public class PostDetailsActivity extends AppCompatActivity {

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private int circleId;
    private int postId;
    private PostDetails postDetails;

    private TextView userName, circleName, title, content;
    private ImageView avatar, menuBtn;
    private LinearLayout imageLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // 0 when the extra is missing. showPost later overwrites it from the reply.
        circleId = getIntent().getIntExtra("circleId", 0);
        // A missing extra gives 0, which is still sent as the string "0".
        postId = getIntent().getIntExtra("postId", 0);
        avatar = findViewById(R.id.postAvatar);
        userName = findViewById(R.id.postUserName);
        circleName = findViewById(R.id.postCircleName);
        title = findViewById(R.id.postTitle);
        content = findViewById(R.id.postContent);
        imageLayout = findViewById(R.id.postImages);
        menuBtn = findViewById(R.id.postMenu);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // circleId is read at click time, so after showPost has run this opens the post's reported
        // circle.
        circleName.setOnClickListener(v -> IntentStart.toCircleDetail(this, circleId));
        menuBtn.setOnClickListener(v -> {
            // Ignored until the first successful load has set postDetails.
            if (postDetails != null) {
                new CircleDetailsMenuPopupWindow(this, postDetails).showAsDropDown(menuBtn);
            }
        });
        get_circle_post_info();
    }

    /** 请求（或推荐/精选后重新请求）帖子详情 */
    public void get_circle_post_info() {
        mAnchorImpl.get_circle_post_info(String.valueOf(postId), new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<PostDetails> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PostDetails>>() {
                }.getType());
                // A reply that fails or lacks data shows the server message. A reply that cannot
                // be parsed (null bean) shows nothing.
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    showPost(bean.getData());
                } else if (bean != null) {
                    Toast.makeText(PostDetailsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorInfo) {
                Toast.makeText(PostDetailsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showPost(PostDetails details) {
        postDetails = details;
        // Each section has its own guard, so a reply missing user or circle info still fills in
        // the rest.
        if (details.getUserInfo() != null) {
            userName.setText(details.getUserInfo().getUserName());
            GlideUtil.setCircleImg(this, details.getUserInfo().getAvatar(), avatar);
        }
        if (details.getCircleInfo() != null) {
            circleId = details.getCircleInfo().getCircleId();
            circleName.setText(details.getCircleInfo().getCircleName());
            // An owner or manager flag equal to 1 shows the menu, and any other value hides it.
            // Without circle info, the button keeps its current visibility.
            boolean canManage = details.getCircleInfo().getIsOwner() == 1 || details.getCircleInfo().getIsManager() == 1;
            menuBtn.setVisibility(canManage ? View.VISIBLE : View.GONE);
        }
        PostDetails.PostInfoBean postInfo = details.getPostInfo();
        if (postInfo == null) {
            return;
        }
        title.setText(postInfo.getTitle());
        content.setText(postInfo.getContent());
        // Cleared first, so on a reload the old images are replaced rather than doubled.
        imageLayout.removeAllViews();
        if (postInfo.getResourceInfo() != null && postInfo.getResourceInfo().getImageList() != null) {
            for (String url : postInfo.getResourceInfo().getImageList()) {
                // One ImageView per URL, full width. adjustViewBounds lets the height follow the
                // image's aspect ratio.
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                imageLayout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                GlideUtil.setImg(this, url, image, R.mipmap.pj_backgroud);
            }
        }
    }
}
