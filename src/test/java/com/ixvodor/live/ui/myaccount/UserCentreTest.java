/*
 * Drives user-centre screens against a ScheduleServer whose mock server becomes HttpRequest's host
 * in setUp and is reset in tearDown. Answers are set per endpoint as fixed text or as lambdas that
 * read the request line. Some lambdas set an atomic flag when a write request arrives, so the next
 * list request returns the changed state; that is how the tests observe reloads after signing in,
 * claiming, using a card or adding an address. Helpers lay a list out to get a row, read a
 * TextView's text and find a view by its text, and useTheListedCard is shared by the two card-use
 * tests.
 */
package com.ixvodor.live.ui.myaccount;

import static com.ixvodor.live.ui.event.ScheduleServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.network.HttpRequest;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.ui.activity.CardInfoActivity;
import com.ixvodor.live.ui.activity.CardPackageFragment;
import com.ixvodor.live.ui.activity.CardUseHistory;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.activity.luckdraw.AddAddressActivity;
import com.ixvodor.live.ui.activity.luckdraw.MyAddressActivity;
import com.ixvodor.live.ui.activity.luckdraw.PrizeOrderActivity;
import com.ixvodor.live.ui.activity.person.AccountSettingsActivity;
import com.ixvodor.live.ui.event.ScheduleServer;
import com.ixvodor.live.ui.fragment.CardFragment;
import com.ixvodor.live.ui.moneychanger.ExchangeMainActivity;
import com.ixvodor.live.ui.widget.SignInListView;
import com.ixvodor.live.utils.MultipleStatusLayout1;
import com.ixvodor.live.utils.SignOutUtil;
import com.sunsta.bear.faster.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户中心的几项工作：验证码登录、钱包明细、每日签到、兑换领取、卡券使用（卡包的已领取页也重新加载）、收货地址与奖品订单
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class UserCentreTest {

    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        server = new ScheduleServer();
        // server.server is the mock web server inside ScheduleServer; its root URL becomes the
        // host for every request.
        HttpRequest.setHost(server.server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        HttpRequest.setHost(null);
        server.shutdown();
    }

    /**
     * Measures and lays out on every call so the holder shows the adapter's current data; returns
     * null if that position is not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Casts without a check, so the id must belong to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search returning the first TextView whose text equals value; contentEquals
     * compares any CharSequence, including styled text.
     */
    private static View withText(View root, String value) {
        if (root instanceof TextView && value.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the one listed card from its row and uses it; the card screen closes. */
    private static void useTheListedCard(Activity host, RecyclerView list) throws Exception {
        // Expects exactly one card; the row's ivRight opens CardInfoActivity, which is only
        // recorded, so it is built here from the recorded intent.
        waitUntil("the card is listed", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.findViewById(R.id.ivRight).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CardInfoActivity.class.getName(), open.getComponent().getClassName());

        CardInfoActivity info = Robolectric.buildActivity(CardInfoActivity.class, open).setup().get();
        info.findViewById(R.id.useBtn).performClick();
        // The card screen finishing is the sign that the use request went through.
        waitUntil("the card is used", info::isFinishing);
    }

    @Test
    public void phoneLoginKeepsTheUserAndTheUserCentreShowsNameAndBalance() throws Exception {
        server.answer("Login.userLogin", "{\"info\":[{\"uid\":\"1001\",\"token\":\"tk1001\",\"nickName\":\"Xiao Ming\",\"avatar\":\"\"}]}")
                .answer("init_user_data", "{\"userInfo\":{\"username\":\"Xiao Ming\",\"diamondsTotal\":2500,\"goldDiamond\":30,\"redDiamond\":7}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.codeEt)).setText("1234");
        login.findViewById(R.id.loginBtn).performClick();
        // With only a code typed, the phone check shows a toast and nothing is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Gives any request that went out by mistake time to reach the server before the null
        // check.
        Thread.sleep(100);
        assertNull("no request without a phone", server.request("Login."));

        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000000");
        login.findViewById(R.id.loginBtn).performClick();
        // The saved login flag is the sign that the login answer was handled.
        waitUntil("the login is done", SignOutUtil::getIsLogin);
        assertTrue(server.request("Login.userLogin").contains("mobile=13800000000"));
        assertTrue(server.request("Login.userLogin").contains("code=1234"));
        assertEquals("1001", SignOutUtil.getUserId());
        assertEquals("tk1001", SignOutUtil.getToken());
        // The nickname from the login answer is also stored in the local user table under uid
        // 1001.
        assertEquals("Xiao Ming", UserInfoDao.queryUserInfo("1001").getNickName());
        assertTrue(login.isFinishing());

        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        assertEquals("Xiao Ming", text(account.getWindow().getDecorView(), R.id.nickNameText));
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitUntil("the balance shows", () -> "2500".equals(text(wallet.getWindow().getDecorView(), R.id.diamonds)));
        assertEquals("7", text(wallet.getWindow().getDecorView(), R.id.red_diamonds));
    }

    @Test
    public void theUserTabStoresTheBirthdayLimitsOfTheBaseInfo() throws Exception {
        server.answer("User.getBaseInfo", "{\"info\":[{\"json\":{\"userinfo\":{\"modifyBirthdayTimes\":2,\"modifyBirthdayInYear\":1}}}]}")
                .answer("init_lottery_card_volume_info", "{}");
        SignOutUtil.setLogin("1001", "tk1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_menu)).getChildAt(4).performClick();
        waitUntil("the base info is asked for", () -> server.request("User.getBaseInfo") != null);
        // SPUtils.get returns an Object, so the expected value is boxed for the comparison.
        waitUntil("the limits are stored", () -> Integer.valueOf(1).equals(SPUtils.getInstance().get("modifyBirthdayInYear", 0)));
        assertEquals(2, SPUtils.getInstance().get("modifyBirthdayTimes", 0));
    }

    @Test
    public void theWalletShowsItsRecords() throws Exception {
        server.answer("voice_room_coin_record", "{\"hasNextMark\":0,\"list\":[{\"actionType\":\"红钻转入\",\"createTime\":\"2026-12-01 10:00\",\"changeCount\":50,\"totalGold\":150}]}");
        VoiceWalletRecordActivity records = Robolectric.buildActivity(VoiceWalletRecordActivity.class,
                new Intent().putExtra("operateType", 1)).setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        waitUntil("the records are listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View item = row(list, 0).itemView;
        assertEquals("红钻转入", text(item, R.id.actionType));
        assertTrue(text(item, R.id.changeCount).contains("50"));
        // The operateType extra given to the activity is sent as a query parameter.
        assertTrue(server.request("voice_room_coin_record").contains("operateType=1"));
    }

    @Test
    public void theDailySignInPostsAndTheListMarksTheDay() throws Exception {
        AtomicBoolean signed = new AtomicBoolean();
        server.answer("get_pop_up_prompt", "{\"isSign\":1}")
                .answer("get_sign_detail", line -> "{\"signedDays\":" + (signed.get() ? 2 : 1) + ",\"canSignDays\":15,\"gainedAward\":\"10钻\",\"signRecord\":["
                        + "{\"signDate\":\"2026-12-01\",\"signStatus\":1},{\"signDate\":\"2026-12-02\",\"signStatus\":" + (signed.get() ? 1 : 2) + "}]}")
                .answer("user_diamond_countersign", line -> {
                    // Set only when the countersign request names the second listed day.
                    signed.set(line.contains("2026-12-02"));
                    return "{}";
                });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignInListView view = new SignInListView(host);
        host.setContentView(view);
        RecyclerView days = view.findViewById(R.id.signRecycler);
        waitUntil("the month is listed", () -> days.getAdapter().getItemCount() == 2);
        // The header shows signed days over signable days, so 1 and 15 give "1/15".
        assertTrue(text(view, R.id.singInText).contains("1/15"));

        // Row 1 is the unsigned day; tapping it opens the confirm dialog.
        row(days, 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signConfirm).performClick();
        waitUntil("the sign-in is posted", () -> server.request("user_diamond_countersign") != null);
        assertTrue(server.request("user_diamond_countersign").contains("2026-12-02"));
        waitUntil("the list marks the day", () -> text(view, R.id.singInText).contains("2/15"));
    }

    @Test
    public void anExchangePostsTheChosenRewardAndShowsTheResult() throws Exception {
        AtomicInteger received = new AtomicInteger();
        // receiveStatus is 2 until a claim for task 9 arrives, then 1, so the reloaded page shows
        // the claimed state.
        server.answer("exchange_center_page", line -> "{\"monthExchangeQuota\":100,\"giftRecommend\":[{\"taskId\":9,\"type\":3,\"taskStatus\":1,"
                        + "\"receiveStatus\":" + (received.get() == 9 ? 1 : 2) + ",\"name\":\"Gift\",\"reward\":\"100钻\"}]}")
                .answer("exchange_receive", line -> {
                    if (line.contains("taskId=9")) received.set(9);
                    return "{}";
                });
        ExchangeMainActivity exchange = Robolectric.buildActivity(ExchangeMainActivity.class).setup().get();
        RecyclerView gifts = exchange.findViewById(R.id.giftRv);
        waitUntil("the reward is listed", () -> gifts.getAdapter().getItemCount() >= 1);
        TextView receive = row(gifts, 0).itemView.findViewById(R.id.receiveStatus);
        // Status 2 is expected to show as "点击领取".
        assertEquals("点击领取", receive.getText().toString());
        receive.performClick();
        waitUntil("the reward is claimed", () -> server.request("exchange_receive") != null);
        // The row is fetched again on each check because the adapter rebinds after the reload.
        waitUntil("the result shows", () -> "领取成功".contentEquals(
                ((TextView) row(gifts, 0).itemView.findViewById(R.id.receiveStatus)).getText()));
    }

    @Test
    public void aUsedCardLeavesTheCardListAndShowsInTheUsedList() throws Exception {
        AtomicBoolean used = new AtomicBoolean();
        String card = "{\"couponId\":3,\"receiveId\":31,\"couponType\":\"礼品卡\",\"activityName\":\"Cup Day\",\"prizeName\":\"Ball\",\"status\":";
        // The card is put in a reply only when "queryType=2 in the request" equals used. Before
        // use, the ordinary list gets it with status 0; after use, only a queryType=2 request gets
        // it, with status 2.
        server.answer("query_coupon_list", line -> "{\"hasNextMark\":0,\"cardCouponInfoDTOS\":["
                        + (line.contains("queryType=2") == used.get() ? card + (used.get() ? 2 : 0) + "}" : "") + "]}")
                .answer("use_coupon", line -> {
                    used.set(line.contains("receiveId=31"));
                    return "{}";
                });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CardFragment cards = new CardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        RecyclerView list = cards.getView().findViewById(R.id.recyclerView);
        useTheListedCard(host.get(), list);
        assertTrue(server.request("use_coupon").contains("receiveId=31"));
        MultipleStatusLayout1 state = cards.getView().findViewById(R.id.state_layout);
        // The PACKAGE page state is what the wait takes as the empty, reloaded list.
        waitUntil("the card list is loaded again, now empty", () -> state.getPageState() == MultipleStatusLayout1.PageState.PACKAGE);
        assertEquals(0, list.getAdapter().getItemCount());

        CardUseHistory history = Robolectric.buildActivity(CardUseHistory.class).setup().get();
        RecyclerView usedList = history.findViewById(R.id.rcv_notify_friend_container);
        waitUntil("the used list shows the card", () -> usedList.getAdapter().getItemCount() == 1);
        View item = row(usedList, 0).itemView;
        assertEquals("Cup Day", text(item, R.id.activityName));
        assertEquals("使用成功", text(item, R.id.statusText));
        // Destroying the host removes the fragment before the next test.
        host.destroy();
    }

    @Test
    public void anEmptyNextPageKeepsTheUsedCardsListed() throws Exception {
        // Only the first page (queryId=0) holds the card; any other page is empty.
        server.answer("query_coupon_list", line -> "{\"cardCouponInfoDTOS\":[" + (line.contains("queryId=0") ? "{\"couponId\":3,"
                + "\"receiveId\":31,\"couponType\":\"礼品卡\",\"activityName\":\"Cup Day\",\"prizeName\":\"Ball\",\"status\":2}" : "") + "]}");
        CardUseHistory history = Robolectric.buildActivity(CardUseHistory.class).setup().get();
        RecyclerView usedList = history.findViewById(R.id.rcv_notify_friend_container);
        waitUntil("the used list shows the card", () -> usedList.getAdapter().getItemCount() == 1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) history.findViewById(R.id.srl_refresh_layout)).autoLoadMore();
        // The next page is asked for with queryId=31, the receiveId of the last listed card.
        waitUntil("the next page is asked for", () -> server.request("queryId=31") != null);
        waitUntil("idle", () -> true);
        // After the empty page the card must still be in row 0.
        assertEquals("Cup Day", text(row(usedList, 0).itemView, R.id.activityName));
    }

    @Test
    public void aUsedCardLeavesTheReceivedTabOfTheCardPackage() throws Exception {
        AtomicBoolean used = new AtomicBoolean();
        // Once use_coupon names receiveId 31, every list reply is empty.
        server.answer("query_coupon_list", line -> "{\"cardCouponInfoDTOS\":[" + (used.get() ? "" : "{\"couponId\":3,"
                        + "\"receiveId\":31,\"couponType\":\"礼品卡\",\"activityName\":\"Cup Day\",\"prizeName\":\"Ball\",\"status\":0}") + "]}")
                .answer("use_coupon", line -> {
                    used.set(line.contains("receiveId=31"));
                    return "{}";
                });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CardPackageFragment received = CardPackageFragment.newInstance(2);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, received).commitNow();
        RecyclerView list = received.getView().findViewById(R.id.recyclerView);
        useTheListedCard(host.get(), list);
        waitUntil("the received list is loaded again, now empty", () -> list.getAdapter().getItemCount() == 0);
        host.destroy();
    }

    @Test
    public void anAddedAddressIsListedAndChosenForAPrizeOrder() throws Exception {
        // The address the server returns with id 77; the chosen-address check below looks for that
        // id.
        String address = "{\"id\":77,\"realName\":\"Li Lei\",\"phone\":\"13900000000\",\"provinceName\":\"P\",\"cityName\":\"C\",\"areaName\":\"A\",\"address\":\"Road 1\",\"addressAll\":\"PCA Road 1\"}";
        AtomicBoolean added = new AtomicBoolean();
        server.answer("get_base_addresss", "{\"addressList\":[{\"provinceName\":\"P\",\"provinceCode\":\"11\",\"cityList\":[{\"cityName\":\"C\",\"cityCode\":\"1101\","
                        + "\"areaList\":[{\"areaName\":\"A\",\"areaCode\":\"110101\"}]}]}]}")
                .answer("create_consignee_address", line -> {
                    // Set only if the consignee name arrives encoded with %20 or +, and the area
                    // code from the region picker is sent.
                    added.set((line.contains("receiveName=Li%20Lei") || line.contains("receiveName=Li+Lei")) && line.contains("110101"));
                    return "{\"addAddressInfo\":" + address + "}";
                })
                .answer("get_user_address_list", line -> "{\"addressList\":[" + (added.get() ? address : "") + "]}")
                .answer("get_prize_details_by_id", "{\"luckyInfo\":{\"prizeName\":\"Ball\",\"prizeCount\":1}}")
                .answer("post_prize_order_info", "{}");

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.consignee)).setText("Li Lei");
        ((EditText) add.findViewById(R.id.phone)).setText("13900000000");
        // The region comes from the picker: it also gives the region codes that are sent as addressInfo.
        View decor = add.getWindow().getDecorView();
        // Clicks the region row until the picker shows its confirm button, since the picker may
        // not be open right after the first click.
        waitUntil("the region picker opens", () -> {
            if (withText(decor, "确定") == null) add.findViewById(R.id.regionLayout).performClick();
            return withText(decor, "确定") != null;
        });
        withText(decor, "确定").performClick();
        // The picked province, city and area are shown joined by spaces.
        assertEquals("P C A", text(decor, R.id.regionText));
        ((EditText) add.findViewById(R.id.street)).setText("Road 1");
        // ButterKnife takes clicks again once the main looper has run the re-enable the last tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.barRightBtn).performClick();
        waitUntil("the address is saved", add::isFinishing);
        assertTrue(added.get());

        MyAddressActivity mine = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil("the address is listed", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.performClick();
        // Tapping a row in the address list sets a result intent that carries the AddressBean.
        Intent chosen = shadowOf(mine).getResultIntent();
        assertNotNull(chosen);
        assertEquals(77, ((AddressBean) chosen.getSerializableExtra("addressBean")).getId());

        ActivityController<PrizeOrderActivity> order = Robolectric.buildActivity(PrizeOrderActivity.class,
                new Intent().putExtra("luckyId", 5).putExtra("lucky_source_type", 1)).setup();
        PrizeOrderActivity prize = order.get();
        // On load, the order screen fills in the first listed address by itself.
        waitUntil("the listed address is taken", () -> "Li Lei".equals(text(prize.getWindow().getDecorView(), R.id.apo_tv_name)));
        prize.findViewById(R.id.addressLayout).performClick();
        Intent pick = shadowOf(prize).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), pick.getComponent().getClassName());
        // Hands the chosen address back as the picker's OK result.
        shadowOf(prize).receiveResult(pick, Activity.RESULT_OK, chosen);
        waitUntil("the chosen address shows", () -> "Li Lei".equals(text(prize.getWindow().getDecorView(), R.id.apo_tv_name)));
        // Runs the main-thread work posted by the result before the commit click.
        shadowOf(Looper.getMainLooper()).idle();
        prize.findViewById(R.id.apo_bt_commit).performClick();
        waitUntil("the order is posted", () -> server.request("post_prize_order_info") != null);
        assertTrue(server.request("post_prize_order_info").contains("luckyId=5"));
        // The consignee name must not be sent as an empty parameter.
        assertFalse(server.request("post_prize_order_info").contains("consigneeName=&"));
        assertTrue(server.request("post_prize_order_info").contains("consigneeMobile=13900000000"));
    }
}
