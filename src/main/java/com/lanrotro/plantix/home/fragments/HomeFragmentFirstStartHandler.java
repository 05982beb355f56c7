/*
 * Draws a first-start guide: a message, and an arrow stretched from it down to the floating action
 * menu. The constructor inflates the guide into the given container. The arrow, the message and
 * the menu each register a one-shot layout listener that records their on-screen rectangle.
 * renderArrow acts only once all three are known, so setFab must be called for the arrow to appear
 * at all.
 */
package com.lanrotro.plantix.home.fragments;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.R;

public class HomeFragmentFirstStartHandler {

	@BindView(R.id.fragment_home_first_start_arrow)
	public View arrow;

	@BindView(R.id.fragment_home_first_start_messageTextView)
	public View message;

	/**
	 * Global screen rectangles filled by the layout listeners; an empty rect means that view has
	 * not been measured yet.
	 */
	private final Rect fabRect = new Rect();
	private final Rect arrowRect = new Rect();
	private final Rect messageRect = new Rect();
	private Unbinder unbinder;

	public HomeFragmentFirstStartHandler(ViewGroup container) {
		final View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_home_first_start, container, false);
		unbinder = ButterKnife.bind(this, v);

		// Kept invisible until renderArrow has resized it, so it is not shown at its raw layout
		// size first.
		arrow.setAlpha(0);

		arrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// A one-shot listener, removed after the first layout so later layouts do not
				// resize the arrow again.
				if (arrow.getViewTreeObserver().isAlive()) {
					arrow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				arrow.getGlobalVisibleRect(arrowRect);
				renderArrow();
			}
		});

		message.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (message.getViewTreeObserver().isAlive()) {
					message.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				message.getGlobalVisibleRect(messageRect);
				renderArrow();
			}
		});

		// Added only after the listeners are in place, so the first layout pass reaches them.
		container.addView(v);
	}

	// Stretches the arrow down to the FAB once all three views have been measured, then fades it in.
	private void renderArrow() {
		if (!fabRect.isEmpty() && !arrowRect.isEmpty() && !messageRect.isEmpty()) {
			ViewGroup.MarginLayoutParams arrowLayoutParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
			// Moves the arrow to the middle of the message's width, e.g. a 300 px wide message
			// gives a 150 px left margin.
			arrowLayoutParams.leftMargin = messageRect.width() / 2;

			// If the arrow ends below the FAB's top, it is padded at the bottom by the overlap; if
			// it ends above, it grows by the gap, e.g. height 100 ending at 500 with the FAB top
			// at 620 becomes 220; with equal edges only the margin changes.
			if (arrowRect.bottom > fabRect.top) {
				arrow.setPadding(0, 0, 0, Math.abs(arrowRect.bottom - fabRect.top));
			} else if (arrowRect.bottom < fabRect.top) {
				arrowLayoutParams.height = arrowRect.height() + Math.abs(arrowRect.bottom - fabRect.top);
			}

			arrow.requestLayout();

			arrow.animate().alpha(1f).start();
		}
	}

	public void onDestroyView() {
		if (unbinder != null) {
			unbinder.unbind();
		}
	}


	/**
	 * Can be called before or after the guide is laid out; whichever of the three listeners fires
	 * last triggers the drawing.
	 */
	public void setFab(final FloatingActionsMenu fabMenu) {
		fabMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (fabMenu.getViewTreeObserver().isAlive()) {
					fabMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				fabMenu.getGlobalVisibleRect(fabRect);
				renderArrow();
			}
		});
	}
}
