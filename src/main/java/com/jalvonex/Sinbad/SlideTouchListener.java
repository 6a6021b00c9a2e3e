/*
 * Turns a drag on the offer screen into a slide-to-accept switch. The view follows the finger to
 * the right, and letting go far enough right starts the accept thread, while letting go earlier
 * springs the view back. All positions are raw screen x values, and bounds are recorded on each
 * press.
 */
package com.jalvonex.Sinbad;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {

	/**
	 * The view's left, top, right and bottom at the moment of the press, used to spring it back.
	 */
	private int[] bounds = { 0, 0, 0, 0 };
	/**
	 * The right-edge limit: parent width minus 30 px, e.g. 480 gives 450.
	 */
	private int maxX;
	private int parentWidth;
	/**
	 * Last x where a rightward move was handled. Moves to the left never update it.
	 */
	private int lastX;
	private int downX;
	final View_offer_detail owner;

	SlideTouchListener(View_offer_detail owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent m) {
		final int action = m.getAction();
		final int x = (int) m.getRawX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			lastX = x;
			// Bounds are recorded again on every press, so each drag starts from the view's
			// current layout.
			bounds[0] = v.getLeft();
			bounds[1] = v.getTop();
			bounds[2] = v.getRight();
			bounds[3] = v.getBottom();
			parentWidth = ((View) v.getParent()).getWidth();
			maxX = parentWidth - 30; // 开关滑动到的极限右边距离值
			break;
		case MotionEvent.ACTION_UP:
			// The right edge that would result on release, e.g. left 0, width 100, drag 360 gives
			// 460, which is at least 450, so the offer is accepted. A drag of 300 gives 400 and
			// springs back.
			if (x - downX + bounds[0] + v.getWidth() < maxX) {
				// 弹回去
				v.layout(bounds[0], bounds[1], bounds[2], bounds[3]);
				v.postInvalidate(); // 刷新v
			} else {
				//滑到最右边
				owner.startAcceptThread();
				// Sliding is turned off right after the accept starts, so a second drag cannot
				// start another one.
				owner.disableSlide();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only rightward motion moves the view. Dragging left leaves it where it is until
			// release.
			if (x > lastX) {
				final int l = x - downX + bounds[0] + v.getWidth();

				// Past the limit the view stays at its last position, though the release check can
				// still accept.
				if (l < maxX) {
					// 未达到最右边边界值时才滑动
					v.layout(l - v.getWidth(), bounds[1], l,
							bounds[3]); // 移动v到指定位置
					v.postInvalidate(); // 刷新v
				}
				lastX = x; // 保存本次X值
			}
			break;
		}
		// Returns false, so the event is not marked as consumed here.
		return false;
	}
}
