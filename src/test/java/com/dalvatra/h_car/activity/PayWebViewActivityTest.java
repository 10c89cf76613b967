/*
 * Checks where the web pay page sends the user. The page loads Alipay's page with the order id as
 * trade number, and the address it is sent to decides the next screen. The success address makes
 * the app ask the server, so it leads to the fail screen until the server marks the order paid and
 * to the success screen afterwards. The fail address leads to the fail screen.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayWebViewActivityTest extends ServerTestBase {

	/** Opens the pay page for the order, lets the page go to the address and returns the next screen. */
	private static Intent payPageGoesTo(Intent fromPay, String url) {
		PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, fromPay).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_pay);
		// The address goes straight to the page's WebViewClient, so no web content is needed to
		// reach the redirect handling.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		// Each call builds a new page from the same intent, because the previous one has finished.
		waitFor(page::isFinishing);
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void successAddressAsksTheServerAndFailAddressFails() {
		logIn("13800138000");
		Intent pay = OrderFormActivityTest.placeOrder();
		String orderId = pay.getStringExtra("orderID");
		Intent fromPay = new Intent().putExtra("BUTTON_NUM", 0).putExtra("orderID", orderId)
				.putExtra("model", pay.getStringExtra("model"));
		PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, fromPay).setup().get();
		String loaded = shadowOf((WebView) page.findViewById(R.id.wv_pay)).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("https://app.carrental.example/payment/alipay/alipayapi.php?"));
		assertTrue(loaded, loaded.contains("WIDout_trade_no=" + orderId + "&"));

		String success = "http://app.carrental.example/payment.php?paid=yes&id=" + orderId;
		Intent next = payPageGoesTo(fromPay, success);
		assertEquals(PayFailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderId"));

		server.markPaid(orderId);
		next = payPageGoesTo(fromPay, success);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderId"));
		assertEquals("Aventador LP700-4", next.getStringExtra("model"));

		next = payPageGoesTo(fromPay, "http://app.carrental.example/html/fail.html");
		assertEquals(PayFailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderId"));
	}
}
