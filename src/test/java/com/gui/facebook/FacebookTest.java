/*
 * Exercises LoginModule and ShareModule as the host runs them. Each call that opens a screen is
 * followed by an 'answer' step, which passes the last request code, a result code and extras to
 * every module's onActivityResult. The tests check the screen intents, the payloads for success
 * (-1), cancel (0) and error, the refusals of content that cannot be shared, and the refusal when
 * the instance does not wrap an Activity.
 */
package com.gui.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import uni.UNIFE53BBB.HostTest;

public class FacebookTest extends HostTest {
    private static final String LOGIN = "com.gui.facebook.LoginModule";
    private static final String SHARE = "com.gui.facebook.ShareModule";
    private static final String ANN = "{'id':'42','name':'Ann','email':'ann@example.com','picture':'https://example.com/ann.png','token':'tok-1'}";
    /**
     * The payload expected for ANN: the same five fields, handed back as a JSON string inside msg.
     */
    private static final String ANN_PROFILE = "LoginModule.handleLogin {'code':200,'msg':'{\\'name\\':\\'Ann\\',\\'id\\':\\'42\\',"
            + "\\'email\\':\\'ann@example.com\\',\\'picture\\':\\'https://example.com/ann.png\\',\\'token\\':\\'tok-1\\'}'}";
    /**
     * 64256 is the request code the login screen is started with, and an answer step replays that
     * code to the modules.
     */
    private static final String LOGIN_SCREEN = "screen 64256 #Intent;action=com.facebook.LOGIN;S.permissions=public_profile%2Cemail;end";

    @Test
    public void fbAppProxyRoutesTheShareAnswerToItsCallback() throws Exception {
        // Share type 0 shares a link; answering -1 (RESULT_OK) is expected to give 200.
        List<String> lines = run("[['" + SHARE + "','handleShare',{'shareType':0,'shareUrl':'https://example.com/p','shareQuote':'Look'}],"
                + "['answer',-1]]");
        assertPrinted(lines, "screen", "screen 64257 #Intent;action=com.facebook.SHARE;S.quote=Look;S.contentUrl=https%3A%2F%2Fexample.com%2Fp;end");
        assertPrinted(lines, "ShareModule.", "ShareModule.handleShare {'code':200,'msg':''}");
    }

    @Test
    public void handleLoginOpensTheLoginScreenUnlessATokenIsValid() throws Exception {
        // The second handleLogin opens no new screen but answers with the same profile, because
        // the token from the first answer is still valid.
        List<String> lines = run("[['" + LOGIN + "','handleLogin'],['answer',-1," + ANN + "],['" + LOGIN + "','handleLogin']]");
        assertPrinted(lines, "screen", LOGIN_SCREEN);
        assertPrinted(lines, "LoginModule.", ANN_PROFILE, ANN_PROFILE);
    }

    @Test
    public void handleLoginReportsCancelAndError() throws Exception {
        List<String> lines = run("[['" + LOGIN + "','handleLogin'],['answer',0],"
                + "['" + LOGIN + "','handleLogin'],['answer',-1,{'error':'Network down'}]]");
        // A cancel (0) is expected as 1001 with an empty msg, and an OK result that carries an
        // error extra as 1000 with that error text.
        assertPrinted(lines, "LoginModule.", "LoginModule.handleLogin {'code':1001,'msg':''}",
                "LoginModule.handleLogin {'code':1000,'msg':'Network down'}");
    }

    @Test
    public void isLoginNeedsACurrentUnexpiredToken() throws Exception {
        // Checks isLogin before any login, after a login, after logout, and after a login answered
        // with an expires value of 1, which is expected to count as expired.
        List<String> lines = run("[['" + LOGIN + "','isLogin'],['" + LOGIN + "','handleLogin'],['answer',-1," + ANN + "],"
                + "['" + LOGIN + "','isLogin'],['" + LOGIN + "','logout'],['" + LOGIN + "','isLogin'],"
                + "['" + LOGIN + "','handleLogin'],['answer',-1,{'id':'7','token':'old','expires':1}],['" + LOGIN + "','isLogin']]");
        assertPrinted(lines, "LoginModule.isLogin", "LoginModule.isLogin false", "LoginModule.isLogin true",
                "LoginModule.isLogin false", "LoginModule.isLogin false");
    }

    @Test
    public void logoutRevokesTheTokenAndDropsIt() throws Exception {
        List<String> lines = run("[['" + LOGIN + "','logout'],['" + LOGIN + "','handleLogin'],['answer',-1," + ANN + "],['" + LOGIN + "','logout']]");
        // logout answers true even when nobody is signed in, but only the logout that follows a
        // login is expected to log the revoke answer.
        assertPrinted(lines, "LoginModule.logout", "LoginModule.logout true", "LoginModule.logout true");
        assertPrinted(lines, "log LoginModule: aa", "log LoginModule: aa: {'success':true}");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void handleShareOpensTheShareScreenForLocalImagesAndVideos() throws Exception {
        File image = File.createTempFile("share", ".png");
        // A real 4x3 PNG is needed because the host makes files that are not images decode to no
        // bitmap; the share intent then reports the photo as 4x3.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        // The image share is cancelled (1001) and the video share fails with 'No app' (1000); the
        // local video path appears in the intent as a file URI.
        List<String> lines = run("[['" + SHARE + "','handleShare',{'shareType':1,'shareImgPath':'" + image + "'}],['answer',0],"
                + "['" + SHARE + "','handleShare',{'shareType':3,'shareVideoPath':'/sdcard/clip.mp4'}],['answer',-1,{'error':'No app'}]]");
        assertPrinted(lines, "screen", "screen 64257 #Intent;action=com.facebook.SHARE;S.photos=4x3;end",
                "screen 64257 #Intent;action=com.facebook.SHARE;S.video=file%3A%2F%2F%2Fsdcard%2Fclip.mp4;end");
        assertPrinted(lines, "ShareModule.", "ShareModule.handleShare {'code':1001,'msg':''}",
                "ShareModule.handleShare {'code':1000,'msg':'No app'}");
    }

    @Test
    public void handleShareRefusesContentItCannotShare() throws Exception {
        String share = "['" + SHARE + "','handleShare',";
        // Seven refusals, in order: an empty link, no image path, a path that does not exist, a
        // remote image, a remote video, type 2 (answered 405 with a toast), and the unknown type
        // 9.
        List<String> lines = run("[" + share + "{'shareType':0,'shareUrl':''}]," + share + "{'shareType':1}],"
                + share + "{'shareType':1,'shareImgPath':'/no/such.png'}]," + share + "{'shareType':1,'shareImgPath':'https://example.com/a.png'}],"
                + share + "{'shareType':3,'shareVideoPath':'https://example.com/a.mp4'}]," + share + "{'shareType':2}]," + share + "{'shareType':9}]]");
        assertPrinted(lines, "ShareModule.", "ShareModule.handleShare {'code':1003,'msg':'Share link cannot be empty.'}",
                "ShareModule.handleShare {'code':1003,'msg':'Share Image cannot be empty.'}",
                "ShareModule.handleShare {'code':1005,'msg':'Picture loading failed'}",
                "ShareModule.handleShare {'code':1006,'msg':'Only local pictures can be shared.'}",
                "ShareModule.handleShare {'code':1008,'msg':'Only local video can be shared.'}",
                "ShareModule.handleShare {'code':405,'msg':'分享网络图片功能正在开发中...'}",
                "ShareModule.handleShare {'code':1007,'msg':'Wrong sharing parameters'}");
        assertPrinted(lines, "toast", "toast 分享网络图片功能正在开发中...");
        // No lines are listed after the prefix, so none of these calls may open a share screen.
        assertPrinted(lines, "screen");
    }

    @Test
    public void loginAndShareNeedAnActivity() {
        // A UniSDKInstance built on the Application instead of an Activity; the modules are
        // created and wired by hand so that this instance can be given to them. Both calls are
        // expected to answer 1002 at once.
        UniSDKInstance notAnActivity = new UniSDKInstance(RuntimeEnvironment.getApplication());
        List<Object> answers = new ArrayList<>();
        LoginModule login = new LoginModule();
        login.mUniSDKInstance = notAnActivity;
        login.handleLogin(into(answers));
        ShareModule share = new ShareModule();
        share.mUniSDKInstance = notAnActivity;
        share.handleShare(new JSONObject(), into(answers));
        assertEquals(1002, ((JSONObject) answers.get(0)).getIntValue("code"));
        assertEquals(1002, ((JSONObject) answers.get(1)).getIntValue("code"));
    }
}
