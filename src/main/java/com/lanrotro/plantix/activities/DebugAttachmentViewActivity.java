/*
 * Builds a test screen with one AttachmentView at the top of a vertical LinearLayout and four
 * buttons beneath it, each flipping one of the view's states so its look can be checked by hand.
 * Every button reads the current state from the view and writes back the opposite, so repeated
 * taps alternate between two values. The activity keeps no state of its own; the view is the only
 * place the flags live.
 */
package com.lanrotro.plantix.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrotro.plantix.forum.ui.AttachmentView;

public class DebugAttachmentViewActivity extends AppCompatActivity {


	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most
	 *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		this.setContentView(root);

		// Declared final so the anonymous click listeners below can reach it.
		final AttachmentView attachmentView = new AttachmentView(this);
		root.addView(attachmentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));


		Button addImage = new Button(this);
		addImage.setText("AddImage");
		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips whether the view has content; the button's label stays the same whichever
				// state is active.
				attachmentView.setHasContent(!attachmentView.hasContent());
			}
		});
		root.addView(addImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));

		Button setIsCloseable = new Button(this);
		setIsCloseable.setText("makeClosable");
		setIsCloseable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same read-then-invert pattern as the content button, here for whether the edit
				// state can be closed.
				attachmentView.setEditClosable(!attachmentView.isEditClosable());
			}
		});
		root.addView(setIsCloseable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));

		Button makeEditable = new Button(this);
		makeEditable.setText("makeEditable");
		makeEditable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch goes by isAttachmentModeActive rather than a stored flag: from
				// attachment mode it enters edit mode, and from any other state it returns to
				// attachment mode.
				if(attachmentView.isAttachmentModeActive()) {
					attachmentView.goInEditMode();
				} else {
					attachmentView.goInAttachmentMode();
				}
			}
		});
		root.addView(makeEditable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));

		Button makeDeletable = new Button(this);
		makeDeletable.setText("makeDeletable");
		makeDeletable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same read-then-invert pattern again, for whether the attachment can be deleted.
				attachmentView.setDeleteable(!attachmentView.isDeletable());
			}
		});
		root.addView(makeDeletable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));

	}
}
