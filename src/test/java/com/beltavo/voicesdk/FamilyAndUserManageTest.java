/*
 * Robolectric tests for FamilyActivity and UserManageListActivity, each run against a fresh
 * VoiceSdkTestServer. setUp makes room 101, in family 5, the current room, so the activities'
 * requests carry that roomId and familyId. Each test sets the answers it needs, builds the
 * activity, and waits until the screen shows the server's data. It then checks the text, the
 * dialogs and the request that was sent.
 */
package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicesdk.dialog.FamilyMemberDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyAndUserManageTest {
    /**
     * A fresh server for each test; its shutdown also clears the room set here.
     */
    private VoiceSdkTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new VoiceSdkTestServer();
        // The creator is user 7, the same user that VoiceSdkTestServer logs in. memberInfoResp
        // supplies familyId 5, which the member-list request must echo.
        VoiceSdkTestServer.setRoom("{\"id\":\"101\",\"title\":\"Room A\",\"type\":2,\"createUserId\":\"7\","
                + "\"memberInfoResp\":{\"familyId\":5,\"userRole\":1}}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void familyShowsTheFamilyAndItsMembers() throws Exception {
        // The expected texts come from these fields: familyName Lion gives the name line,
        // familyPeople 3 gives the member count, and memberRank 4 gives the rank in the join line.
        server.answer("/voiceRoom/family-info/getFamilyDetail", "{\"userRole\":0,\"memberRank\":4,\"salePrice\":66,\"facePrice\":99,"
                + "\"familyInfoVo\":{\"familyId\":5,\"familyName\":\"Lion\",\"familyTitle\":\"LN\",\"familyPeople\":3,\"rankList\":[\"a\"]}}")
                .answer("/voiceRoom/family-info/getFamilyMemberListByPage", "{\"total\":2,\"records\":["
                        + "{\"memberName\":\"Ann\",\"memberTitle\":\"LN\",\"memberLevel\":3,\"currentIntimacy\":120},"
                        + "{\"memberName\":\"Bob\",\"memberTitle\":\"LN\",\"memberLevel\":1,\"currentIntimacy\":8}]}");
        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.familyNameTv);
        // The detail arrives on another thread, so the test polls. contentEquals is used because
        // getText returns a CharSequence, not a String.
        VoiceSdkTestServer.waitUntil("family detail shown", () -> "Lion家族".contentEquals(name.getText()));
        // roomId=101 comes from the room set in setUp, not from anything in this test.
        assertTrue(server.request("/voiceRoom/family-info/getFamilyDetail").contains("roomId=101"));
        assertEquals("3家族成员", ((TextView) activity.findViewById(R.id.fansNumber)).getText().toString());
        assertEquals("加入家族，成为我家族第4位成员", ((TextView) activity.findViewById(R.id.joinFamilyNumber)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.joinFans).getVisibility());

        // The click opens FamilyMemberDialog, which is looked up under the tag FamilyActivity's
        // class name.
        activity.findViewById(R.id.familyMemberList).performClick();
        // Both the dialog's view and the second page request must have arrived before the list
        // holds the 2 records.
        VoiceSdkTestServer.waitUntil("members listed", () -> {
            FamilyMemberDialog dialog = (FamilyMemberDialog) activity.getSupportFragmentManager().findFragmentByTag(FamilyActivity.class.getName());
            return dialog != null && dialog.getView() != null
                    && ((RecyclerView) dialog.getView().findViewById(R.id.dl_rlv_list)).getAdapter().getItemCount() == 2;
        });
        // The member-list request sends a JSON body whose familyId 5 is taken from the room's
        // memberInfoResp.
        assertTrue(server.request("/voiceRoom/family-info/getFamilyMemberListByPage").contains("\"familyId\":5"));
    }

    @Test
    public void joinActivityWaitsForTheFamilyInfo() throws Exception {
        // userRole 2 and no familyInfoVo; only the rank is used, to tell when the detail has
        // arrived.
        server.answer("/voiceRoom/family-info/getFamilyDetail", "{\"userRole\":2,\"memberRank\":4,\"salePrice\":66,\"facePrice\":99}");
        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        TextView rank = activity.findViewById(R.id.joinFamilyNumber);
        // Waiting for the rank text makes sure the click below comes after the family info has
        // loaded.
        VoiceSdkTestServer.waitUntil("family detail shown", () -> "加入家族，成为我家族第4位成员".contentEquals(rank.getText()));
        activity.findViewById(R.id.joinActivity).performClick();
        // With this detail, the join click adds no fragment at all.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void managerListListsAndRemovesAUser() throws Exception {
        // Two managers: Ann with id 21 and Bob with id 22.
        server.answer("/voiceRoom/manager/list", "{\"total\":2,\"records\":[{\"id\":\"21\",\"userName\":\"Ann\"},{\"id\":\"22\",\"userName\":\"Bob\"}]}");
        UserManageListActivity activity = Robolectric.buildActivity(UserManageListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // instantiateItem hands back the fragment of the first page, which loads the manager list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        VoiceSdkTestServer.waitUntil("managers listed", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.fuml_rlv_user)).getAdapter().getItemCount() == 2);
        RecyclerView list = page.getView().findViewById(R.id.fuml_rlv_user);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.ium_tv_name);
        assertEquals("Ann", first.getText().toString());

        // Removes the first row, Ann, whose id is 21.
        list.getChildAt(0).findViewById(R.id.ium_bt_remove).performClick();
        VoiceSdkTestServer.waitUntil("manager removed", () -> list.getAdapter().getItemCount() == 1);
        String remove = server.request("/voiceRoom/user/set_house_owner_manager");
        // The removal request must name uid 21 with operateType 0.
        assertTrue(remove, remove.contains("\"uid\":\"21\"") && remove.contains("\"operateType\":0"));
    }
}
