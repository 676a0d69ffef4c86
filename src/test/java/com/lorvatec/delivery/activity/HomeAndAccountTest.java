/*
 * Logs in as a seed staff member through the login screen and checks the home screen and the
 * account screens against the server's state. The home helper waits until the shop name replaces
 * the loading title before a test goes on, staff reads one staff entry from the server state, and
 * shown finds the tab fragment on screen. Each test changes data through the screens and then
 * checks what the screen shows and what the server or the app's shared preferences hold.
 */
package com.lorvatec.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.MainActivity;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.constant.ShowUserPhoto;
import com.lorvatec.delivery.fragment.CheckFragment;
import com.lorvatec.delivery.fragment.LibFragment;
import com.lorvatec.delivery.fragment.OrderFragment;
import com.lorvatec.delivery.fragment.SelfMentionFragment;
import com.lorvatec.delivery.service.TimerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeAndAccountTest extends AppTestCase {

    /**
     * Logs in and waits for the title to leave its loading text, so later title checks see the
     * shop name.
     */
    private FragmentActivity home(String user, String password) {
        FragmentActivity home = logIn(user, password, FragmentActivity.class);
        TextView title = home.findViewById(R.id.tv_title);
        waitUntil("shop name", () -> !"正在加载中...".equals(title.getText().toString()));
        return home;
    }

    /**
     * Index 0 is read as delivery01, the account most tests log in as, whose changes are checked
     * there.
     */
    private static JsonObject staff(JsonObject state, int index) {
        return state.getAsJsonArray("staff").get(index).getAsJsonObject();
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    private static Fragment shown(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void homeTabsFollowTheChoice() {
        // delivery01 starts on the order tab with its shop's name as the title.
        FragmentActivity home = home("delivery01", "123456");
        TextView title = home.findViewById(R.id.tv_title);
        assertEquals("中山路店", title.getText().toString());
        assertTrue(shown(home) instanceof OrderFragment);

        click(home.getWindow().getDecorView(), R.id.check_layout);
        assertTrue(shown(home) instanceof CheckFragment);
        // The chosen tab's text turns orange and its icon switches to the focused image, while the
        // order tab goes grey with its plain icon.
        assertEquals(Color.parseColor("#f7981a"), ((TextView) home.findViewById(R.id.check_txt)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) home.findViewById(R.id.order_txt)).getCurrentTextColor());
        assertEquals(R.mipmap.tab_class_focus, shadowOf(((ImageView) home.findViewById(R.id.check_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tab_home, shadowOf(((ImageView) home.findViewById(R.id.order_image)).getDrawable()).getCreatedFromResId());

        click(home.getWindow().getDecorView(), R.id.lib_layout);
        assertTrue(shown(home) instanceof LibFragment);
        // The lib tab sets its own title, 入库, in place of the shop name.
        assertEquals("入库", title.getText().toString());

        // A single back press only warns with a toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postSixCannotOpenTheCheckTab() {
        // delivery02 belongs to another shop and is refused the check tab; the order tab stays
        // shown.
        FragmentActivity home = home("delivery02", "654321");
        assertEquals("人民路店", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        click(home.getWindow().getDecorView(), R.id.check_layout);
        assertEquals("对不起，您没有权限!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof OrderFragment);
    }

    @Test
    public void switchingShopChangesTheStaffsShopAndTheTitle() {
        FragmentActivity home = home("delivery01", "123456");
        click(home.getWindow().getDecorView(), R.id.tv_title);
        // peek leaves the intent for next while keeping it to return the result to the home screen
        // afterwards.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        ActivitySwitchShop switcher = next(home, ActivitySwitchShop.class);
        RecyclerView shops = switcher.findViewById(R.id.recycler);
        assertEquals(2, shops.getAdapter().getItemCount());
        // Clicking the second shop's name switches to it: the toast names it, the switcher closes
        // with RESULT_OK and the server moves staff 0 to NodeId 2.
        click(shops.getChildAt(1), R.id.shopName);
        waitForToast("已切换至人民路店");
        assertTrue(switcher.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        assertEquals(2, staff(server.state(), 0).get("NodeId").getAsInt());

        // Delivering the result makes the home screen reload and show the new shop's title.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        TextView title = home.findViewById(R.id.tv_title);
        // waitUntil keeps running the looper until the reload answer has been applied to the
        // title.
        waitUntil("new shop name", () -> "人民路店".equals(title.getText().toString()));

        // The order tab is the first fragment added; its self-pickup page holds the list checked
        // below.
        OrderFragment orders = (OrderFragment) home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView selfPickup = null;
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            if (page instanceof SelfMentionFragment) {
                selfPickup = page.getView().findViewById(R.id.recycler);
            }
        }
        // Starts the service and moves the looper's clock on by one INTERVAL before waiting, after
        // which the self-pickup list must show the new shop's order.
        TimerService timer = Robolectric.setupService(TimerService.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(TimerService.INTERVAL));
        waitForRows(selfPickup, 1);
        assertTrue(visibleTexts(row(selfPickup, 0)).toString().contains("LR20261217016"));
        timer.onDestroy();
    }

    @Test
    public void aShopThatIsNotTheStaffsIsRefused() {
        home("delivery01", "123456");
        // A shop list holding only NodeId 3, which delivery01 does not belong to, is passed in the
        // bean extra the switcher reads.
        ArrayList<Serializable> others = new ArrayList<>();
        others.add(new com.google.gson.Gson().fromJson("{\"NodeId\":3,\"NodeName\":\"解放路店\"}",
                com.lorvatec.delivery.bean.BeanShopInfo.DataBean.class));
        ActivitySwitchShop switcher = Robolectric.buildActivity(ActivitySwitchShop.class,
                new Intent().putExtra("bean", others)).setup().get();
        click(((RecyclerView) switcher.findViewById(R.id.recycler)).getChildAt(0), R.id.shopName);
        // The server's log shows when the request arrived; the idle then runs the app's handling
        // of the answer.
        waitUntil("answer", () -> server.log().stream().anyMatch(l -> l.contains("SetEmployeeNode")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A refused switch keeps the switcher open and leaves the staff's NodeId at 1.
        assertFalse(switcher.isFinishing());
        assertEquals(1, staff(server.state(), 0).get("NodeId").getAsInt());
    }

    @Test
    public void myAccountShowsTheLoginAndOpensTheAccountScreens() {
        FragmentActivity home = home("delivery01", "123456");
        click(home.getWindow().getDecorView(), R.id.iv_user);
        MyAccountActivity account = next(home, MyAccountActivity.class);
        // The account screen shows the logged-in staff's name, login, phone, address and gender as
        // the server holds them.
        String shown = visibleTexts(account.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("张伟") && shown.contains("delivery01") && shown.contains("13800000001")
                && shown.contains("中山路12号") && shown.contains("男"));

        click(account.getWindow().getDecorView(), R.id.tv_modify_password);
        assertEquals(ModifyPassWordActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(account.getWindow().getDecorView(), R.id.tv_recommend_code);
        assertEquals(MyRecommendCodeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        click(account.getWindow().getDecorView(), R.id.tv_modify_address);
        // The address screen is opened for a result; after saving it finishes itself, and its
        // result is passed back by hand so the account screen updates its address line.
        Intent addressRequest = shadowOf(account).peekNextStartedActivityForResult().intent;
        ModifyAddressActivity address = next(account, ModifyAddressActivity.class);
        type(address, R.id.ed_new_address, "滨江路66号");
        click(address.getWindow().getDecorView(), R.id.btn_modify_address);
        waitUntil("address saved", address::isFinishing);
        assertEquals("滨江路66号", staff(server.state(), 0).get("HomeAddress").getAsString());
        shadowOf(account).receiveResult(addressRequest, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(visibleTexts(account.getWindow().getDecorView()).contains("地址：滨江路66号"));
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        home("delivery01", "123456");
        ModifyPassWordActivity screen = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        // An empty old password is turned away with a toast.
        click(screen.getWindow().getDecorView(), R.id.btn_commit_psw);
        assertEquals("旧密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_old_psw, "123456");
        type(screen, R.id.ed_input_new_psw, "abcdef");
        // A repeated password that differs from the new one is turned away as well.
        type(screen, R.id.ed_input_new_repsw, "abcdeg");
        click(screen.getWindow().getDecorView(), R.id.btn_commit_psw);
        assertEquals("两次输入的密码不匹配!", ShadowToast.getTextOfLatestToast());

        // With a wrong old password the server refuses and the stored password stays 123456.
        type(screen, R.id.ed_input_old_psw, "000000");
        type(screen, R.id.ed_input_new_repsw, "abcdef");
        click(screen.getWindow().getDecorView(), R.id.btn_commit_psw);
        waitForToast("密码修改失败，请重试!");
        assertEquals("123456", staff(server.state(), 0).get("Password").getAsString());

        type(screen, R.id.ed_input_old_psw, "123456");
        click(screen.getWindow().getDecorView(), R.id.btn_commit_psw);
        waitForToast("密码修改成功!");
        assertEquals("abcdef", staff(server.state(), 0).get("Password").getAsString());
        assertTrue(screen.isFinishing());
        // After a successful change the new password is not kept anywhere in the delivery shared
        // preferences.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("delivery", 0).getAll()
                .containsValue("abcdef"));
    }

    @Test
    public void changingThePhoneNeedsTheTextedCode() {
        FragmentActivity home = home("delivery01", "123456");
        click(home.getWindow().getDecorView(), R.id.iv_user);
        MyAccountActivity account = next(home, MyAccountActivity.class);
        click(account.getWindow().getDecorView(), R.id.tv_modify_phone);
        Intent request = shadowOf(account).peekNextStartedActivityForResult().intent;
        ActivityController<ModifyTelePhoneActivity> controller = Robolectric.buildActivity(ModifyTelePhoneActivity.class, request).setup();
        ModifyTelePhoneActivity screen = controller.get();
        type(screen, R.id.ed_input_new_phone, "13912345678");
        click(screen.getWindow().getDecorView(), R.id.btn_send_verification_code);
        waitForToast("验证码发送成功,请注意查收!");
        // The server logs each texted message, and the code is read as its last six characters.
        String sms = server.log().stream().filter(l -> l.startsWith("SMS to 13912345678")).findFirst().get();
        String code = sms.substring(sms.length() - 6);

        // Picks a code that surely differs from the real one, so the failure path is taken.
        type(screen, R.id.ed_input_verification, code.equals("000000") ? "111111" : "000000");
        click(screen.getWindow().getDecorView(), R.id.btn_post_pw);
        waitForToast("验证码验证失败");
        assertEquals("13800000001", staff(server.state(), 0).get("Phone").getAsString());

        type(screen, R.id.ed_input_verification, code);
        click(screen.getWindow().getDecorView(), R.id.btn_post_pw);
        waitForToast("手机号修改成功!");
        // The right code changes the phone on the server, returns RESULT_OK and stores the new
        // number under userphone.
        assertEquals("13912345678", staff(server.state(), 0).get("Phone").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13912345678", RuntimeEnvironment.getApplication()
                .getSharedPreferences("delivery", Context.MODE_PRIVATE).getString("userphone", null));
        // Ends the phone screen's lifecycle and checks that the account screen, which started it,
        // stays open to take the result.
        controller.pause().stop().destroy();
        assertFalse(account.isFinishing());
        shadowOf(account).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(visibleTexts(account.getWindow().getDecorView()).contains("手机号：13912345678"));
    }

    @Test
    public void recommendCodeIsShownAndCopied() {
        home("delivery01", "123456");
        MyRecommendCodeActivity screen = Robolectric.buildActivity(MyRecommendCodeActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.tv_exchange_code);
        // The code and its use count come from the server once the screen loads; copying puts the
        // code on the clipboard.
        waitUntil("code", () -> "ZW20261".equals(code.getText().toString()));
        assertEquals("已被使用3次", ((TextView) screen.findViewById(R.id.tv_my_card_used_num)).getText().toString());
        click(screen.getWindow().getDecorView(), R.id.tv_click_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZW20261", clipboard.getText().toString());
    }

    @Test
    public void loginLinksOpenTheAgreementAndThePolicy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both links open the same policy activity with different titles; the agreement's web view
        // must load a page ending in this percent-encoded file name.
        click(login.getWindow().getDecorView(), R.id.login_tvAgreement);
        ActivityPrivacyPolicy agreement = next(login, ActivityPrivacyPolicy.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.pp_web)).getLastLoadedUrl().endsWith("%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"));
        click(login.getWindow().getDecorView(), R.id.login_tvPolicy);
        ActivityPrivacyPolicy policy = next(login, ActivityPrivacyPolicy.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void mainActivityShowsTheThreeOrderTabsAndListensForThePhoto() {
        home("delivery01", "123456");
        // The pager must hold three order pages, and the activity must subscribe on the default
        // EventBus for ShowUserPhoto; posting one runs that handler without checking its effect.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content_order_list);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("待接订单", pager.getAdapter().getPageTitle(0));
        assertEquals("全部订单", pager.getAdapter().getPageTitle(2));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(ShowUserPhoto.class));
        EventBus.getDefault().post(new ShowUserPhoto());
    }
}
