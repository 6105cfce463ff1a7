/*
 * Searches points of interest by keyword and hands the tapped one to a listener. Each edit that
 * leaves non-blank trimmed text starts a search and shows a spinner. onGetPoiResult replaces the
 * list with the results on success and hides the spinner either way. Tapping a row reports that
 * POI, and back reports null. setShowSearch toggles visibility and moves keyboard focus, and the
 * PoiSearch is destroyed when the view leaves the window.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.sys.MainThread;
import com.app.ui.view.HatGridView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.LinkedList;
import java.util.List;

public class LocationSearchView extends FrameLayout implements OnGetPoiSearchResultListener {
    private CustomListView<PoiInfo> mListView;
    private LocationSearchListener mListener;
    /**
     * Holds the latest results; row indices from a tap index straight into it.
     */
    private List<PoiInfo> mPoiInfoList = new LinkedList<PoiInfo>();
    private PoiSearch mPoiSearch = PoiSearch.newInstance();
    private EditText mSearchEditText;
    private View mLoadingView;

    public LocationSearchView(Context context) {
        super(context);
        // The listener is set before any search can start, so every result reaches onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        inflate(getContext(), R.layout.general__location_search_view, this);
        mSearchEditText = (EditText) findViewById(R.id.general__location_search_view__edit);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Trimming means a box of spaces starts no search, and clearing the text leaves
                // the last results showing.
                String keyWords = s.toString().trim();
                if (!TextUtils.isEmpty(keyWords)) {
                    mLoadingView.setVisibility(View.VISIBLE);
                    // A search starts on every edit, so typing four letters sends four requests;
                    // only page 0 of each result set is asked for.
                    mPoiSearch.searchInCity(new PoiCitySearchOption().keyword(keyWords).city("").pageNum(0));
                }

            }
        });
        mListView = new CustomListView<PoiInfo>(context) {

            @Override
            protected View getItemView(View oldView,
                                                     ViewGroup parentView, PoiInfo poiInfo) {
                TextView itemView = null;
                if (oldView == null) {
                    itemView = (TextView) LayoutInflater
                            .from(getContext()).inflate(
                                    R.layout.general__text_list_item_view,
                                    parentView, false);

                } else {
                    itemView = (TextView) oldView;
                }
                // Rows show only the address, and a recycled row is reused as the same TextView.
                itemView.setText(poiInfo.address);
                return itemView;
            }
        };

        mListView
                .setOnItemClickListener(new HatGridView.OnItemClickListener() {

                    @Override
                    public void onItemClick(HatGridView gridView,
                                            View itemView, int index) {
                        if (mListener != null) {
                            mListener.onLocationSearched(mPoiInfoList.get(index));
                        }
                    }
                });
        findViewById(R.id.general__location_search_view__back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLocationSearched(null);
                }
            }
        });
        ViewGroup groupListView = (ViewGroup) findViewById(R.id.general__location_search_view__list);
        // Index 0 places the list before the group's other children, so it is drawn beneath them.
        groupListView.addView(mListView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = findViewById(R.id.general__location_search_view__progress);
        // Kept hidden until the first search starts.
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    public void setLocationSearchListener(LocationSearchListener l) {
        mListener = l;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult detailResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            mPoiInfoList.clear();
            // Each successful result set replaces the previous one rather than adding to it.
            mPoiInfoList.addAll(result.getAllPoi());
            mListView.setDataList(mPoiInfoList);
            mLoadingView.setVisibility(View.INVISIBLE);
        } else {
            // A null or failed search keeps the previous results on screen and only stops the
            // spinner.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPoiSearch.destroy();
    }

    public interface LocationSearchListener {
        public void onLocationSearched(PoiInfo info);
    }

    /**
     * INVISIBLE keeps the layout space while hidden; on show, focus and the forced keyboard are
     * deferred through MainThread.runLater instead of running in this call.
     */
    public void setShowSearch(boolean show) {
        setVisibility(show ? VISIBLE : INVISIBLE);
        if (show) {
            MainThread.runLater(new Runnable() {
                @Override
                public void run() {
                    mSearchEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);
                }
            });
        } else {
            hideVirtualKeyboard(getContext(), mSearchEditText);
        }
    }

    private void hideVirtualKeyboard(Context context, View layout) {
        // Does nothing when either argument is null, and asks to hide only while the input manager
        // reports itself active.
        if (context != null && layout != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(layout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
