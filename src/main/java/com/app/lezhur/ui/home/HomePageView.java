/*
 * Builds the home screen from three inflated parts above a grid of services. The header holds the
 * city, chat and message buttons; the hat holds the banners, category buttons and featured
 * dressers; the brim is inflated below them. The adapter's clear also refetches the banners, and
 * its load-more fetches the next page of home services from LzStore. Taps open pages through
 * pushPage, which pushes a controller on the frame found in the managed context. A city picked in
 * the dialog is first sent to the server, and its name is shown only when the server confirms it.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.RongCloudManager;
import com.app.lezhur.constitem.ConstItemsManager;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.domain.HomeBanner;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.BannerView;
import com.app.lezhur.ui.general.CityListDialog;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.DresserCoverView;
import com.app.lezhur.ui.personal.MessageController;
import com.app.ui.view.HatGridView;

import java.util.List;

/**
 * Home page: a header with the city, banners over the category buttons and featured dressers,
 * then a two-column grid of services paged from the server.
 */
public class HomePageView extends CustomWebListView {

    private final MzListAdatper mAdatper;
    private final TextView mCityView;
    /**
     * Page size is unknown until the first reply, so it starts at 1 to keep the page-index
     * division valid.
     */
    private int mCountPerPage = 1;

    public HomePageView(Context context) {
        super(context);
        setHeaderViewMultColor(false);

        View headerView = LayoutInflater.from(context).inflate(R.layout.home__home_header_view, this, false);
        // Header, hat body and brim are set before the findViewById calls below, which look up
        // views inside them.
        setTitleView(headerView);
        setHatBodyView(R.layout.home__home_hat_view);
        setBrimView(R.layout.home__home_brim_view);

        mCityView = (TextView) findViewById(R.id.home__home_header_view__local);
        // Starts with the app's location city; the label changes only after the server confirms a
        // city picked in the dialog.
        mCityView.setText(LeZhurApp.get().getLocationCity());
        mCityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        findViewById(R.id.home__home_header_view__chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is started on the app's top activity, not on this view's context.
                RongCloudManager.get().stratCustomerServiceChat(LeZhurApp.get().getTopActivity());
            }
        });
        findViewById(R.id.home__home_header_view__msg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pushPage(new MessageController(ManagedContext.of(getContext())));
            }
        });
        // Each category button opens SelectMzController with a fixed type name; the "more" button
        // passes null.
        openMzListWhenClicked(R.id.home__home_hat_view__live, "生活妆");
        openMzListWhenClicked(R.id.home__home_hat_view__xinniang, "新娘妆");
        openMzListWhenClicked(R.id.home__home_hat_view__moden, "模特妆");
        openMzListWhenClicked(R.id.home__home_hat_view__more, null);

        setOnItemClickListener(new HatGridView.OnItemClickListener() {
            @Override
            public void onItemClick(HatGridView gridView, View view, int index) {
                // The tapped index is looked up in the adapter, so it points to the service in the
                // same position.
                pushPage(new MzDetailController(ManagedContext.of(getContext()), mAdatper.getItem(index)));
            }
        });
        mAdatper = new MzListAdatper() {
            @Override
            protected void onLoadMoreItems(int count) {
                fetchServices();
            }

            @Override
            protected void onClearAllItems() {
                // The parent's clearing is kept, and the banners are fetched again at the same
                // point, so anything that clears the list also renews the banners and the featured
                // dressers.
                super.onClearAllItems();
                fetchBanners();
            }
        };
        setAdapter(mAdatper);
    }

    private void fetchBanners() {
        LzStore.get().FetchHomeBanner(new LzStore.FetchHomeBannerHandler() {
            // The banner and dresser views are looked up when the reply arrives and filled from
            // the same HomeBanner.
            @Override
            public void onFetchHomeBannerOk(HomeBanner banner) {
                ((BannerView) findViewById(R.id.home__home_hat_view__banner)).showBanners(banner.mBanners);
                ((DresserCoverView) findViewById(R.id.home__home_hat_view__dressers)).showDressers(banner.mDressers);
            }

            // On error nothing changes, so any banners shown before stay.
            @Override
            public void onFetchHomeBannerError(String reason) {
            }
        });
    }

    private void fetchServices() {
        // Page index = services held / page size. For example, 12 services with countPerPage 6 ask
        // for page 2; the first request asks for page 0.
        LzStore.get().FetchHomeMzServiceList(getItemCount() / mCountPerPage, new LzStore.FetchMzServicesHandler() {
            @Override
            public void onFetchMzServicesOk(List<MzService> services, int countPerPage, boolean hasMore) {
                // Each reply updates the page size that the next index is divided by.
                mCountPerPage = countPerPage;
                mAdatper.addMoreServices(services);
                mAdatper.notifyLoadingDone(hasMore);
            }

            @Override
            public void onFetchMzServicesError(String reason) {
                // A failed fetch reports no more items; the services loaded so far stay.
                mAdatper.notifyLoadingDone(false);
            }
        });
    }

    private void selectCity() {
        CityListDialog dialog = new CityListDialog(getContext());
        dialog.setMzCitySelectListener(new CityListDialog.MzCitySelectListener() {
            @Override
            public void onMzCitySelected(final MzCity city) {
                // The label is changed only in onSetCityOk; on error it keeps the old city.
                LzStore.get().SetCity(city.getId(), new LzStore.SetCityHandler() {
                    @Override
                    public void onSetCityOk(String result) {
                        mCityView.setText(city.getName());
                    }

                    @Override
                    public void onSetCityError(String reason) {
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * A null name opens the first type.
     */
    private void openMzListWhenClicked(int id, final String name) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is resolved at tap time, so ConstItemsManager's list of types must be
                // loaded and non-empty by then, or get(0) throws.
                String typeName = (name != null) ? name : ConstItemsManager.get().getMzTypes().get(0).getName();
                pushPage(new SelectMzController(ManagedContext.of(getContext()), typeName));
            }
        });
    }

    private void pushPage(Controller controller) {
        ManagedContextBase context = ManagedContext.of(getContext());
        // The page is pushed with no finish callback.
        context.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
    }
}
