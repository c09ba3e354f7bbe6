/*
 * Robolectric tests for logging in from MainActivity's profile tab with a phone number and SMS
 * code, through a WeChat answer delivered to WXEntryActivity, and through a QQ result passed to
 * LoginActivity's listener. Every test reaches LoginActivity through profileTab and then
 * openLogin. Each test waits with MainScreen.until for the login screen to finish and checks the
 * logged-in LiveData from um(). The stub server supplies the SMS code it issued. Counts in its
 * request log after `from` show a single token exchange for the third-party logins.
 */
package com.torveria.gameplatform.ui;

import static com.torveria.gameplatform.MainScreen.um;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torveria.client.R;
import com.torveria.client.wxapi.WXEntryActivity;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.stubserver.StubServer;
import com.tuo.customview.VerificationCodeView;

import org.json.JSONObject;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15, J16: login from the profile tab by phone + SMS code, WeChat and QQ, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shared stub server, obtained once before any test runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /** MainActivity on its profile tab. */
    static MainActivity profileTab() throws Exception {
        MainActivity main = MainScreen.start();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        // Lets pending work on the main thread run, so the profile tab's views are in place before
        // they are read.
        MainScreen.idle();
        return main;
    }

    /** The logged-out profile tab's hint opens LoginActivity. */
    static LoginActivity openLogin(MainActivity main) {
        // While no one is logged in, the username view acts as the hint that opens login.
        // Robolectric only records the Intent.
        main.findViewById(R.id.username).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded Intent because Robolectric does not start it.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the code into the view's input field, replacing what was there. */
    static void type(VerificationCodeView view, String code) {
        // Looks for an EditText child of the code view and writes into it.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                ((EditText) view.getChildAt(i)).setText("");
                ((EditText) view.getChildAt(i)).setText(code);
            }
        }
    }

    @Test
    public void phoneNumberAndSmsCodeLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission and the device id are set before any screen starts, so code
        // that reads the telephony device id gets a value.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        MainActivity main = profileTab();
        TextView name = main.findViewById(R.id.username);
        assertEquals("点击头像登入/注册账户", name.getText().toString());
        LoginActivity login = openLogin(main);
        EditText phone = login.findViewById(R.id.email);
        Button signIn = login.findViewById(R.id.email_sign_in_button);
        phone.clearFocus();
        phone.requestFocus();
        assertTrue(signIn.isEnabled());

        // An empty phone number sets a field error and does not ask for a code.
        signIn.performClick();
        assertEquals("需要填写此表单", String.valueOf(phone.getError()));

        String number = "13800000002";
        phone.setText(number);
        signIn.performClick();
        // The code dialog appears only after the server answers the send-code request, so the test
        // polls for it.
        MainScreen.until("code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The stub server records the code it issued for each number.
        String code = server.lastSmsCode(number);
        assertNotNull(code);
        Button renew = dialog.findViewById(R.id.renew_code_btn);
        // Right after sending, the renew button is disabled and its text shows the countdown.
        assertFalse(renew.isEnabled());
        assertTrue(renew.getText().toString().startsWith("剩余"));

        VerificationCodeView codeView = dialog.findViewById(R.id.code);
        // The wrong code always differs from the real one: "0000", or "1111" when the real code is
        // "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        type(codeView, wrong);
        MainScreen.until("refusal toast", () -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the login screen open, so the right code can still be entered.
        assertFalse(login.isFinishing());

        type(codeView, code);
        MainScreen.until("login", login::isFinishing);
        assertEquals(Boolean.TRUE, um().getLogind().getValue());
        // The profile tab then shows the name the stub server holds for this number.
        MainScreen.until("name on the profile tab", () -> "阿梨".equals(name.getText().toString()));
    }

    @Test
    public void weChatAndWeiboWithoutTheirAppsToastAndWeChatsAnswerLogsIn() throws Exception {
        LoginActivity login = openLogin(profileTab());
        login.findViewById(R.id.wx_login).performClick();
        // Robolectric has no WeChat app installed, so the click only shows a toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.wb_login).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));

        // The answer WeChat sends back, built by the SDK's own channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks a successful authorisation. The code and state are what the entry
        // activity receives.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        resp.state = "userlogin";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=test";
        args.bundle = bundle;
        // The SDK's send starts an activity. Robolectric records that Intent on the application's
        // shadow, which is why the next line reads it there.
        MMessageActV2.send(login, args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        int from = server.requestLog().size();
        // Building the entry activity from the answer Intent makes it handle the response and
        // exchange the code with the server.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        MainScreen.until("WeChat login", entry::isFinishing);
        assertEquals(Boolean.TRUE, um().getLogind().getValue());
        // Exactly one token request per login.
        assertEquals(1, MainScreen.count(from, "POST /?oauth=token"));
        // A finished WeChat login also closes the login screen behind it.
        MainScreen.until("login screen closed", login::isFinishing);
    }

    @Test
    public void qqLoginResultLogsIn() throws Exception {
        LoginActivity login = openLogin(profileTab());
        int from = server.requestLog().size();
        JSONObject result = new JSONObject();
        result.put("openid", "qq-open-1");
        result.put("access_token", "qq-token-1");
        result.put("expires_in", "7776000");
        // The QQ SDK is skipped: a JSON object shaped like its login result goes straight to the
        // activity's listener.
        login.getListener().onComplete(result);
        MainScreen.until("QQ login", login::isFinishing);
        assertEquals(Boolean.TRUE, um().getLogind().getValue());
        // The QQ result also leads to exactly one token request.
        assertEquals(1, MainScreen.count(from, "POST /?oauth=token"));
    }
}
