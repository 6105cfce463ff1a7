/*
 * Shows a title, a subtitle and a picture stacked in one frame on a light background. A picture
 * can be set by URI or path, or arrive through onImageFind. The string given is kept for
 * getPicUri, while the picture view gets a loadable URI.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;

import java.io.File;

public class UploadPicView extends FrameLayout implements LeZhurActivity.ImageFindListener {
    private PicView mPicView;

    private TextView mSubTitleView;

    private TextView mTitleView;

    private String mPicUri = "";

    public UploadPicView(Context context) {
        this(context, null);
    }

    public UploadPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.general__uploadpic_view, this);
        mTitleView = (TextView) findViewById(R.id.general__uploadpic_view__title);
        mSubTitleView = (TextView) findViewById(R.id.general__uploadpic_view__subtitle);
        setBackgroundColor(getResources().getColor(R.color.general__shared__eeeeee));

        // Added after the inflated layout, so the picture is drawn over the titles and fills the
        // frame.
        mPicView = new PicView(getContext());
        mPicView.setPicStretch(PicStretch.SCALE_FILL);
        addView(mPicView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setSubTitle(String subtitle) {
        mSubTitleView.setText(subtitle);
    }

    public String getPicUri() {
        return mPicUri;
    }

    public void setPicUri(String uri) {
        mPicUri = uri;
        String lowerUri = uri.toLowerCase();
        // local paths are turned into file uris, remote urls are kept
        if (!lowerUri.startsWith("http://") && !lowerUri.startsWith("https://")) {
            uri = Uri.fromFile(new File(uri)).toString();
        }
        mPicView.setPicUri(uri);
    }

    @Override
    public void onImageFind(String pathString) {
        mPicUri = pathString;
        mPicView.setPicUri(Uri.fromFile(new File(pathString)).toString());
    }
}
