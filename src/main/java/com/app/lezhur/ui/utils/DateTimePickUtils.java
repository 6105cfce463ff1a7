/*
 * Shows an AlertDialog with a date picker and an optional 24-hour time picker. Both pickers start
 * at the initial string, parsed with the same pattern the dialog writes, or at the current time.
 * On OK the target gets the formatted text and, as its tag, the picked epoch milliseconds. Cancel
 * leaves the target untouched.
 */
package com.app.lezhur.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ilezhur.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog that picks a date (and a time) for a text view: the view gets the text, and its tag the
 * epoch milliseconds as a Long.
 */
public class DateTimePickUtils {
	private final Context mContext;
	/**
	 * Must match the pattern of the mode in use, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", or the
	 * pickers open at the current time.
	 */
	private final String mInitDateTime;

	/**
	 * initDateTime, in the form the dialog writes, is shown first; otherwise now.
	 */
	public DateTimePickUtils(Context context, String initDateTime) {
		mContext = context;
		mInitDateTime = initDateTime;
	}

	public void dateTimePicKDialog(TextView target) {
		// The one-argument form always includes the time.
		dateTimePicKDialog(target, true);
	}

	public void dateTimePicKDialog(final TextView target, final boolean withTime) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.general__datetime_view, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.general__datetime_view__datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.general__datetime_view__timepicker);
		// One format both parses the initial value and writes the result, so text this dialog
		// wrote can be passed back as the next initial value.
		final SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(mInitDateTime));
		} catch (ParseException e) {
			// no initial date and time: now
		}
		// Calendar months are zero-based, as DatePicker expects, so no offset is needed.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		// In date-only mode the time picker is hidden and its values are ignored on OK.
		timePicker.setVisibility(withTime ? View.VISIBLE : View.GONE);

		new AlertDialog.Builder(mContext).setView(view)
				.setPositiveButton(R.string.general__shared__ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar picked = Calendar.getInstance();
						// Clearing zeroes seconds and milliseconds, so picking 9:30 yields the
						// millis of 9:30:00.000 local time.
						picked.clear();
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								withTime ? timePicker.getCurrentHour() : 0, withTime ? timePicker.getCurrentMinute() : 0);
						target.setText(format.format(picked.getTime()));
						// The long is boxed, so the tag is a Long.
						target.setTag(picked.getTimeInMillis());
					}
				}).setNegativeButton(R.string.general__shared__cancel, null).show();
	}
}
