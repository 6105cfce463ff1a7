/*
 * Lets the user edit their own profile on one screen: nickname, signature, gender, constellation,
 * description and portrait. Each field starts from the Dresser, or blank when it is null. Each
 * edit updates the label at once, then restPersonalInfo looks up the account and sends one key and
 * value to LzStore, running autoLogin when that succeeds. The portrait goes through the top
 * activity's image picker, which calls onImageFind. The picked file is shown right away, uploaded
 * and set as the account portrait, and mPortraitUri is shown again if any step fails. Both back
 * and save end in the callback's requestBack.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.DropDownListView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.SpirtListDialog;
import com.app.lezhur.ui.general.TextInputDialog;
import com.app.lezhur.ui.utils.ConstellationUtils;
import com.app.lezhur.ui.utils.UpLoadPicUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AccountDetailView extends FrameLayout implements LeZhurActivity.ImageFindListener {

	/**
	 * Called from the header back listener and from the save button.
	 */
	private AccountDetailViewCallBack mCallBack;
	/** The portrait the server has, shown again when a new one is not saved. */
	private String mPortraitUri;

	public AccountDetailView(Context context, final Dresser dresser,
			AccountDetailViewCallBack callBack) {
		super(context);
		mCallBack = callBack;
		inflate(context, R.layout.personal__account_detail_view, this);
		View nicknameContain = findViewById(R.id.personal__account_detail_view__nicename_contain);
		View phraseContain = findViewById(R.id.personal__account_detail_view__signname_contain);

		final TextView phrase = (TextView) findViewById(R.id.personal__account_detail_view__signname);
		final TextView nicename = (TextView) findViewById(R.id.personal__account_detail_view__nicename);
		// A non-null dresser must also return a non-null custom pic and gender, since both are
		// dereferenced below.
		phrase.setText(dresser == null ? "" : dresser.getPhrase());
		nicename.setText(dresser == null ? "" : dresser.getNiceName());

		
		// The last argument is the server key for the edited text: a new nickname is sent under
		// key nick_name.
		handleViewClickedEvent(nicknameContain, nicename, "昵称","nick_name");
		handleViewClickedEvent(phraseContain, phrase, "个性签名","phrase");

		MiddleFaceView face = (MiddleFaceView) findViewById(R.id.personal__account_detail_view__icon);
		mPortraitUri = dresser == null ? "" : dresser.getCustomPic().getUriS();
		face.setUser(mPortraitUri, false);
		face.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker runs on the activity that is on top, cast to LeZhurActivity, and
				// reports the chosen path to onImageFind on this view.
				LeZhurActivity activity = (LeZhurActivity) LeZhurApp.get()
						.getTopActivity();
				activity.doFindImage(AccountDetailView.this);

			}
		});
		final TextView des = (TextView) findViewById(R.id.personal__account_detail_view__workdetail);
		des.setText(dresser == null ? "" : dresser.getDescription());
		View xbContain = findViewById(R.id.personal__account_detail_view__xingbie_contain);		
		final TextView xinbie = ((TextView) findViewById(R.id.personal__account_detail_view__xingbie));
		// Any gender code other than f, in any case, is shown as male.
		xinbie.setText(dresser == null ? "" : (dresser.getGender()
				.equalsIgnoreCase("f") ? "女" : "男"));
		xbContain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SpirtListDialog dialog = new SpirtListDialog(getContext(),
						"选择性别");
				dialog.addListItem("男");
				dialog.addListItem("女");
				dialog.setOnItemClickListener(new DropDownListView.OnItemClickListener() {

					@Override
					public void onItemClick(View view, String text, int postion) {
						xinbie.setText(text);
						// Items were added male then female, so position 0 sends M and position 1
						// sends F.
						restPersonalInfo("gender", postion == 0 ? "M" : "F");
						
					}
				});
				dialog.show();
			}
		});
		
		View xzContain = findViewById(R.id.personal__account_detail_view__xingzuo_contain);
		final TextView xingzuo = ((TextView) findViewById(R.id.personal__account_detail_view__xingzuo));
		xingzuo.setText(dresser == null ? "" : dresser.getStar());
		xzContain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SpirtListDialog dialog = new SpirtListDialog(getContext(),
						"选择星座");
				// Items are each constant's toString text except Unknow. valueOf below turns the
				// clicked text back into a constant, so this only works while toString returns the
				// constant's name.
				for (ConstellationUtils.Constellation each : ConstellationUtils.Constellation.values()) {
					if (each != ConstellationUtils.Constellation.Unknow) {
						dialog.addListItem(each.toString());
					}
				}
				dialog.setOnItemClickListener(new DropDownListView.OnItemClickListener() {

					@Override
					public void onItemClick(View view, String text, int postion) {
						xingzuo.setText(text);
						ConstellationUtils.Constellation c = ConstellationUtils.Constellation.valueOf(text);
						
						// The server gets the English name from ConstellationUtils under key
						// xingzuo, not the text shown in the list.
						restPersonalInfo("xingzuo", ConstellationUtils.getConstellationEnName(c));
						
					}
				});
				dialog.show();
				
			}
		});

		HeaderView headerView = (HeaderView) findViewById(R.id.personal__account_detail_view__header);
		headerView.setCenterTitle("我的账号");
		headerView.setOnBackListener(new HeaderView.OnBackListener() {

			@Override
			public boolean onBack() {
				mCallBack.requestBack();
				return true;
			}
		});
		headerView.addRightButtonView(" 保存  ").setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String detail = des.getText().toString();
						hideVirtualKeyboard(getContext(), des);
						// With no dresser and an empty description nothing is sent. Otherwise the
						// description, even when empty, is sent under key detail. The screen goes
						// back without waiting for a reply.
						if (TextUtils.isEmpty(detail) && dresser == null) {
							mCallBack.requestBack();
						} else {
							restPersonalInfo("detail", detail);
							mCallBack.requestBack();
						}
					}
				});

	}

	@Override
	public void onImageFind(final String uri) {
		
		final MiddleFaceView face = (MiddleFaceView) findViewById(R.id.personal__account_detail_view__icon);
		// The path becomes a file scheme uri, so the face can show the local image before any
		// upload finishes.
		final Uri fileUri = Uri.fromFile(new File(uri));
		face.setUser(fileUri.toString(), false);
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {

			@Override
			public void onQueryAccountOk(final Account account) {
				// UpLoadPicUtils takes a list, so the single picked path is wrapped in a one-item
				// list.
				List<String> uries = new LinkedList<String>();
				uries.add(uri);
				new UpLoadPicUtils(uries, new UpLoadPicUtils.UpLoadPicListener() {
					
					@Override
					public void onUpLoadPicFinished(List<RemotePic> pices) {
						// A failed upload leaves the list empty.
						if (pices.isEmpty()) {
							portraitNotSaved(face);
							return;
						}
						// The first uploaded picture's key becomes the portrait. On success the
						// local file uri becomes the image to fall back to after a later failure.
						LzStore.get().SetAccountPortrait(account, pices.get(0).getKey(), new LzStore.SetPortraitHandler() {
							
							@Override
							public void onSetPortraitOk(Dresser personal) {
								mPortraitUri = fileUri.toString();
							}
													
							@Override
							public void onSetPortraitError(String reason) {
								portraitNotSaved(face);
							}
						});
					}
				}).startUpload(account);

			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				portraitNotSaved(face);
			}
		}, "");
	}

	/** Shows the saved portrait again and tells the user that the new one was not saved. */
	private void portraitNotSaved(MiddleFaceView face) {
		face.setUser(mPortraitUri, false);
		Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_LONG).show();
	}
	
	
	private void handleViewClickedEvent(View view,final TextView handleView,final String title,final String type){
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The dialog opens with empty text, not the current value. On finish the label
				// gets the typed text, and the same text is sent under this field's key.
				TextInputDialog dialog = new TextInputDialog(getContext(), title, "",
						new TextInputDialog.OnFinishListener() {

							@Override
							public boolean onFinish(String content) {
								handleView.setText(content);
								restPersonalInfo(type, content);
								
								return true;
							}
						});
				dialog.show();
				
			}
		});
		
	}
	
	/**
	 * Looks up the current account first, then sends the one key and value with restAccountInfo.
	 * Only success runs autoLogin. The error handlers of both steps are empty, so the label keeps
	 * the new text either way.
	 */
	private void restPersonalInfo(final String key,final String value){
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().restAccountInfo(account, key, value, new Account.LoginListener() {
					
					@Override
					public void onLoginOk(Account account) {
						AccountManager.get().autoLogin();
					}
					
					@Override
					public void onLoginError(Account account, String reason) {
						
					}
				});
				
				
			}
			
			@Override
			public void onQueryAccountError(Account account, String reason) {
				
			}
		}, "");
	}
	
	
	/**
	 * 隐藏虚拟键盘
	 */
	private void hideVirtualKeyboard(Context cxt,View view) {
		// A null context or view returns without touching the input method.
		if (cxt == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while the input method is active, using the window token of the
		// given view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * AccountDetailController implements this to leave the screen.
	 */
	public interface AccountDetailViewCallBack {
		void requestBack();
	}

}
