package com.dorlalio.danwanqu;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    @Test
    public void quickLoginOpensHomeWithTheServiceTiles() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_1);
        waitUntil("MainActivity started", () -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SpUtil.getString2("USER_TOKEN").isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_common_service);
        waitUntil("service tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        waitUntil("a tile from the stand-in", () -> visibleTexts(main).contains("一码通"));
    }

    @Test
    public void smsLoginWithAWrongCodeShowsTheServerMessageAndStays() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.cb_agree_deal);
        ((EditText) register.findViewById(R.id.et_account)).setText("13800138001");
        ((EditText) register.findViewById(R.id.et_verifycode)).setText("9999");
        tap(register, R.id.btn_register);
        waitUntil("the server's message", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertTrue(!register.isFinishing());
    }
}
