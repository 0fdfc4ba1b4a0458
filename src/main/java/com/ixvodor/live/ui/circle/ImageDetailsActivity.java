/*
 * Displays one image and a title taken from the launching intent, and closes when the back button
 * is tapped. onCreate sets the layout, binds the three views in iniUI, then fills them in setData.
 * That order is needed because setData writes into the views iniUI looks up.
 */
package com.ixvodor.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixvodor.live.R;

public class ImageDetailsActivity extends AppCompatActivity {

    private ImageView iv;
    private ImageView backBtn;
    private TextView titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("111111113","113123123");
        setContentView(R.layout.activity_image_details);
        Log.e("111111113","113123123");

        iniUI();

        setData();
    }

    private void iniUI(){
        iv = findViewById(R.id.iv);
        backBtn = findViewById(R.id.backBtn);
        titleText = findViewById(R.id.titleText);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the image_url and title_name extras. An absent or empty value leaves that view as the
     * layout defines it, and the URL is loaded into iv with Glide.
     */
    private void setData(){
        Intent intent = getIntent();

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("image_url"))){
            Glide.with(this).load(intent.getStringExtra("image_url"))
                    .into(iv);
        }

        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title_name"))){
            titleText.setText(""+intent.getStringExtra("title_name"));
        }
    }
}
