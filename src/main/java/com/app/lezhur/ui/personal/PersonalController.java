package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.ui.core.LinearPagesController;

/**
 * Personal tab controller. Its home view is the PersonalPageView.
 */
public class PersonalController extends LinearPagesController implements LzFrameFeature{

	private PersonalPageView mPersonalPageView;

	public PersonalController(ManagedContextBase mumContext) {
		super(mumContext);
		mPersonalPageView = new PersonalPageView(getContext());
		setHomeView(mPersonalPageView);
	}
	
	@Override
	protected void onActive(boolean isFirstActive) {
		super.onActive(isFirstActive);
		// Reloads the personal page on each activation, so counts changed on other tabs show.
		mPersonalPageView.refresh(true);
	}

}
