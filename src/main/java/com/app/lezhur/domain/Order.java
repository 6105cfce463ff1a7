package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A booked service. Its status, and whether the viewer is its seller, decide what each side may do:
 * unpaid: the customer pays; paid: the seller accepts; accepted: the customer confirms it done;
 * the customer may ask a refund from paid until done, and the seller approves it.
 */
public class Order {
	private String mPayId;
	private String mOrderId;
	private float mRealPrice;
	private String mStatus;
	private boolean mIsSeller;
	private long mOrderTime;
	private long mServiceTime;
	private String mServiceAddr;
	private String mMemo;
	private MzService mMzService;
	private Dresser mSeller;
	private Dresser mCustomer;

	public Order(JSONObject jsonData) throws Exception {
		mPayId = jsonData.optString("id", "");
		mOrderId = jsonData.optString("order_no", "");
		mRealPrice = (float) jsonData.optDouble("real_price", 0d) / 100;
		mStatus = jsonData.optString("status", "");
		mIsSeller = jsonData.optInt("is_seller", 0) == 1;
		mOrderTime = jsonData.optLong("z_t", 0l);
		mServiceTime = jsonData.optLong("schedule_time", 0l);
		mServiceAddr = jsonData.optString("address", "");
		mMemo = jsonData.optString("memo", "");
		mMzService = new MzService(jsonData.optJSONObject("fuwu"));
		mSeller = new Dresser(jsonData.optJSONObject("seller"));
		mCustomer = new Dresser(jsonData.optJSONObject("customer"));
	}

	/**
	 * The id every order call sends.
	 */
	public String getPayId() {
		return mPayId;
	}

	/**
	 * The order number shown to the user.
	 */
	public String getOrderId() {
		return mOrderId;
	}

	public float getRealPrice() {
		return mRealPrice;
	}

	public String getDisplayStatus() {
		if (mStatus.equals("unpaid")) {
			return "待付款";
		} else if (mStatus.equals("paid")) {
			return "待接单";
		} else if (mStatus.equals("accepted")) {
			return "已接单";
		} else if (mStatus.equals("done")) {
			return "已完成";
		} else if (mStatus.equals("refunding")) {
			return "退款中";
		} else if (mStatus.equals("refunded")) {
			return "已退款";
		}
		return mStatus;
	}

	public long getOrderTime() {
		return mOrderTime;
	}

	public long getServiceTime() {
		return mServiceTime;
	}

	public String getServiceAddr() {
		return mServiceAddr;
	}

	public String getMemo() {
		return mMemo;
	}

	public MzService getMzService() {
		return mMzService;
	}

	public Dresser getSeller() {
		return mSeller;
	}

	public Dresser getCustomer() {
		return mCustomer;
	}

	/**
	 * True when the viewer is the seller.
	 */
	public boolean showSellerAction() {
		return mIsSeller;
	}

	/**
	 * 1: the seller may accept the order; 0: nothing to do.
	 */
	public int getSellerAction() {
		return mStatus.equals("paid") ? 1 : 0;
	}

	/**
	 * 1: the customer may confirm the service done; -1: not yet (the seller has not accepted); 0:
	 * nothing to do.
	 */
	public int getCustomAction() {
		if (mStatus.equals("accepted")) {
			return 1;
		}
		return mStatus.equals("paid") ? -1 : 0;
	}

	public boolean canPay() {
		return !mIsSeller && mStatus.equals("unpaid");
	}

	public boolean canRefund() {
		return !mIsSeller && (mStatus.equals("paid") || mStatus.equals("accepted"));
	}

	public boolean canRefundApproved() {
		return mIsSeller && mStatus.equals("refunding");
	}
}
