/*
 * Checks LineLoginModule's login through the host: the login screen with its scopes and channel
 * id, the profile answer after an OK result, the cancel and error answers, the refusal when no
 * channel id is set, and that logout brings the login screen back.
 */
package com.quanovex.LineLogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import uni.UNIFE53BBB.HostTest;

public class LineLoginModuleTest extends HostTest {
    private static final String LOGIN = "['com.quanovex.LineLogin.LineLoginModule','login']";
    /**
     * 1000 is the request code the login screen is started with; the channel id comes from the
     * package meta-data, which loginNeedsTheChannelId removes.
     */
    private static final String SCREEN = "screen 1000 #Intent;action=com.linecorp.linesdk.LOGIN;S.scopes=profile;S.channelId=1234567890;end";
    private static final String PROFILE = "LineLoginModule.login {'accessToken':'line-token','code':0,'display_name':'Lin',"
            + "'msg':'授权成功','picture_url':'https://example.com/lin.png','status_message':'','user_id':'U1'}";

    @Test
    public void loginOpensTheLoginScreenUnlessTheSessionIsKept() throws Exception {
        // The second login is expected to open no screen and to repeat the profile, since the
        // session from the first answer is kept.
        List<String> lines = run("[" + LOGIN + ",['answer',-1,{'userId':'U1','displayName':'Lin','pictureUrl':'https://example.com/lin.png',"
                + "'accessToken':'line-token'}]," + LOGIN + "]");
        assertPrinted(lines, "screen", SCREEN);
        assertPrinted(lines, "LineLoginModule.", PROFILE, PROFILE);
    }

    @Test
    public void loginReportsCancelAndError() throws Exception {
        // A cancel is expected as code 1, and an error extra as code '-2', a string, with the
        // error text wrapped in errormsg.
        List<String> lines = run("[" + LOGIN + ",['answer',0]," + LOGIN + ",['answer',-1,{'error':'Server busy'}]]");
        assertPrinted(lines, "LineLoginModule.", "LineLoginModule.login {'code':1,'msg':'用户取消授权'}",
                "LineLoginModule.login {'code':'-2','errormsg':'LineApiError{message=Server busy}','msg':'授权失败'}");
    }

    @Test
    public void loginNeedsTheChannelId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Dropping the package meta-data leaves no channel id, so login is expected to answer
        // '-1'.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertPrinted(run("[" + LOGIN + "]"), "LineLoginModule.", "LineLoginModule.login {'code':'-1','msg':'Line 的频道channelId 不能为空!'}");
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // After logout, the second login is expected to open the login screen again.
        List<String> lines = run("[" + LOGIN + ",['answer',-1,{'userId':'U1'}],['com.quanovex.LineLogin.LineLoginModule','logout']," + LOGIN + "]");
        assertPrinted(lines, "screen", SCREEN, SCREEN);
    }
}
