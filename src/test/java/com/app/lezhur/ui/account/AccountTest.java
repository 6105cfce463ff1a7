package com.app.lezhur.ui.account;

import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.answerInto;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.Screens;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.LzProgressDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Log in, register, reset the password and log out, as a new user meets them: an action that
 * needs an account asks AccountManager, whose login dialog opens over the activity; against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Filled by answerInto: the Account on success or the reason string on error.
	 */
	private final List<Object> mAnswers = new ArrayList<Object>();
	private final List<String> mServerLog = new CopyOnWriteArrayList<String>();
	private final Handler mLogHandler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			mServerLog.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@Before
	public void startTheActivity() {
		// Attached before the main screen starts, so no message logged during the test is missed.
		Logger.getLogger("server").addHandler(mLogHandler);
		Screens.startMain();
	}

	@After
	public void stopListening() {
		Logger.getLogger("server").removeHandler(mLogHandler);
		// Clears the SMS channel one test sets, so later tests use the default one.
		System.clearProperty("server.smscodechannel");
	}

	@Test
	public void logInLetsTheWaitingActionGoOnAndLasts() throws Exception {
		ReloginDialog login = askForAnAccount();
		logIn(login, "13800000001", "123456");
		// The waiting query gets the account only once the login succeeds.
		waitUntil(() -> !mAnswers.isEmpty());
		Account account = (Account) mAnswers.get(0);
		assertEquals("小美", account.getAccountDetail().getNiceName());
		assertFalse(login.isShowing());

		// Restarting AccountManager rebuilds it from what the app stored; the query then answers
		// at once, with no dialog, so the count is 2 straight after the call.
		AccountManager.startup(RuntimeEnvironment.getApplication());
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		assertEquals("a restarted app is still logged in", 2, mAnswers.size());
		assertEquals("1", ((Account) mAnswers.get(1)).getAccountDetail().getUid());
	}

	@Test
	public void aWrongPasswordKeepsTheDialog() throws Exception {
		ReloginDialog login = askForAnAccount();
		logIn(login, "13800000001", "654321");
		// The toast shows the server's message after its prefix, and the dialog stays open for
		// another try.
		waitUntil(() -> ("登录失败: 账号或密码错误").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login.isShowing());
		assertTrue(mAnswers.isEmpty());
		assertFalse(AccountManager.get().hasAccount());
	}

	@Test
	public void whileTheActivityFinishesTheWaitingActionHearsNoLogin() {
		// With the top activity finishing, no login dialog can open, so the query fails at once
		// with an empty reason.
		LeZhurApp.get().getTopActivity().finish();
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		assertEquals("an error, at once", 1, mAnswers.size());
		assertEquals("", mAnswers.get(0));
		assertNull(shown(ReloginDialog.class));
	}

	@Test
	public void registerLogsInAndOpensTheAccountDetail() throws Exception {
		ReloginDialog login = askForAnAccount();
		RegisterDailog register = openRegister(login, "13900000009", "abc123");
		// A successful register logs in and opens the account detail; the register and login
		// dialogs both close.
		waitUntil(() -> shown(SetAccountDetailDialog.class) != null);
		assertFalse(register.isShowing());
		assertFalse(login.isShowing());
		assertTrue(AccountManager.get().hasAccount());
		SetAccountDetailDialog detail = shown(SetAccountDetailDialog.class);
		// The nickname field starts out as the phone number.
		assertEquals("13900000009", text(detail, R.id.personal__account_detail_view__nicename));
		assertTrue(mAnswers.isEmpty());

		// The waiting query is answered only when the detail dialog closes through its back
		// button.
		detail.findViewById(R.id.general__header_view__back).performClick();
		idle(500);
		assertEquals("the waiting action goes on when the detail closes", 1, mAnswers.size());
		assertEquals("13900000009", ((Account) mAnswers.get(0)).getLoginName());
	}

	@Test
	public void aTakenPhoneIsRefused() throws Exception {
		RegisterDailog register = openRegister(askForAnAccount(), "13800000002", "abc123");
		// 13800000002 is already a user, so register fails and its dialog stays open.
		waitUntil(() -> ("注册失败: 该手机号已注册").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(register.isShowing());
		assertFalse(AccountManager.get().hasAccount());
	}

	@Test
	public void resetPasswordWithTheCodeFromTheServersLog() throws Exception {
		// A user of its own for this test, with a password that the reset replaces.
		server().getStore().add("users", new JSONObject().put("phone", "13700000001").put("password", "forgotten"));
		ReloginDialog login = askForAnAccount();
		ResetPwdDailog reset = openReset(login, "13700000001");
		String code = getCode(reset, "13700000001");
		type(reset, R.id.account__resetpwd_view__pwd, "newpass");
		type(reset, R.id.account__resetpwd_view__code, code);
		reset.findViewById(R.id.account__resetpwd_view__submit).performClick();
		// On success the reset dialog closes; the activity goes on and the login dialog is still
		// open.
		waitUntil(() -> !reset.isShowing());
		assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(LeZhurApp.get().getTopActivity().isFinishing());

		assertTrue(login.isShowing());
		logIn(login, "13700000001", "newpass");
		waitUntil(() -> !mAnswers.isEmpty());
		assertEquals("13700000001", ((Account) mAnswers.get(0)).getLoginName());
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		ResetPwdDailog reset = openReset(askForAnAccount(), "13800000001");
		String code = getCode(reset, "13800000001");
		type(reset, R.id.account__resetpwd_view__pwd, "newpass");
		// Any six-digit code other than the one sent.
		type(reset, R.id.account__resetpwd_view__code, code.equals("000000") ? "111111" : "000000");
		reset.findViewById(R.id.account__resetpwd_view__submit).performClick();
		waitUntil(() -> ("操作失败，请重试！验证码错误").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(reset.isShowing());
	}

	@Test
	public void theMobChannelSendsThroughTheSmsService() throws Exception {
		System.setProperty("server.smscodechannel", "mob");
		ResetPwdDailog reset = openReset(askForAnAccount(), "13800000001");
		reset.findViewById(R.id.account__resetpwd_view__getcode).performClick();
		LzProgressDialog progress = shown(LzProgressDialog.class);
		// Also advances the looper 100 ms on each check, while the code request is under way.
		waitUntil(() -> { idle(100); return !progress.isShowing(); });
		assertTrue("no code from the server", mServerLog.isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
		type(reset, R.id.account__resetpwd_view__pwd, "newpass");
		type(reset, R.id.account__resetpwd_view__code, "123456");
		reset.findViewById(R.id.account__resetpwd_view__submit).performClick();
		// Submitting a code fails with the message that the SMS service is unavailable.
		waitUntil(() -> ("操作失败，请重试！短信验证服务不可用").equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logOutForgetsTheAccount() throws Exception {
		logIn(askForAnAccount(), "13800000001", "123456");
		waitUntil(() -> !mAnswers.isEmpty());
		Account account = (Account) mAnswers.remove(0);
		// Only the ok method adds to the list, so the wait below ends only on a successful logout.
		LzStore.get().accountLogoOff(account, new Account.LogoffListener() {
			@Override
			public void onLogoffOk(Account account) {
				mAnswers.add("off");
			}

			@Override
			public void onLogoffError(Account account, String reason) {
			}
		});
		waitUntil(() -> !mAnswers.isEmpty());
		assertFalse(AccountManager.get().hasAccount());
		// Once logged out, the next query opens the login dialog again.
		assertNotNull("the next action asks again", askForAnAccount());
		AccountManager.startup(RuntimeEnvironment.getApplication());
		assertFalse("not after a restart either", AccountManager.get().hasAccount());
	}

	@Test
	public void emptyFieldsAreNamed() throws Exception {
		ReloginDialog login = askForAnAccount();
		assertToast("请输入账号", login, R.id.account__relogin_view__login);
		type(login, R.id.account__relogin_view__phone, "13800000001");
		assertToast("请输入密码", login, R.id.account__relogin_view__login);

		login.findViewById(R.id.account__relogin_view__regeist).performClick();
		RegisterDailog register = shown(RegisterDailog.class);
		assertToast("请输入手机号", register, R.id.account__register_view__register);
		type(register, R.id.account__register_view__phone, "13900000001");
		type(register, R.id.account__register_view__phone_again, "13900000002");
		assertToast("输入手机号不一致", register, R.id.account__register_view__register);
		type(register, R.id.account__register_view__phone_again, "13900000001");
		assertToast("请输入密码", register, R.id.account__register_view__register);
		register.findViewById(R.id.general__header_view__back).performClick();

		login.findViewById(R.id.account__relogin_view__forgot_password).performClick();
		ResetPwdDailog reset = shown(ResetPwdDailog.class);
		assertToast("请输入手机号", reset, R.id.account__resetpwd_view__getcode);
		assertToast("请输入手机号", reset, R.id.account__resetpwd_view__submit);
		type(reset, R.id.account__resetpwd_view__phone, "13800000001");
		assertToast("请输入密码", reset, R.id.account__resetpwd_view__submit);
		type(reset, R.id.account__resetpwd_view__pwd, "newpass");
		assertToast("请输入验证码", reset, R.id.account__resetpwd_view__submit);
		assertTrue(login.isShowing());
	}

	/** An action that needs an account: the login dialog opens. */
	private ReloginDialog askForAnAccount() {
		// The query stays pending; after 500 ms the login dialog has to be showing.
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		idle(500);
		ReloginDialog login = shown(ReloginDialog.class);
		assertNotNull(login);
		return login;
	}

	private void logIn(ReloginDialog login, String phone, String password) {
		// Fills the fields and clicks; the answer, if any, comes later, so callers wait for it.
		type(login, R.id.account__relogin_view__phone, phone);
		type(login, R.id.account__relogin_view__password, password);
		login.findViewById(R.id.account__relogin_view__login).performClick();
	}

	private static RegisterDailog openRegister(ReloginDialog login, String phone, String password) {
		// Types the same phone twice so the repeat check passes; it clicks register and returns
		// the dialog without waiting for the result.
		login.findViewById(R.id.account__relogin_view__regeist).performClick();
		idle(500);
		RegisterDailog register = shown(RegisterDailog.class);
		type(register, R.id.account__register_view__phone, phone);
		type(register, R.id.account__register_view__phone_again, phone);
		type(register, R.id.account__register_view__password, password);
		register.findViewById(R.id.account__register_view__register).performClick();
		return register;
	}

	private static ResetPwdDailog openReset(ReloginDialog login, String phone) {
		login.findViewById(R.id.account__relogin_view__forgot_password).performClick();
		idle(500);
		ResetPwdDailog reset = shown(ResetPwdDailog.class);
		type(reset, R.id.account__resetpwd_view__phone, phone);
		return reset;
	}

	/** Asks for a code: a progress shows until the server has sent it; the code from its log. */
	private String getCode(ResetPwdDailog reset, String phone) throws Exception {
		// Asks for a code and waits for the progress dialog to close.
		reset.findViewById(R.id.account__resetpwd_view__getcode).performClick();
		LzProgressDialog progress = shown(LzProgressDialog.class);
		assertTrue(progress.isShowing());
		waitUntil(() -> !progress.isShowing());
		// Reads the last log line, expected as "SMS to <phone>: " and six digits; its last six
		// characters are the code.
		String sent = mServerLog.get(mServerLog.size() - 1);
		assertTrue(sent, sent.matches("SMS to " + phone + ": \\d{6}"));
		return sent.substring(sent.length() - 6);
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void assertToast(String toast, Dialog dialog, int button) {
		// Clears earlier toasts, so the one read is the toast from this click.
		ShadowToast.reset();
		dialog.findViewById(button).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A click refused for an empty field leaves the dialog open.
		assertTrue(dialog.isShowing());
	}
}
