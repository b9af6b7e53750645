/*
 * Runs GooglePayModule through the host with a stub billing catalogue and checks the callback
 * payloads and the billing-client log lines it produces. Most tests begin with INIT, so doInit has
 * connected before the call under test. Each case then covers one entry point: connection state,
 * the SKU query, the two payment launches, the purchase lookup, acknowledgement and consumption.
 */
package com.google.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import uni.UNIFE53BBB.HostTest;

public class GooglePayModuleTest extends HostTest {
    private static final String PAY = "com.google.pay.GooglePayModule";
    /**
     * Opens the step array with a doInit step and ends with a comma, so a test appends its own
     * steps and closes the array with ]].
     */
    private static final String INIT = "[['" + PAY + "','doInit',{}],";
    /**
     * Product details as one JSON string, sent as originalJson or as the sku object and expected
     * verbatim in the launchBillingFlow log line.
     */
    private static final String COINS = "{\"productId\":\"coins_100\",\"type\":\"inapp\"}";

    @Before
    public void catalogue() {
        // Runs before each test and points the billing.catalogue property at the stub catalogue
        // file; the doQuerySku expectations hold only for the products that file lists.
        System.setProperty("billing.catalogue", "stubs/billing-catalogue.json");
    }

    @Test
    public void doInitConnects() throws Exception {
        // getConnectionState is expected to answer 400 before doInit and 200 after it, so the
        // connection state outlives the call that set it.
        List<String> lines = run("[['" + PAY + "','getConnectionState'],['" + PAY + "','doInit',{}],['" + PAY + "','getConnectionState']]");
        assertPrinted(lines, "GooglePayModule.", "GooglePayModule.getConnectionState {'code':400,'msg':''}",
                "GooglePayModule.doInit {'code':200,'msg':''}", "GooglePayModule.getConnectionState {'code':200,'msg':''}");
    }

    @Test
    public void doQuerySkuGivesTheCatalogueProductsOfTheTypeAsked() throws Exception {
        // Asks for vip_month and gold as subs, then for vip_month as inapp. Only vip_month comes
        // back for the first query, with its whole catalogue JSON, and the second query answers
        // 400, so a product is matched on its id together with its type.
        List<String> lines = run(INIT + "['" + PAY + "','doQuerySku',{'subs':['vip_month','gold']}],['" + PAY + "','doQuerySku',{'inapp':['vip_month']}]]");
        assertPrinted(lines, "GooglePayModule.doQuerySku", "GooglePayModule.doQuerySku {'code':200,'list':[{'originalJson':'{\\'productId\\':\\'vip_month\\',"
                        + "\\'type\\':\\'subs\\',\\'title\\':\\'VIP, monthly\\',\\'price\\':\\'$4.99\\',\\'price_amount_micros\\':4990000,"
                        + "\\'price_currency_code\\':\\'USD\\',\\'subscriptionPeriod\\':\\'P1M\\'}','sku':'vip_month','type':'subs'}]}",
                "GooglePayModule.doQuerySku {'code':400}");
    }

    @Test
    public void doPayAndDoPayAllLaunchTheFlowWhichEndsUnpaid() throws Exception {
        List<String> lines = run(INIT + "['" + PAY + "','doPay',{'originalJson':'" + COINS + "'}],"
                + "['" + PAY + "','doPayAll',{'sku':" + COINS + ",'accountId':'acc-1','profileId':'prof-1'}]]");
        // doPay passes no account or profile, so its launch is logged with both null, while
        // doPayAll forwards acc-1 and prof-1.
        assertPrinted(lines, "log BillingClient: launch", "log BillingClient: launchBillingFlow " + COINS + " accountId=null profileId=null",
                "log BillingClient: launchBillingFlow " + COINS + " accountId=acc-1 profileId=prof-1");
        // Nothing in this test completes a purchase, so both launches are expected to end with 400
        // 'data error!'.
        assertPrinted(lines, "GooglePayModule.doPay", "GooglePayModule.doPay {'code':400,'msg':'data error!'}",
                "GooglePayModule.doPayAll {'code':400,'msg':'data error!'}");
    }

    @Test
    public void doPayAndDoPayAllRefuseMissingOrUnreadableDetails() throws Exception {
        List<String> lines = run(INIT + "['" + PAY + "','doPay',{'originalJson':''}],['" + PAY + "','doPayAll',{'accountId':'acc-1'}],"
                + "['" + PAY + "','doPay',{'originalJson':'coins'}]]");
        // An empty originalJson, a doPayAll with no sku, and text that is not JSON are each
        // refused with 400 and a message of their own; the last message is the JSON parser's
        // exception text.
        assertPrinted(lines, "GooglePayModule.doPay", "GooglePayModule.doPay {'code':400,'msg':'data error.'}",
                "GooglePayModule.doPayAll {'code':400,'msg':'sku is null, data error.'}",
                "GooglePayModule.doPay {'code':400,'msg':'Value coins of type java.lang.String cannot be converted to JSONObject'}");
        // No lines are listed after the prefix, so none of the refused calls may reach the billing
        // client.
        assertPrinted(lines, "log BillingClient");
    }

    @Test
    public void aPaidPurchaseIsHandedToThePayCallback() throws Exception {
        run(INIT + "['" + PAY + "','doPay',{'originalJson':'" + COINS + "'}]]");
        // The private purchasesUpdatedListener is reached by reflection on the module instance
        // that run created, and it is fed an OK result holding one purchase.
        Field listener = GooglePayModule.class.getDeclaredField("purchasesUpdatedListener");
        listener.setAccessible(true);
        ((PurchasesUpdatedListener) listener.get(host.module(PAY))).onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                List.of(new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", "signature")));
        // A run with no steps only settles and reports, which collects the doPay answer that the
        // listener call produced.
        assertPrinted(run("[]"), "GooglePayModule.", "GooglePayModule.doPay {'code':200,'data':[{'acknowledged':false,'purchaseState':1,'purchaseToken':'token-1'}]}");
    }

    @Test
    public void doQueryPurchasesFindsNothingOwned() throws Exception {
        // With nothing owned, the answer is 200 with the OK billing result, responseCode 0, and no
        // purchase list.
        assertPrinted(run(INIT + "['" + PAY + "','doQueryPurchases',{'skuType':'inapp'}]]"), "GooglePayModule.doQuery",
                "GooglePayModule.doQueryPurchases {'billingResult':{'debugMessage':'','responseCode':0},'code':200}");
    }

    @Test
    public void doAcknowledgePurchaseAcknowledgesOnlyAPurchasedSignedPurchase() throws Exception {
        String ack = "['" + PAY + "','doAcknowledgePurchase',";
        // Four acknowledgements: a purchased (state 0) and signed purchase, a purchase in state 2,
        // one with no signature, and one with no original. Only the first reaches
        // acknowledgePurchase, and the other three answer 400.
        List<String> lines = run(INIT + ack + "{'original':{'purchaseState':0,'acknowledged':false,'purchaseToken':'token-1'},'signature':'sig'}],"
                + ack + "{'original':{'purchaseState':2,'purchaseToken':'token-2'},'signature':'sig'}],"
                + ack + "{'original':{'purchaseState':0,'purchaseToken':'token-3'}}]," + ack + "{'signature':'sig'}]]");
        assertPrinted(lines, "log BillingClient: ack", "log BillingClient: acknowledgePurchase token-1");
        // The prefix also matches the doInit answer, so that answer is listed first.
        assertPrinted(lines, "GooglePayModule.", "GooglePayModule.doInit {'code':200,'msg':''}",
                "GooglePayModule.doAcknowledgePurchase {'code':200,'msg':''}", "GooglePayModule.doAcknowledgePurchase {'code':400,'msg':'data error!'}",
                "GooglePayModule.doAcknowledgePurchase {'code':400,'msg':'data error!'}", "GooglePayModule.doAcknowledgePurchase {'code':400,'msg':'data error!'}");
    }

    @Test
    public void doConsumeAnswersAfterTheConsumeRequest() throws Exception {
        // doConsume is expected to log consumeAsync with the given token and then answer 200.
        List<String> lines = run(INIT + "['" + PAY + "','doConsume',{'purchaseToken':'token-1'}]]");
        assertPrinted(lines, "log BillingClient: consume", "log BillingClient: consumeAsync token-1");
        assertPrinted(lines, "GooglePayModule.doConsume", "GooglePayModule.doConsume {'code':200,'msg':''}");
    }
}
