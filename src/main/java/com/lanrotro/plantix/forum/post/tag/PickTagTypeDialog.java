/*
 * Shows a titleless dialog that offers every BaseTag value as a button and passes the user's
 * choice to a TagTypeChoseListener. Picking a type reports it and then dismisses the dialog. The
 * skip button is shown only when isLastStep is set and reports null.
 */
package com.lanrotro.plantix.forum.post.tag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.tags.BaseTag;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.tags.TagTypeButtonViewGroup;

import java.util.Arrays;

public class PickTagTypeDialog extends Dialog {
    private static final PLogger LOG = PLogger.forClass(PickTagTypeDialog.class);
    private final View skipBtn;

    /**
     * Builds, shows and returns the dialog so the caller can dismiss it later.
     */
    public static Dialog showFor(Context context, boolean isLastStep, final TagTypeChoseListener chooserListener) {
        PickTagTypeDialog pickTagTypeDialog = new PickTagTypeDialog(context, isLastStep, chooserListener);
        pickTagTypeDialog.show();
        return pickTagTypeDialog;
    }

    public PickTagTypeDialog(Context context, boolean isLastStep, final TagTypeChoseListener chooserListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView()
                .setBackgroundDrawable(null);
        setContentView(R.layout.dialog_pick_tag_types);
        skipBtn = findViewById(R.id.dialog_pick_tag_type_skipBtn);
        skipBtn.setVisibility(isLastStep ? View.VISIBLE : View.GONE);
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip passes null and does not dismiss; the caller must handle null as "no type"
                // and close the returned dialog itself.
                chooserListener.onBaseTagChoosen(null);
            }
        });
        TagTypeButtonViewGroup holder = (TagTypeButtonViewGroup) findViewById(R.id.dialog_pick_tag_type_holder);
        // Offers every BaseTag constant, handed over in enum declaration order.
        holder.bindTypes(Arrays.asList(BaseTag.values()), new TagTypeButtonViewGroup.OnTypeClickedListener() {
            @Override
            public void onTypeClicked(View v, BaseTag type) {
                // The listener runs before dismiss, so the dialog is still showing while the
                // choice is handled.
                chooserListener.onBaseTagChoosen(type);
                PickTagTypeDialog.this.dismiss();
            }
        });
    }

    public interface TagTypeChoseListener {
        void onBaseTagChoosen(BaseTag tag);
    }
}
