package com.app.lezhur;

import static com.app.lezhur.Screens.guideSeen;
import static com.app.lezhur.Screens.idle;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.app.ilezhur.R;
import com.app.lezhur.ui.utils.DateTimePickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.GregorianCalendar;

/**
 * The service time field of an order form: a picked date and time land in its text and tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickTest {

	@Test
	public void pickedDateAndTimeSetTextAndEpochTag() {
		guideSeen();
		Activity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		EditText timeField = new EditText(a);
		new DateTimePickUtils(a, "").dateTimePicKDialog(timeField);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.general__datetime_view__datepicker)).updateDate(2031, 4, 6);
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.general__datetime_view__timepicker);
		timePicker.setCurrentHour(9);
		timePicker.setCurrentMinute(45);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);

		assertEquals("2031-05-06 09:45", timeField.getText().toString());
		assertEquals(new GregorianCalendar(2031, 4, 6, 9, 45).getTimeInMillis(), timeField.getTag());
	}
}
