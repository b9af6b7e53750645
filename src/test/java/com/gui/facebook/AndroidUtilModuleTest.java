/*
 * Checks AndroidUtilModule through the host: logError writes to the log under its tag, and
 * loadKeyHash answers once for each certificate that sign steps added, or with code 1000 when
 * there are none.
 */
package com.gui.facebook;

import org.junit.Test;

import uni.UNIFE53BBB.HostTest;

public class AndroidUtilModuleTest extends HostTest {
    private static final String UTIL = "com.gui.facebook.AndroidUtilModule";

    @Test
    public void logErrorWritesTheMessageToTheLog() throws Exception {
        assertPrinted(run("[['" + UTIL + "','logError','disk full']]"), "log AndroidUtilModule: =====:",
                "log AndroidUtilModule: =====: disk full");
    }

    @Test
    public void loadKeyHashAnswersOncePerCertificate() throws Exception {
        // Base64 of the SHA-1 of the bytes 30 82 and of 01 02 03.
        assertPrinted(run("[['sign','3082'],['sign','010203'],['" + UTIL + "','loadKeyHash']]"), "AndroidUtilModule.",
                "AndroidUtilModule.loadKeyHash {'code':200,'keyHash':'VpSTKUmYo6X0cPES/ETTukweYss='}",
                "AndroidUtilModule.loadKeyHash {'code':200,'keyHash':'cDeAcZjCKn0rCAc3HXY3eahP388='}");
    }

    @Test
    public void loadKeyHashWithoutCertificatesAnswers1000() throws Exception {
        // No sign step runs here, so loadKeyHash finds no certificate and its failure answer is
        // the only line.
        assertPrinted(run("[['" + UTIL + "','loadKeyHash']]"), "AndroidUtilModule.",
                "AndroidUtilModule.loadKeyHash {'code':1000,'msg':'出错了，无法获取KeyHash'}");
    }
}
