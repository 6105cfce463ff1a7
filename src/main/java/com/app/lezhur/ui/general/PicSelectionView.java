package com.app.lezhur.ui.general;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.LeZhurApp;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.LinearScrollView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * A row of picture thumbnails, remote URLs and picked files alike, ended by an add cell that asks
 * the activity for an image.
 */
public class PicSelectionView extends LinearScrollView implements LeZhurActivity.ImageFindListener {
	private final LinkedList<String> mPicUries = new LinkedList<String>();

	public PicSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		TextView addView = new TextView(context);
		addView.setBackgroundResource(R.drawable.general__share__add);
		addView.setGravity(Gravity.CENTER);
		addView.setText("添加");
		addView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LeZhurActivity activity = (LeZhurActivity) LeZhurApp.get().getTopActivity();
				activity.doFindImage(PicSelectionView.this);
			}
		});
		addView(addView, newCellParams());
	}

	/**
	 * The http URLs and file paths of the pictures, in their order.
	 */
	public List<String> getPicUries() {
		return new LinkedList<String>(mPicUries);
	}

	public void setPicUries(List<String> picUries) {
		mPicUries.clear();
		removeViews(0, getChildCount() - 1);
		for (String uri : picUries) {
			addPic(uri);
		}
	}

	@Override
	public void onImageFind(String pathString) {
		addPic(pathString);
	}

	private void addPic(String uri) {
		mPicUries.add(uri);
		PicView picView = new PicView(getContext());
		// local paths are shown through file uris, remote urls as they are
		picView.setPicUri(uri.startsWith("http") ? uri : Uri.fromFile(new File(uri)).toString());
		addView(picView, getChildCount() - 1, newCellParams());
	}

	private LinearLayout.LayoutParams newCellParams() {
		int side = UiUtils.dip2px(getContext(), 80);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
		params.leftMargin = UiUtils.dip2px(getContext(), 5);
		return params;
	}
}
