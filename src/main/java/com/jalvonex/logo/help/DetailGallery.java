/*
 * Gallery that keeps its own page index and turns each fling into one left or right key press,
 * moving one item per swipe. The index stays between 0 and LogoHelp.lastPosition and is sent to
 * LogoHelp.handler after every fling.
 */
package com.jalvonex.logo.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.jalvonex.Sinbad.LogoHelp;

public class DetailGallery extends Gallery {
	int position = 0;

	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 总的设定为 1
		this.setUnselectedAlpha(1);
	}

	/**
	 * 判断是否是向右滑动
	 */
	private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {

		if ((e2.getX() > e1.getX())) {
			return true;
		}
		return false;
	}

	public int previous(int position) {
		int pos_shadow = position;
		// 设置当前值
		pos_shadow--;
		return pos_shadow;
	}

	public int next(int position) {
		int pos_shadow = position;
		// 设置当前值
		pos_shadow++;
		return pos_shadow;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		int keyCode;
		// A swipe ending right of its start steps back; at index 0 the index stays 0, but the left
		// key is still sent.
		if (isSwipeRight(e1, e2)) {
			// 判断当前值
			if (position > 0) {
				position = previous(position);
				keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			} else {
				keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			}
		} else {
			if (position < LogoHelp.lastPosition) {
				position = next(position);
				keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			} else {
				// A forward fling at the last index sends 999 before the unchanged index.
				LogoHelp.handler.sendEmptyMessage(999);
				keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
		}
		LogoHelp.handler.sendEmptyMessage(position);
		this.onKeyDown(keyCode, null);
		return true;
	}

}
