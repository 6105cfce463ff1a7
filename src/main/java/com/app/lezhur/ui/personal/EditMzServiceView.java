/*
 * A form for publishing a service, either a new one or an edit of an existing detail. The fields
 * are prefilled from the detail, or from blank defaults when there is none. Submit checks the
 * pictures, price and time, copies the inputs into fields, and asks AccountManager for the
 * account. The work then continues in onQueryAccountOk: that callback saves the service record,
 * uploads the chosen pictures for it, sets the first album image, and closes the page. The
 * progress dialog stays up from the save until the chain ends or the save fails.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.constitem.ConstItemsManager;
import com.app.lezhur.constitem.MzType;
import com.app.lezhur.domain.AlbumImage;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.MzServiceDetail;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.DropDownListView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.general.PicSelectionView;
import com.app.lezhur.ui.general.SpirtListDialog;
import com.app.lezhur.ui.utils.AlbumImageUtils;
import com.app.lezhur.ui.utils.UpLoadPicUtils;

import java.util.LinkedList;
import java.util.List;

public class EditMzServiceView extends LinearLayout implements AccountManager.QueryAccountListener {
    
    /**
     * The submit handler fills these values, and onQueryAccountOk reads them later, once the
     * account query answers. A submit that fails validation returns early, so they keep whatever
     * they held before.
     */
    private float mPrice;
    private int mTime;
    private String mTags;
    private String mDes;
    private String mBrands;
    private String mTypeId;
    private String mTitle;
    
    /**
     * Null means a new service is being created. When it is null, the save is sent with the new
     * flag set to true and an empty id.
     */
    private MzServiceDetail mDetail;
    public EditMzServiceView(Context context, final MzServiceDetail detail) {
	super(context);
	mDetail = detail;
	inflate(context, R.layout.personal__edit_mzdetail_view, this);
	HeaderView headerView = (HeaderView)findViewById(R.id.personal__edit_mzdetail_view__header);
	headerView.setCenterTitle("商品发布");
	
	final EditText priceView = (EditText)findViewById(R.id.personal__edit_mzdetail_view__price);
	// A new service starts with an empty price box, and Float.parseFloat("") throws, so the user
	// must type a price before submit gets past validation.
	priceView.setText(detail==null?"":Float.toString(detail.getPrice()));
	
	final TextView typeView = (TextView)findViewById(R.id.personal__edit_mzdetail_view__type);
	typeView.setText(detail==null?"":ConstItemsManager.get().findMzTypeName(detail.getMzTypeId()));
	// The type list comes from ConstItemsManager's types. The chosen name is written back into the
	// text view, and submit maps it to an id.
	typeView.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		SpirtListDialog dialog = new SpirtListDialog(getContext(), "选择类型");
		for(MzType each : ConstItemsManager.get().getMzTypes()) {
		    dialog.addListItem(each.getName());
		}
		dialog.setOnItemClickListener(new DropDownListView.OnItemClickListener() {
		    @Override
		    public void onItemClick(View view, String key, int index) {
			typeView.setText(key);
		    }
		});
		dialog.show();
	    }
	});
	
	final EditText timeView = (EditText)findViewById(R.id.personal__edit_mzdetail_view__time);
	// Time defaults to "0" for a new service, so it parses to 0 unless the user changes it.
	timeView.setText(detail==null?"0":Integer.toString(detail.getCostTime()));
	
	final EditText desView = (EditText)findViewById(R.id.personal__edit_mzdetail_view__des);
	desView.setText(detail==null?"":detail.getDesDetail());
	
	final EditText huazhuangpinView = (EditText)findViewById(R.id.personal__edit_mzdetail_view__huazhuangpin);
	huazhuangpinView.setText(detail==null?"":detail.getBrands());
	
	final PicSelectionView sectionView = (PicSelectionView)findViewById(R.id.personal__edit_mzdetail_view__section);
	// A new, empty list is given when there is no detail, so the picker's list is not null for
	// that case.
	sectionView.setPicUries(detail==null? new LinkedList<String>():detail.getPicUries());
	
	final EditText titleView = (EditText)findViewById(R.id.personal__edit_mzdetail_view__title);
	titleView.setText(detail==null?"":detail.getName());
	
	this.findViewById(R.id.personal__edit_mzdetail_view__submit).setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		
		// Pictures are checked first, so with none chosen, nothing is parsed and no account query
		// is made.
		if (sectionView.getPicUries().size() == 0){
		    Toast.makeText(getContext(), "至少得上传一张图片", Toast.LENGTH_SHORT).show();
		} else {
		    try {
			// For example, "12.5" parses to 12.5f, but "12,5" or an empty box throws. In that case
			// a toast is shown, and the return skips the account query, so nothing is sent.
			mPrice = Float.parseFloat(priceView.getEditableText().toString());
		    } catch(Exception e) {
			Toast.makeText(getContext(), "输入价格不合法", Toast.LENGTH_SHORT).show();
			return;
		    }
		    
		    try {
			mTime = Integer.parseInt(timeView.getEditableText().toString());
		    } catch(Exception e) {
			Toast.makeText(getContext(), "输入时间不合法", Toast.LENGTH_SHORT).show();
			return;
		    }
		    
		    // Tags are never collected from the form; an empty string is always sent.
		    mTags = "";
		    // mTitle takes the title text. The type itself is sent as mTypeId.
		    mTitle = titleView.getText().toString().trim();
		    mDes = desView.getEditableText().toString().trim();
		    mBrands = huazhuangpinView.getEditableText().toString().trim();
		    // The id is looked up from the visible type name, so it depends on that text matching
		    // a name ConstItemsManager knows.
		    mTypeId = ConstItemsManager.get().findMzTypeId(typeView.getText().toString().trim());
		    
		    // This view is itself the listener, so the result arrives in onQueryAccountOk or
		    // onQueryAccountError.
		    AccountManager.get().queryAccount(EditMzServiceView.this, "");
		}
	    }
	});
    }

    @Override
    public void onQueryAccountOk(final Account account) {
	// The dialog cannot be cancelled, which keeps the user on the page until the save-and-upload
	// chain dismisses it.
	final LzProgressDialog dialog = new LzProgressDialog(getContext());
	dialog.setCancelable(false);
	dialog.setMessage("正在发布....");
	dialog.show();
	
	LzStore.get().updateMzService(
		account, 
		mDetail==null, 
		mTypeId, 
		mTitle, 
		mDes, 
		mPrice, 
		mTime, 
		mBrands, 
		mTags, 
		mDetail==null? "":mDetail.getId(),
		new LzStore.UpdateMzServiceHandler() {
		    @Override
		    public void onUpdateMzServiceOk(final MzService service) {
			// Pictures are uploaded only after the save succeeds, because the upload needs the
			// returned service.
			setMzServiceImg(account, service, new Runnable() {
			    @Override
			    public void run() {
				// In edit mode, the shown detail is reset from the saved service; a new service
				// has no detail to update.
				if (mDetail != null) mDetail.restMzService(service);
				Toast.makeText(getContext(), "发布成功", Toast.LENGTH_LONG).show();
				dialog.dismiss();
				// Success leaves the page by sending back to the top activity.
				LeZhurApp.get().getTopActivity().onBackPressed();
			    }
			});
		    }
		    @Override
		    public void onUpdateMzServiceError(String reason) {
			// When the save fails, the dialog is closed and no pictures are uploaded.
			dialog.dismiss();
			Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
		    }
		}
	);
    }

    /**
     * The progress dialog is shown only after the account is found, so nothing needs dismissing
     * here; the user is told that nothing was published.
     */
    @Override
    public void onQueryAccountError(Account account, String reason) {
        Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
    }
    
    
    /**
     * Chains three steps. UpLoadPicUtils uploads the picker's URIs to remote pictures.
     * AlbumImageUtils then adds those pictures as album images of the service. Finally the first
     * album image is set on the service. The album-image listener calls finish whether the last
     * update succeeds or fails.
     */
    private void setMzServiceImg(
	    final Account account, 
	    final MzService service, 
	    final Runnable finish) {
	// The picker is found again by id, so the URIs are the ones selected at the time the save
	// returns.
	PicSelectionView picesView = (PicSelectionView)findViewById(R.id.personal__edit_mzdetail_view__section);
	final List<String> uries = picesView.getPicUries();
	new UpLoadPicUtils(uries, new UpLoadPicUtils.UpLoadPicListener() {
	    @Override
	    public void onUpLoadPicFinished(final List<RemotePic> pices) {
		new AlbumImageUtils(pices, uries, new AlbumImageUtils.AddAlbumImageListener() {
		    @Override
		    public void onAddAlbumImageFinished(List<AlbumImage> pices) {
			// A null or empty result skips the last update and finishes at once.
			if (pices == null || pices.size()==0) finish.run();
			else {
			    // Only the image at index 0 is sent, e.g. the first of three uploaded pictures.
			    LzStore.get().updateMzServiceAlbumImage(
				    account, 
				    service.getId(), 
				    pices.get(0).getId(), 
				    new LzStore.UpdateMzServiceHandler() {
					@Override
					public void onUpdateMzServiceOk(MzService service) {
					    finish.run();
					}
					@Override
					public void onUpdateMzServiceError(String reason) {
					    finish.run();
					}
				    });
			}
		    }
		}).startUpload(account, service);
	    }
	}).startUpload(account);
    }
}
