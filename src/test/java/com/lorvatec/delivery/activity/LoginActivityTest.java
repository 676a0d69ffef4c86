/*
 * Drives the login screen through Robolectric against the server the base class exposes as
 * `server`, whose request log the tests read. Each test fills the user, password and terms box
 * through open, then checks the toast, whether any request was sent, and, for a valid staff login,
 * the stored session values and the home screen's title.
 */
package com.lorvatec.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestCase {

    /**
     * Each call builds and resumes a fresh activity, so a second call in one test makes a second
     * screen. The click goes through the decor view so the button is found wherever it sits in the
     * layout.
     */
    private LoginActivity open(String user, String password, boolean agreed) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_user_num, user);
        type(login, R.id.ed_user_pw, password);
        ((CheckBox) login.findViewById(R.id.cb_sign_agree)).setChecked(agreed);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        return login;
    }

    @Test
    public void checksTermsAndUserNameBeforeAsking() {
        // The account and password are valid, so only the unticked terms box can cause this
        // refusal.
        LoginActivity login = open("delivery01", "123456", false);
        assertEquals("请先同意相关条款隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        // A user name this short is refused even with the terms ticked.
        open("deliv", "123456", true);
        assertEquals("请输入正确的用户名号!", ShadowToast.getTextOfLatestToast());
        // An empty log shows that both refusals happened before any request left the app.
        assertTrue(server.log().isEmpty());
        // Checks only the first screen; the one built by the second call is not inspected.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = open("delivery01", "999999", true);
        waitForToast("账号密码错误或者改账号尚未注册!");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void seedStaffLogsInAndHomeShowsItsShop() {
        FragmentActivity home = logIn("delivery01", "123456", FragmentActivity.class);
        // The session is read from the private "delivery" preferences file that the login fills.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("delivery", Context.MODE_PRIVATE);
        assertEquals("delivery01", prefs.getString("userAccount", null));
        assertEquals("张伟", prefs.getString("username", null));
        assertEquals("3", prefs.getString("post", null));
        assertEquals(1, prefs.getInt("NodeId", 0));
        assertEquals(11, prefs.getInt("IdentId", 0));
        assertTrue(prefs.getBoolean("isLogin", false));
        // No stored preference value may equal the password, under any key.
        assertFalse(prefs.getAll().containsValue("123456"));
        TextView title = home.findViewById(R.id.tv_title);
        waitUntil("shop name", () -> "中山路店".equals(title.getText().toString()));
    }
}
