/*
 * Drives the demo's pay, logout and exit flows through the DemoPlayer helpers against the shared
 * PlatformServer. Each test starts MainActivity and clicks views by id or by SDK view name. It
 * follows every newly started activity with next, then checks toasts, finishing state or the
 * events the server received. The paid and unpaid paths share tradeNo, which reads the order
 * number from the URL the pay page's WebView loaded. They also share leave, which closes that page
 * and hands its result to the recharge screen. Asynchronous outcomes are awaited with Waits.until.
 */
package com.ellarel.demo;

import static com.ellarel.demo.DemoPlayer.click;
import static com.ellarel.demo.DemoPlayer.find;
import static com.ellarel.demo.DemoPlayer.logIn;
import static com.ellarel.demo.DemoPlayer.next;
import static com.ellarel.demo.DemoPlayer.start;
import static com.ellarel.demo.DemoPlayer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellarel.sdk.Waits;
import com.ellarel.sdk.demo.R;
import com.ellarel.stubs.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayAndExitTest {

    @Test
    public void chargeBeforeLoginAsksToLogIn() {
        MainActivity main = start();
        click(main, R.id.btn_charge);
        assertEquals("请登陆...", ShadowToast.getTextOfLatestToast());
        // started returning null shows that no screen was launched, because no user is logged in.
        assertNull(started(main));
    }

    @Test
    public void paidOrderIsReportedWithItsTradeNumber() throws Exception {
        MainActivity main = start();
        String name = logIn(main);
        ((TextView) main.findViewById(R.id.et_amount)).setText("19.99");
        // The amount has to be in the field before charge is clicked, because that click is what
        // carries it to the recharge screen.
        click(main, R.id.btn_charge);

        Activity recharge = next(main);
        // the typed yuan become 1999 fen, not 1998
        assertEquals("￥19.99", ((TextView) find(recharge, "tv_amount")).getText().toString());
        assertEquals(name, ((TextView) find(recharge, "tv_username")).getText().toString());
        ListView platforms = (ListView) find(recharge, "gv_pay");
        // Exactly two platforms are listed, and the one at position 0 is clicked, so the server's
        // pay event must name that platform.
        assertEquals(2, platforms.getAdapter().getCount());
        assertEquals("alipay", platforms.getAdapter().getItem(0));
        shadowOf(platforms).performItemClick(0);

        Activity page = next(recharge);
        String tradeNo = tradeNo(page);
        PlatformServer server = PlatformServer.shared();
        // The order is marked paid on the server before the page is left, so the recharge screen's
        // check finds it paid; markPaid must report true for this trade number.
        assertTrue(server.markPaid(tradeNo));
        leave(page, recharge);
        // The toast must carry the same trade number read from the page URL, which ties the report
        // to this order.
        Waits.until(() -> ("支付成功：" + tradeNo).equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the server must get a pay event with this order id, the chosen
        // platform and the amount exactly as typed.
        Waits.until(() -> server.events().stream().anyMatch(e -> "pay".equals(e.get("do"))
                && tradeNo.equals(e.get("order_id")) && "alipay".equals(e.get("pay_platform")) && "19.99".equals(e.get("amount"))));
    }

    @Test
    public void unpaidOrderIsReportedAsWaitingForPayment() throws Exception {
        MainActivity main = start();
        logIn(main);
        click(main, R.id.btn_charge);
        Activity recharge = next(main);
        // Position 1 is picked and the order is never marked paid, so the check after leaving
        // finds it unpaid.
        shadowOf((ListView) find(recharge, "gv_pay")).performItemClick(1);
        Activity page = next(recharge);
        // Called only for its assertion that the pay page loaded an order URL from the server; the
        // number itself is not needed.
        tradeNo(page);
        leave(page, recharge);
        Waits.until(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        // After reporting the unpaid order, the recharge screen finishes itself.
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void closingTheRechargeScreenCancelsThePayment() {
        MainActivity main = start();
        logIn(main);
        click(main, R.id.btn_charge);
        Activity recharge = next(main);
        // Closing the recharge screen before choosing a platform gives the cancel toast, which
        // arrives asynchronously.
        click(recharge, "img_btn_close");
        Waits.until(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutIsReportedAndChargeThenAsksToLogIn() {
        MainActivity main = start();
        logIn(main);
        click(main, R.id.btn_logout);
        assertEquals("退出账户成功", ShadowToast.getTextOfLatestToast());
        // After logout, charging behaves exactly as before any login.
        click(main, R.id.btn_charge);
        assertEquals("请登陆...", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }

    @Test
    public void exitOnTheExitScreenClosesTheDemo() {
        MainActivity main = start();
        click(main, R.id.btn_quit);
        Activity exit = next(main);
        click(exit, "btn_exit");
        // Confirming exit finishes the exit screen at once; the main activity finishes later,
        // hence the wait.
        assertTrue(exit.isFinishing());
        Waits.until(main::isFinishing);
    }

    @Test
    public void backThenCancelKeepsTheDemo() {
        MainActivity main = start();
        // A back-key press on the main screen starts the exit screen, picked up by next.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Activity exit = next(main);
        click(exit, "btn_cancle");
        Waits.until(() -> "退出失败".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling shows its toast asynchronously and must leave the demo running.
        assertFalse(main.isFinishing());
    }

    /** The trade number of the order whose stand-in page the pay screen loads. */
    private static String tradeNo(Activity page) throws Exception {
        // The URL has the form baseUrl/pay/page?trade_no=N, and everything after the prefix is the
        // trade number; for example, a URL ending "?trade_no=T1" gives "T1". The assert message
        // prints the URL if the prefix differs.
        String url = shadowOf((WebView) find(page, "wv")).getLastLoadedUrl();
        String orderPage = PlatformServer.shared().baseUrl() + "/pay/page?trade_no=";
        assertTrue(url, url.startsWith(orderPage));
        return url.substring(orderPage.length());
    }

    /** Closes the pay page and returns to the recharge screen, which then checks the order. */
    private static void leave(Activity page, Activity recharge) {
        click(page, "img_btn_close");
        assertTrue(page.isFinishing());
        // The test itself hands RESULT_CANCELED with the page's intent to the recharge screen, and
        // receiving this result is what makes that screen check the order.
        shadowOf(recharge).receiveResult(page.getIntent(), Activity.RESULT_CANCELED, null);
    }
}
