package pay;

import android.app.Activity;

import com.app.ui.sys.MainThread;

/**
 * Stand-in for the payment service that takes the charge the server prepares for an order (WeChat
 * or Alipay through a payment gateway). Billing is not part of this build: the stand-in takes the
 * charge and always answers that nothing was paid.
 */
public class PayService {

	public interface PayListener {
		void onPayFinished(boolean paid);
	}

	private static PayService sService = new PayService();

	public static PayService get() {
		return sService;
	}

	/**
	 * Answers on the main thread, later, as a payment screen would.
	 */
	public void pay(Activity activity, String charge, final PayListener listener) {
		MainThread.runLater(new Runnable() {
			@Override
			public void run() {
				listener.onPayFinished(false);
			}
		});
	}
}
