/*
 * Start screen that, when initialized, requests festival theme data, plays an opening logo
 * animation on rlData, and after 2000 ms opens SplashActivity without a transition and finishes
 * itself. The theme response is parsed with Gson. Each theme entry's image URLs are written to
 * MySharedPreferences under keys chosen by the entry's position and sort, along with a
 * get_theme_by_festival success flag. The five int fields record which single-image positions have
 * appeared so far. onDestroy cancels the pending delayed start and disposes the request callback.
 */
package com.ixvodor.live.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ThemeByFestival;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.widget.OpeningStartAnimation;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MySharedConstants;

public class StartActivity extends BaseActivity {

    RelativeLayout rlData;
    private MyAccountInfoImpl mMyAccountInfoImpl=new MyAccountInfoImpl();
    private OnSuccess onSuccess;
    /**
     * Set to 1 once a topBackGround entry is seen. With the next four flags it decides which
     * single-image keys are cleared to null after each entry. They are fields rather than locals,
     * so they keep their value across loop iterations.
     */
    private int topBackGround = 0;
    private int middleBackGround = 0;
    private int homeIndexTop = 0;
    private int myDown = 0;
    private int myTop = 0;
    /**
     * Created with the activity, so it runs the delayed hand-off on the main thread; onDestroy
     * empties it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The show-window flag is written as false before super.onCreate runs, so it is already
        // off when the base class's creation steps execute.
        MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_SHOW_WINDOW, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

        // Only starts the theme request. Its result arrives asynchronously and is not awaited by
        // the 2000 ms hand-off below, so it may land before or after SplashActivity opens.
        getThemeByFestival();

        initAnimtor();

        // After 2000 ms, while the logo animation plays, SplashActivity is started and this
        // activity is finished, so Back does not return here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentStart.starNoAnimtor(StartActivity.this, SplashActivity.class);
                finish();
            }
        }, 2000);
    }

    private void initAnimtor() {
        OpeningStartAnimation animation = new OpeningStartAnimation(this);
        animation.setImage(R.mipmap.start_logo);
        animation.show(rlData);
    }

    public void getThemeByFestival() {

        onSuccess=new OnSuccess(StartActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                // Cleared first, so the flag can only become true if at least one entry's try
                // block completes; with an empty theme list it stays false.
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                Gson gson = new Gson();
                ThemeByFestival themeByFestival = gson.fromJson(msg, ThemeByFestival.class);
                if (themeByFestival.getData() != null && themeByFestival.getData().getThemeList() != null) {
                    for (int i = 0; i < themeByFestival.getData().getThemeList().size(); i++) {
                        ThemeByFestival.ThemeList list = themeByFestival.getData().getThemeList().get(i);
                        try {
                            // bottomBackGround entries fill numbered key pairs. For example, sort
                            // 3 writes its gray URL to get_theme_by_festival_3_1 and its highlight
                            // URL to get_theme_by_festival_3_2. A sort outside 1 to 5 writes
                            // nothing.
                            if (list != null && "bottomBackGround".equals(list.getPosition())) {
                                if (1 == list.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_1", list.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_1_2", list.getHighlightImageUrl());
                                } else if (2 == list.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_1", list.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_2_2", list.getHighlightImageUrl());
                                } else if (3 == list.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_1", list.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_3_2", list.getHighlightImageUrl());
                                } else if (4 == list.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_1", list.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_4_2", list.getHighlightImageUrl());
                                } else if (5 == list.getSort()) {
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_1", list.getGrayImageUrl());
                                    MySharedPreferences.getInstance().setString("get_theme_by_festival_5_2", list.getHighlightImageUrl());
                                }
                            }
                            // Single-image positions store one URL each: top, middle and myDown
                            // keep the gray URL, while homeIndexTop and myTop keep the highlight
                            // URL.
                            if (list != null && "topBackGround".equals(list.getPosition())) {
                                MySharedPreferences.getInstance().setString("top_back_groune", list.getGrayImageUrl());
                                topBackGround = 1;
                            }
                            if (list != null && "middleBackGround".equals(list.getPosition())) {
                                MySharedPreferences.getInstance().setString("middle_back_ground", list.getGrayImageUrl());
                                middleBackGround = 1;
                            }
                            if (list != null && "homeIndexTop".equals(list.getPosition())) {
                                MySharedPreferences.getInstance().setString("home_index_top", list.getHighlightImageUrl());
                                homeIndexTop = 1;
                            }
                            if (list != null && "myDown".equals(list.getPosition())) {
                                MySharedPreferences.getInstance().setString("my_down", list.getGrayImageUrl());
                                myDown = 1;
                            }
                            if (list != null && "myTop".equals(list.getPosition())) {
                                MySharedPreferences.getInstance().setString("my_top", list.getHighlightImageUrl());
                                myTop = 1;
                            }
                            // Set per entry, so the final value follows the last entry: an
                            // exception on the last entry leaves the flag false even if earlier
                            // entries succeeded.
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", true);
                        } catch (Exception e) {
                            MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                            e.printStackTrace();
                        }
                        // These null writes run after every entry, not once after the loop. A
                        // position not yet seen has its key set to null, and a later entry with
                        // that position writes it again. For example, with entries [myTop,
                        // topBackGround], top_back_groune is nulled after the first entry and then
                        // set by the second.
                        if (topBackGround == 0) {
                            MySharedPreferences.getInstance().setString("top_back_groune", null);
                        }
                        if (middleBackGround == 0) {
                            MySharedPreferences.getInstance().setString("middle_back_ground", null);
                        }
                        if (homeIndexTop == 0) {
                            MySharedPreferences.getInstance().setString("home_index_top", null);
                        }
                        if (myDown == 0) {
                            MySharedPreferences.getInstance().setString("my_down", null);
                        }
                        if (myTop == 0) {
                            MySharedPreferences.getInstance().setString("my_top", null);
                        }
                    }
                } else {
                    // With no data or no theme list, the fetch is marked as failed, and URLs
                    // stored by an earlier run are left as they were.
                    Log.e("json111", "json111");
                    MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("json111", "444444");
                // A request failure only resets the flag; previously stored URLs stay.
                MySharedPreferences.getInstance().setBoolean("get_theme_by_festival", false);
            }
        });
        mMyAccountInfoImpl.getThemeByFestival(onSuccess);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2000 ms runnable so SplashActivity is not started from a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        // onSuccess is null only if init never reached getThemeByFestival.
        if (onSuccess!=null){
            onSuccess.dispose();
        }
        super.onDestroy();
    }
}
