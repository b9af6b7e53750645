/*
 * Checks AppUpdateUtil's two update calls. While the named store package is not installed they
 * open the web page; after an install step they open a market details intent aimed at that store.
 * Both carry the new-task flag 0x10000000, and empty parameters or a launch that no activity
 * handles are refused with 400.
 */
package com.gui.update;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import uni.UNIFE53BBB.HostTest;

public class AppUpdateUtilTest extends HostTest {
    /**
     * Opens a step; each use completes it with the method name and its arguments.
     */
    private static final String UPDATE = "['com.gui.update.AppUpdateUtil',";

    @Test
    public void updateAppOpensThisAppInTheStoreOrElseTheWebPage() throws Exception {
        // The same updateApp step is sent before and after the store package is installed; the
        // details id is this app's own package.
        List<String> lines = run("[" + UPDATE + "'updateApp','com.android.vending','https://example.com/app'],['install','com.android.vending'],"
                + UPDATE + "'updateApp','com.android.vending','https://example.com/app']]");
        assertPrinted(lines, "screen", "screen -1 https://example.com/app#Intent;launchFlags=0x10000000;end",
                "screen -1 market://details?id=uni.UNIFE53BBB#Intent;launchFlags=0x10000000;package=com.android.vending;end");
        // No lines are listed after the prefix, so neither successful launch may answer.
        assertPrinted(lines, "AppUpdateUtil.");
    }

    @Test
    public void updateAppByPackageNameOpensThatAppInTheStoreOrElseTheWebPage() throws Exception {
        List<String> lines = run("[" + UPDATE + "'updateAppByPackageName','com.example.game','com.huawei.appmarket','https://example.com/game'],"
                + "['install','com.huawei.appmarket']," + UPDATE + "'updateAppByPackageName','com.example.game','com.huawei.appmarket','https://example.com/game']]");
        assertPrinted(lines, "screen", "screen -1 https://example.com/game#Intent;launchFlags=0x10000000;end",
                "screen -1 market://details?id=com.example.game#Intent;launchFlags=0x10000000;package=com.huawei.appmarket;end");
    }

    @Test
    public void updateAppRefusesEmptyParametersAndReportsAFailedLaunch() throws Exception {
        // With this on, starting an intent that no activity resolves throws, so the third call's
        // launch fails and its error text is answered with 400.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        List<String> lines = run("[" + UPDATE + "'updateApp','','https://example.com/app']," + UPDATE + "'updateAppByPackageName','a.b','market',''],"
                + UPDATE + "'updateApp','com.android.vending','https://example.com/app']]");
        assertPrinted(lines, "AppUpdateUtil.", "AppUpdateUtil.updateApp {'code':400,'msg':'Parameter cannot be empty.'}",
                "AppUpdateUtil.updateAppByPackageName {'code':400,'msg':'Parameter cannot be empty.'}",
                "AppUpdateUtil.updateApp {'code':400,'msg':'error: android.intent.action.VIEW'}");
    }
}
