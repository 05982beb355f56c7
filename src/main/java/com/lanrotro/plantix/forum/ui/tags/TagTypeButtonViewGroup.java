/*
 * Lays out tag types as rows of two buttons. `bindTypes` pairs the list into `TagTypeRow` objects
 * and builds a `TagTypeButton` for each tag from its icon and string resource. Each pair is placed
 * in a `TagTypeRowView`, which is appended with a bottom margin. A click reports the button and
 * its tag to the listener. In the layout editor the view binds every `BaseTag` value and marks the
 * first row as selected.
 */
package com.lanrotro.plantix.forum.ui.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.tags.BaseTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class TagTypeButtonViewGroup extends LinearLayout {

    public TagTypeButtonViewGroup(Context context) {
        super(context);
    }

    public TagTypeButtonViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTypeButtonViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends rows to any existing children, so calling it twice shows the types twice.
     */
    public void bindTypes(final List<BaseTag> types, final OnTypeClickedListener onTypeClickedListener) {
        final List<TagTypeRow> tagTypeRows = new ArrayList<>();
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.d_16dp);
        // Fills rows left then right. Five tags A to E give the rows (A,B), (C,D) and (E,null).
        for (final BaseTag parentType : types) {
            if (tagTypeRows.isEmpty()) {
                TagTypeRow tagTypeRow = new TagTypeRow();
                tagTypeRows.add(tagTypeRow);
                tagTypeRow.left = parentType;
            } else {
                TagTypeRow tagTypeRow = tagTypeRows.get(tagTypeRows.size() - 1);
                if(tagTypeRow.right == null) {
                    tagTypeRow.right = parentType;
                } else {
                    TagTypeRow newTagTypeRow = new TagTypeRow();
                    tagTypeRows.add(newTagTypeRow);
                    newTagTypeRow.left = parentType;
                }
            }
        }
        for (TagTypeRow tagTypeRow : tagTypeRows) {
            TagTypeRowView row = new TagTypeRowView(getContext());
            TagTypeButton leftBtn = null;
            TagTypeButton rightBtn = null;
            if(tagTypeRow.left != null) {
                leftBtn = createButtonFor(tagTypeRow.left, onTypeClickedListener);
            }
            // `right` is null only in the last row when the count is odd; that row's right half
            // stays empty.
            if(tagTypeRow.right != null) {
                rightBtn = createButtonFor(tagTypeRow.right, onTypeClickedListener);
            }

            row.addViewButtons(leftBtn, rightBtn);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = bottomMargin;
            addView(row, layoutParams);
        }
        // Logs the pairing through `TagTypeRow.toString`.
        Timber.d(tagTypeRows.toString());
    }

    private TagTypeButton createButtonFor(final BaseTag parentType, final OnTypeClickedListener clickedListener) {
        TagTypeButton button = new TagTypeButton(getContext());
        button.setImage(parentType.iconRes);
        // The string resource is resolved at bind time, so the caption uses the locale active
        // then.
        button.setText(getContext().getString(parentType.resId));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedListener.onTypeClicked(v, parentType);
            }
        });
        return button;
    }

    /**
     * Holds up to two tags for one row; `left` is always filled first by `bindTypes`.
     */
    public static class TagTypeRow {
        BaseTag left;
        BaseTag right;

        @Override
        public String toString() {
            return "Wrapper{" +
                    "left=" + left +
                    ", right=" + right +
                    '}';
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only in the layout editor preview, where the list is fixed and the listener is null.
        if(isInEditMode()) {
            bindTypes(Arrays.asList(BaseTag.values()), null);
            // Child 0 is the first row; `ViewGroup` passes selection down to its children, so both
            // of that row's buttons show as selected.
            getChildAt(0).setSelected(true);
        }
    }

    public interface OnTypeClickedListener {
        void onTypeClicked(View button, BaseTag type);
    }
}
