package com.app.lezhur.ui.general;

/**
 * Told when a PicView could not show its picture (it shows its default picture instead).
 */
public interface PicViewListener {

	void onPicError(PicView view);
}
