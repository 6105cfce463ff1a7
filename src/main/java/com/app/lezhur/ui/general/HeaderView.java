/*
 * Title bar that combines a back button, a left and a centred title, left and right button rows
 * and a bottom line, all inflated from one layout. The back button asks the optional
 * OnBackListener first and otherwise presses back on the app's top activity. The add methods put
 * buttons into the two rows. onMeasure measures twice so that the centred title can be capped to
 * the space the side areas leave free.
 */
package com.app.lezhur.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.ui.utils.UiUtils;

/**
 * 标题栏控件。默认情况下包含1个返回按钮，1个居中文字标题
 */
public class HeaderView extends FrameLayout {
	public HeaderView(Context context) {
		this(context, null);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.general__header_view, this);

		// holds view.
		mRootView = findViewById(R.id.general__header_view__root);
		mBackView = (TextView) findViewById(R.id.general__header_view__back);
		mLeftButtonsView = (LinearLayout) findViewById(R.id.general__header_view__left_buttons);
		mRightButtonsView = (LinearLayout) findViewById(R.id.general__header_view__right_buttons);
		mLeftTitleView = (TextView) findViewById(R.id.general__header_view__left_title);
		mCenterTitleView = (TextView) findViewById(R.id.general__header_view__center_title);
		mBackView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View backView) {
						// A listener that returns true has handled back itself. With no listener,
						// or one that returns false, the top activity gets onBackPressed unless it
						// is already finishing.
						if (mOnBackListener == null || !mOnBackListener.onBack()) {
							Activity topActivity = LeZhurApp.get().getTopActivity();
							if (topActivity != null && !topActivity.isFinishing()) {
								topActivity.onBackPressed();
							}
						}
					}
				});

		// initial from style.
		TypedArray array = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.background });
		if (!array.hasValue(0)) {
			setBackgroundColor(0xffffffff);
		}
		array.recycle();
		setBackgroundColor(0xffffffff);

		mBottomLine = findViewById(R.id.general__header_view__bottom_line);
	}

	/**
	 * Needs layout params to be present already, for example from inflation or from being added to
	 * a parent. The inner root gets the same height only for values of zero or more, because
	 * MATCH_PARENT and WRAP_CONTENT are negative and the root keeps its own setting in those
	 * cases.
	 */
	public void setHeight(int pixelHeight) {
		ViewGroup.LayoutParams lParams = getLayoutParams();
		lParams.height = pixelHeight;
		setLayoutParams(lParams);
		if (pixelHeight >= 0) {
			lParams = mRootView.getLayoutParams();
			lParams.height = pixelHeight;
			mRootView.setLayoutParams(lParams);
		}
	}

	public boolean getHasBackButton() {
		return mBackView.getVisibility() == View.VISIBLE;
	}

	public void setHasBackButton(boolean hasBackButton) {
		mBackView.setVisibility(hasBackButton ? View.VISIBLE : View.GONE);

		// Without a back button the panel gets a 15dp left inset. The other sides reuse this
		// view's own padding.
		int leftPadding = hasBackButton ? 0 : UiUtils.dip2px(getContext(), 15);
		findViewById(R.id.general__header_view__panel).setPadding(leftPadding,
				getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	public void setBackButtonImage(int image) {
		mBackView.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(image), null, null, null);
	}

	public void setOnBackListener(OnBackListener l) {
		mOnBackListener = l;
	}

	public void setLeftTitle(int title) {
		mLeftTitleView.setText(title);
	}

	public void setLeftTitle(String title) {
		mLeftTitleView.setText(title);
	}

	public void setCenterTitle(int title) {
		mCenterTitleView.setText(title);
	}

	public void setCenterTitle(String title) {
		mCenterTitleView.setText(title);
	}

	public void setTitleTextColor(int color) {
		mLeftTitleView.setTextColor(color);
		mCenterTitleView.setTextColor(color);
	}

	/**
	 * Applies only to the left title, and the size is read as raw pixels.
	 */
	public void setTitleTextSize(float size) {
		mLeftTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void addLeftButtonView(View buttonView) {
		mLeftButtonsView.addView(buttonView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public TextView addLeftButtonView(String title) {
		TextView titleView = genButtonView(getContext(), title);
		mLeftButtonsView.addView(titleView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return titleView;
	}

	public void addRightButtonView(View buttonView) {
		// Inserting at index 0 puts each new button to the left of the ones already in the row.
		// Adding A and then B shows B, A.
		mRightButtonsView.addView(buttonView, 0,
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public ImageView addRightButtonView(Drawable drawable) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(drawable);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		mRightButtonsView.addView(imageView, 0, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return imageView;
	}

	public TextView addRightButtonView(String title) {
		TextView titleView = genButtonView(getContext(), title);
		mRightButtonsView.addView(titleView, 0, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return titleView;
	}

	public void clearRightButtonView() {
		mRightButtonsView.removeAllViews();
	}

	public void setBottomLineColor(int color) {
		// Setting either the colour or the height also makes the bottom line visible.
		mBottomLine.setVisibility(View.VISIBLE);
		mBottomLine.setBackgroundColor(color);
	}

	public void setBottomLineHeight(int value) {
		mBottomLine.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams params = mBottomLine.getLayoutParams();
		params.height = value;
		mBottomLine.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass exists only to learn the measured widths of the back button and the
		// button rows.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// max title width is determined by width of back button and left-right buttons.
		int leftWidth = 0;
		if (mBackView.getVisibility() != View.GONE) {
			leftWidth += mBackView.getMeasuredWidth();
		}
		leftWidth += mLeftButtonsView.getMeasuredWidth();

		int rightWidth = mRightButtonsView.getMeasuredWidth();
		// Reserves the wider side on both sides so that a centred title cannot run into either
		// one. With width 720, back 100 and left buttons 60 (160), and right 200, the cap is 720 -
		// 2*200 = 320.
		int maxAllowedTitleWidth = getMeasuredWidth()
				- Math.max(leftWidth, rightWidth) * 2;
		mCenterTitleView.setMaxWidth(maxAllowedTitleWidth);

		// Measures again so the new maximum title width takes effect in this layout pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Builds a text button with 14dp text in the shared pink colour and 15dp of padding on each
	 * side.
	 */
	private TextView genButtonView(Context context, String title) {
		TextView titleView = new TextView(getContext());
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		titleView.setTextColor(getResources().getColor(
				R.color.general__shared__fe6497));
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);

		int margin = UiUtils.dip2px(getContext(), 15);
		titleView.setPadding(margin, 0, margin, 0);
		return titleView;
	}

	private final View mRootView;
	private final TextView mBackView;
	private final LinearLayout mLeftButtonsView;
	private final LinearLayout mRightButtonsView;
	private final TextView mLeftTitleView;
	private final TextView mCenterTitleView;
	private OnBackListener mOnBackListener = null;
	private final View mBottomLine;

	public static interface OnBackListener {
		/**
		 * 
		 * @return true if the event is handled. False means this event is not
		 *         processed.
		 */
		boolean onBack();
	}
}
