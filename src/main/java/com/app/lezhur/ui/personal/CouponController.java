/*
 * Shows a coupon list as a picker. When a coupon is clicked, it is checked for validity and
 * against the caller's product price, passed back through the listener, and then the page goes
 * back.
 */
package com.app.lezhur.ui.personal;

import android.widget.Toast;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Coupon;

public class CouponController extends LzSubController {
	public interface SelcectCouponListener {
		float getProductPrice();

		void onCouponSelected(Coupon coupon);
	}

	public CouponController(ManagedContextBase mumContext, final SelcectCouponListener l) {
		super(mumContext);
		final CouponView view = new CouponView(getContext()) {
			@Override
			protected void onListItemClick(Coupon t) {
				// With a null listener, clicks do nothing.
				if (l != null) {
					if (!t.canUse()) {
						Toast.makeText(getContext(), "此抵金卷已过期！",Toast.LENGTH_LONG).show();
					} else if (Float.compare(l.getProductPrice(), t.getBeginPrice()) < 0) {
						Toast.makeText(getContext(), "此抵金卷最低消费为"+t.getBeginPrice()+"元！",Toast.LENGTH_LONG).show();
					} else {
						l.onCouponSelected(t);
						LeZhurApp.get().getTopActivity().onBackPressed();
					}
				}
			}
		};
		setContentView(view);
	}
}
