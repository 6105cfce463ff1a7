/*
 * Sets a TextView to two HTML font spans, each text followed by a space.
 */
package com.app.lezhur.ui.utils;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

public class MultiColorTextUtils {
	public static void setMultColorText(TextView textView, String oneText, String oneColor, String twoText, String twoColor) {
		// parseColor yields an int, so for example "#FF0000" is written as color=-65536.
		String str = "<font color=" + Color.parseColor(oneColor) + ">" + oneText + " </font><font color=" + Color.parseColor(twoColor) + ">" + twoText
				+ " </font>";
		textView.setText(Html.fromHtml(str));
	}
}
