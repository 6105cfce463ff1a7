/*
 * Builds a bottom-anchored dialog from one inflated layout with areas for a title, a prompt, a row
 * of checkboxes, a row of buttons and a free extra-content slot. Buttons and checkboxes are each
 * wrapped in a FrameLayout kept in one of two lists. The position in a list is the index that add
 * methods return, that getters take and that click and check callbacks report. Each event first
 * calls an overridable hook, then the optional listener. Index-based getters read the first child
 * of the stored frame, so they depend on the wrapping done by the new*FrameView helpers.
 */
package com.app.lezhur.ui.general;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.ui.common.TopLevelDialog;
import com.app.ui.utils.UiUtils;

import java.util.ArrayList;

public class CommonDialog extends TopLevelDialog {

	private final TextView mTitleView;
	private final TextView mPromptView;
	private final ViewGroup mCheckFrameView;
	private final ViewGroup mButtonFrameView;
	private final ViewGroup mExtraContentFrameView;
	private final View mContentView;

	/**
	 * Gap in dp placed to the left of every button after the first.
	 */
	private final static int BUTTON_MARGIN = 15; // 按钮间距
	/**
	 * Gap in dp above every checkbox after the first; at 0 the checkboxes sit flush.
	 */
	private final static int CHECK_MARGIN = 0;	 // Checkbox间距
	
	/**
	 * Entries are only appended, so an index returned once stays valid for that view.
	 */
	private final ArrayList<FrameLayout> mCheckFrameList    = new ArrayList<FrameLayout>();
	private final ArrayList<FrameLayout> mButtonFrameList   = new ArrayList<FrameLayout>();
	private OnCheckStateChangedListener  mOnCheckStateChangedListener  = null;
	private OnButtonClickedListener      mOnButtonClickedListener = null;

	public CommonDialog(Context context) {
		super(context, R.style.general__shared__common_dialog);
		mContentView = LayoutInflater.from(context).inflate(R.layout.general__common_dialog_view, null);
		// The layout is set before the findViewById calls below, since those look up views inside
		// this content.
		setContentView(mContentView);

		mTitleView = (TextView) findViewById(R.id.general__common_dialog_view__title);
		mPromptView = (TextView) findViewById(R.id.general__common_dialog_view__prompt);
		mCheckFrameView = (ViewGroup) findViewById(R.id.general__common_dialog_view__check_frame);
		mButtonFrameView = (ViewGroup) findViewById(R.id.general__common_dialog_view__button_frame);
		mExtraContentFrameView = (ViewGroup) findViewById(R.id.general__common_dialog_view__extra_content_frame);

		// Window size is set here, so a subclass calling getWindow().setLayout after super()
		// overrides it.
		setWindowAttr();
		setCanceledOnTouchOutside(true);
	}

	public void setOnCheckStateChangedListener(OnCheckStateChangedListener listener) {
		mOnCheckStateChangedListener = listener;
	}

	public void setOnButtonClickedListener(OnButtonClickedListener listener) {
		mOnButtonClickedListener = listener;
	}

	@Override
	public void setTitle(int titleId) {
		// A resource id of 0 means no title: text is cleared and the view becomes GONE.
		mTitleView.setText(titleId == 0 ? "" : getContext().getText(titleId));
		mTitleView.setVisibility((titleId == 0) ? View.GONE : View.VISIBLE);
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
		// Null or empty text hides the title view.
		mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 如果不想显示xml文件中配置的字体，可以使用这个
	 */
	public void setTitle(Drawable drawable) {
		mTitleView.setBackgroundDrawable(drawable);
		// Two spaces count as non-empty text, so the view stays VISIBLE and the drawable shows as
		// its background.
		setTitle("  ");
	}

	public void setPrompt(int promptId) {
		mPromptView.setText(promptId == 0 ? "" : getContext().getText(promptId));
		mPromptView.setVisibility((promptId == 0) ? View.GONE : View.VISIBLE);
	}

	public void setPrompt(String prompt) {
		mPromptView.setText(prompt);
		mPromptView.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
	}

	public int addButtonView(int textId) {
		return addButtonView(getContext().getString(textId));
	}

	public int addButtonView(String text) {
		View btnView = newButtonView(text);
		FrameLayout btnFrameView = newButtonFrameView(btnView);

		// The button row only appears once a first button is added.
		if (mButtonFrameView.getVisibility() != View.VISIBLE) {
			mButtonFrameView.setVisibility(View.VISIBLE);
		}
		// Weight 1 on every frame makes the buttons share the row width equally.
		mButtonFrameView.addView(btnFrameView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mButtonFrameList.add(btnFrameView);

		// Example: the first call returns 0 with no margin; the second returns 1 and gets a left
		// margin of 15dp converted to pixels.
		if (mButtonFrameList.size() > 1) {
			((ViewGroup.MarginLayoutParams) btnFrameView.getLayoutParams()).leftMargin = UiUtils
					.dip2px(getContext(), BUTTON_MARGIN);
		}
		return mButtonFrameList.size() - 1;
	}

	public int addCheckBoxView(int textId) {
		return addCheckBoxView(getContext().getString(textId));
	}

	public int addCheckBoxView(String text) {
		View chkView = newCheckBoxView(text);
		FrameLayout chkFrameView = newCheckFrameView(chkView);
		// Unlike the button row, the checkbox row is made visible on every call.
		mCheckFrameView.setVisibility(View.VISIBLE);
		mCheckFrameView.addView(chkFrameView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mCheckFrameList.add(chkFrameView);

		if (mCheckFrameList.size() > 1) {
			((ViewGroup.MarginLayoutParams) chkFrameView.getLayoutParams()).topMargin = UiUtils
					.dip2px(getContext(), CHECK_MARGIN);
		}
		return mCheckFrameList.size() - 1;
	}

	public void setButtonText(int btnIndex, int textId) {
		getButton(btnIndex).setText(textId);
	}

	public void setButtonText(int btnIndex, String text) {
		getButton(btnIndex).setText(text);
	}

	public void setCheckBoxText(int chkIndex, String text) {
		getCheckBox(chkIndex).setText(text);
	}

	public void setExtraContentResource(int resId) {
		setExtraContentView(LayoutInflater.from(getContext()).inflate(resId, null));
	}

	public void setExtraContentView(View extraContentView) {
		setExtraContentView(extraContentView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void setExtraContentView(View extraContentView,
			FrameLayout.LayoutParams lp) {
		// Existing content is removed first, so each call replaces rather than adds; null leaves
		// the slot empty and GONE.
		mExtraContentFrameView.removeAllViews();
		if (extraContentView != null) {
			mExtraContentFrameView.addView(extraContentView, lp);
			mExtraContentFrameView.setVisibility(View.VISIBLE);
		} else {
			mExtraContentFrameView.setVisibility(View.GONE);
		}
	}

	public void setChecked(int chkIndex, boolean checked) {
		getCheckBox(chkIndex).setChecked(checked);
	}

	public boolean isChecked(int chkIndex) {
		return getCheckBox(chkIndex).isChecked();
	}

	protected View getContentView() {
		return mContentView;
	}

	protected TextView getButton(int btnIndex) {
		// Reads the first child of the stored frame, the view built by newButtonView; an index
		// outside the list throws IndexOutOfBoundsException from ArrayList.get.
		return (TextView) mButtonFrameList.get(btnIndex).getChildAt(0);
	}

	/**
	 * Empty hook for subclasses; it runs before the listener for the same change.
	 */
	protected void onCheckStateChanged(int chkIndex) {
	}

	protected void onButtonClicked(int btnIndex) {
	}

	@Override
	public void dismiss() {
		// Dismissal happens only while the app reports a top activity that is not finishing;
		// otherwise the call does nothing.
		Activity activity = LeZhurApp.get().getTopActivity();
		if (activity != null && !activity.isFinishing()) {
			super.dismiss();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	private void setWindowAttr() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.general__shared__spirt_dialog_animation);

		WindowManager.LayoutParams wl = window.getAttributes();
		// Bottom gravity with full width and content height anchors the dialog to the screen
		// bottom.
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		getContentView().setBackgroundResource(R.drawable.general__shared__menu_bg);
	}

	/*
	 * 添加Checkbox的公共布局方法
	 */
	private FrameLayout newCheckFrameView(View chkView) {
		FrameLayout chkFrameView = new FrameLayout(getContext());
		chkFrameView.addView(chkView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return chkFrameView;
	}

	private View newCheckBoxView(String text) {
		CheckBox chkView = (CheckBox) LayoutInflater.from(getContext()).inflate(
				R.layout.general__common_check_box_view, null);
		chkView.setText(text);
		chkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The index is found by scanning mCheckFrameList at event time, so it is this
				// checkbox's add-order position.
				int chkIndex = getCheckIndex(buttonView);
				onCheckStateChanged(chkIndex);
				if (mOnCheckStateChangedListener != null) {
					mOnCheckStateChangedListener.onCheckStateChanged(chkIndex);
				}
			}
		});
		return chkView;
	}

	private int getCheckIndex(View chkView) {
		// Identity comparison over every stored checkbox; -1 when the view is in no stored frame.
		for (int n=0; n<mCheckFrameList.size(); n++) {
			if (getCheckBox(n) == chkView) {
				return n;
			}
		}
		return -1;
	}

	private CheckBox getCheckBox(int chkIndex) {
		return (CheckBox) mCheckFrameList.get(chkIndex).getChildAt(0);
	}
	
	/*
	 * 提供给添加button的公共布局方法
	 */
	private FrameLayout newButtonFrameView(View btnView) {
		FrameLayout btnFrameView = new FrameLayout(getContext());
		// The button fills its frame's width and is centered, so the frame's weight sets how wide
		// the button is.
		btnFrameView.addView(btnView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		return btnFrameView;
	}

	private View newButtonView(String text) {
		TextView btnView = (TextView) LayoutInflater.from(getContext()).inflate(
				R.layout.general__common_button_view, null);
		btnView.setText(text);
		btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks up the index at click time, giving the add-order position passed to both
				// the hook and the listener.
				int btnIndex = getButtonIndex(v);
				onButtonClicked(btnIndex);
				if (mOnButtonClickedListener != null) {
					mOnButtonClickedListener.onButtonClicked(btnIndex);
				}
			}
		});
		return btnView;
	}

	private int getButtonIndex(View btnView) {
		// Identity comparison over every stored button; -1 when the view is in no stored frame.
		for (int n=0; n<mButtonFrameList.size(); n++) {
			if (getButton(n) == btnView) {
				return n;
			}
		}
		return -1;
	}

	
	/**
	 * Receives the add-order index of the checkbox whose checked state changed.
	 */
	public interface OnCheckStateChangedListener {
		public void onCheckStateChanged(int chkIndex);
	}
	
	/**
	 * Receives the add-order index of the clicked button.
	 */
	public interface OnButtonClickedListener {
		public void onButtonClicked(int btnIndex);
	}
}
