package com.app.lezhur.ui.order;

import static org.junit.Assert.assertEquals;

import com.app.lezhur.domain.Order;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What each side may do with an order in each state, as the detail page reads it from the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlagsTest {

	@Test
	public void eachStateGivesEachSideItsActions() throws Exception {
		// status, then for the customer: pay, refund, 确认完成; for the seller: 确认接单, 同意退款
		Object[][] rules = {
				{ "unpaid", true, false, 0, 0, false },
				{ "paid", false, true, -1, 1, false },
				{ "accepted", false, true, 1, 0, false },
				{ "done", false, false, 0, 0, false },
				{ "refunding", false, false, 0, 0, true },
				{ "refunded", false, false, 0, 0, false } };
		for (Object[] rule : rules) {
			Order customer = new Order(new JSONObject().put("status", rule[0]).put("is_seller", 0));
			String status = (String) rule[0];
			assertEquals(status, rule[1], customer.canPay());
			assertEquals(status, rule[2], customer.canRefund());
			assertEquals(status, rule[3], customer.getCustomAction());
			assertEquals(status, false, customer.showSellerAction() || customer.canRefundApproved());
			Order seller = new Order(new JSONObject().put("status", rule[0]).put("is_seller", 1));
			assertEquals(status, true, seller.showSellerAction());
			assertEquals(status, rule[4], seller.getSellerAction());
			assertEquals(status, rule[5], seller.canRefundApproved());
			assertEquals(status, false, seller.canPay() || seller.canRefund());
		}
	}
}
