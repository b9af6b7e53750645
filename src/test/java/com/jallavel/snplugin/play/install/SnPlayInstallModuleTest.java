/*
 * Checks that SnPlayInstallModule answers getInstallReferrer only between startConnect and
 * endConnect, and that a second startConnect made while connected is refused.
 */
package com.jallavel.snplugin.play.install;

import org.junit.Test;

import uni.UNIFE53BBB.HostTest;

public class SnPlayInstallModuleTest extends HostTest {
    private static final String REFERRER = "['com.jallavel.snplugin.play.install.SnPlayInstallModule',";

    @Test
    public void getInstallReferrerAnswersOnlyWhileConnected() throws Exception {
        // The referrer text and click time are given as system properties, and both are expected
        // back in the connected answer.
        System.setProperty("install.referrer", "utm_source=newsletter");
        System.setProperty("install.referrer.clickTime", "1700000000");
        // The steps are: query, connect, connect again, query, end, query. Only the middle query
        // returns data.
        assertPrinted(run("[" + REFERRER + "'getInstallReferrer']," + REFERRER + "'startConnect']," + REFERRER + "'startConnect'],"
                        + REFERRER + "'getInstallReferrer']," + REFERRER + "'endConnect']," + REFERRER + "'getInstallReferrer']]"), "SnPlay",
                "SnPlayInstallModule.getInstallReferrer {'code':-1,'msg':'unconnected. please startConnect'}",
                "SnPlayInstallModule.startConnect {'code':0}",
                "SnPlayInstallModule.startConnect {'code':-1,'msg':'connected.'}",
                "SnPlayInstallModule.getInstallReferrer {'code':0,'data':{'appInstallTime':0,'installVersion':'3.4.9',"
                        + "'instantExperienceLaunched':false,'referrerClickTime':1700000000,'referrerUrl':'utm_source=newsletter'}}",
                "SnPlayInstallModule.endConnect {'code':0,'msg':'endConnect'}",
                "SnPlayInstallModule.getInstallReferrer {'code':-1,'msg':'unconnected. please startConnect'}");
    }
}
