/*
 * Serves one settled plan whose detail has five text lines, opens LiveProjectActivity, ticks that
 * plan and confirms it, then checks that the saved image is taller than the on-screen preview. The
 * preview height is read just before confirming and is the baseline. The saved bitmap is read back
 * through the content URI that PlanImageManager records. tearDown stops the server and empties the
 * PlanImageManager singleton so the next run starts with no images.
 */
package com.ixvodor.live.ui.live;

import static com.ixvodor.live.ui.event.ScheduleServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.manager.PlanImageManager;
import com.ixvodor.live.ui.event.ScheduleServer;
import com.ixvodor.live.utils.SignOutUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 在 LiveProjectActivity 勾选一个已结算的方案并确认，存下的图片容得下方案的全部内容。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class LiveProjectJobTest {

    private ScheduleServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The image list lives in a singleton; without clearing it, a later run's check for
        // exactly one image would also count this run's image.
        PlanImageManager.getInstance().clearImages();
    }

    @Test
    public void aSavedPlanImageHoldsTheWholePlan() throws Exception {
        SignOutUtil.setLogin("7", "tk7");
        server = new ScheduleServer().answer("query_anchor_plan_list", "{\"count\":1,\"planList\":[{\"planId\":5,"
                + "\"planStatus\":\"win\",\"expelExamineStatus\":2,\"planContent\":\"Home win\",\"planDetailedInfo\":"
                + "{\"planStatus\":\"win\",\"planContent\":\"one\\ntwo\\nthree\\nfour\\nfive\"}}]}");
        LiveProjectActivity activity = Robolectric.buildActivity(LiveProjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_anchor_project_history);
        waitUntil("the plans are listed", () -> list.getAdapter().getItemCount() == 1);
        // The list is given an exact 1080x1600 size and a layout pass so that row 0 has a view
        // holder; before layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planCheck).performClick();
        // The preview's height after ticking is the baseline; the assertion below needs the saved
        // image to be strictly taller, so that all five detail lines fit.
        int shownHeight = activity.findViewById(R.id.alp_show_image).getHeight();

        activity.findViewById(R.id.alp_confirm).performClick();
        // Runs the work posted to the main thread by the confirm click, so the image is recorded
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PlanImageManager.getInstance().getImageList().size());
        Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(
                Uri.parse(PlanImageManager.getInstance().getImageList().get(0))));
        assertTrue("saved " + saved.getHeight() + " of " + shownHeight, saved.getHeight() > shownHeight);
    }
}
