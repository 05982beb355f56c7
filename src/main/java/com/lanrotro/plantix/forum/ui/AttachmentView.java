/*
 * Shows an attachment control whose child views are shown or hidden from three pieces of state: a
 * mode (attach, edit or none), whether content is present, and whether a button group is open.
 * Every public setter changes one piece of state and then calls updateUi, which recomputes each
 * managed child's visibility from scratch, so the order of setter calls does not change the final
 * look. Clicks on the text and icon toggle the group, the edit icon only opens it and the close
 * button only closes it. Add, remove and delete clicks go to listeners that the caller supplies.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class AttachmentView extends RelativeLayout {

    private enum ViewMode {
        ATTACH_MODE,
        EDIT_MODE,
        NO_MODE
    }

    private enum ContentState {
        EMPTY,
        HAS_CONTENT
    }

    private enum ButtonGroupState {
        OPEN,
        CLOSED
    }

    /**
     * Starting state is attach mode, no content and group closed, so the first updateUi shows the
     * icon, text and placeholder and hides the edit icon, remove and close buttons.
     */
    private ViewMode currentViewMode = ViewMode.ATTACH_MODE;
    private ContentState currentContentState = ContentState.EMPTY;
    private ButtonGroupState currentButtonGroupState = ButtonGroupState.CLOSED;

    private boolean editClosable = false;
    private boolean isDeletable = false;

    private View attachEdit;
    private EasyTintableImageView attachIcon;
    private TextView attachText;

    private View place;
    private View addImg;
    private View removeImg;
    private View closeBtn;
    private View deleteBtn;

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before the lookups below, and updateUi can only run after
        // all of them, since it touches each found view.
        inflate(context, R.layout.new_attachment_view, this);
        attachIcon = (EasyTintableImageView) findViewById(R.id.attachment_view_attachIcon);
        attachText = (TextView) findViewById(R.id.attachment_view_text);
        attachEdit = findViewById(R.id.attachment_view_edit_icon);
        place = findViewById(R.id.attachment_view_placeHolder);
        addImg = findViewById(R.id.attachment_view_addImgBtn);
        removeImg = findViewById(R.id.attachment_view_removeImgBtn);
        closeBtn = findViewById(R.id.attachment_view_closeBtn);
        deleteBtn = findViewById(R.id.attachment_view_deleteBtn);
        updateUi();

        // Shared by the text and the icon, so tapping either one flips the group between open and
        // closed.
        View.OnClickListener toogleButtonGroup = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isButtonGroupOpen()) {
                    closeButtonGroup();
                } else {
                    openButtonGroup();
                }
            }
        };
        attachText.setOnClickListener(toogleButtonGroup);
        attachIcon.setOnClickListener(toogleButtonGroup);
        attachEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openButtonGroup();
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonGroup();
            }
        });
    }

    /**
     * Worked case: in edit mode with the group closed, the edit icon and placeholder are visible
     * (plus delete if deletable). After openButtonGroup with content and editClosable true, the
     * edit icon and placeholder go and the remove and close buttons appear. In NO_MODE the icon,
     * text, edit icon and close button are all hidden, whatever the other state is.
     */
    public void updateUi() {
        boolean buttonGroupClosed = currentButtonGroupState == ButtonGroupState.CLOSED;
        attachIcon.setVisibility(currentViewMode == ViewMode.ATTACH_MODE ? VISIBLE : GONE);
        attachText.setVisibility(buttonGroupClosed && currentViewMode == ViewMode.ATTACH_MODE ? VISIBLE : GONE);
        attachEdit.setVisibility(buttonGroupClosed && currentViewMode == ViewMode.EDIT_MODE ? VISIBLE : GONE);
        // Delete visibility depends only on the deletable flag, not on mode, content or group
        // state.
        deleteBtn.setVisibility(isDeletable ? VISIBLE : GONE);
        place.setVisibility(buttonGroupClosed ? VISIBLE : GONE);
        removeImg.setVisibility(!buttonGroupClosed && currentContentState == ContentState.HAS_CONTENT ? VISIBLE : GONE);
        closeBtn.setVisibility(!buttonGroupClosed && currentViewMode == ViewMode.EDIT_MODE && editClosable ? VISIBLE : GONE);
    }

    public void openButtonGroup() {
        currentButtonGroupState = ButtonGroupState.OPEN;
        updateUi();
    }

    public boolean isButtonGroupOpen() {
        return currentButtonGroupState == ButtonGroupState.OPEN;
    }

    public void setEditClosable(boolean isClosable) {
        editClosable = isClosable;
        updateUi();
    }

    public void setDeleteable(boolean deletable) {
        isDeletable = deletable;
        updateUi();
    }

    public void closeButtonGroup() {
        currentButtonGroupState = ButtonGroupState.CLOSED;
        updateUi();
    }

    public void setHasContent(boolean hasContent) {
        currentContentState = hasContent ? ContentState.HAS_CONTENT : ContentState.EMPTY;
        updateUi();
    }

    public void goInAttachmentMode() {
        currentViewMode = ViewMode.ATTACH_MODE;
        updateUi();
    }

    public void goInEditMode() {
        currentViewMode = ViewMode.EDIT_MODE;
        updateUi();
    }

    public void dismissCurrentMode() {
        currentViewMode = ViewMode.NO_MODE;
        updateUi();
    }

    public boolean isEditClosable() {
        return editClosable;
    }

    public boolean hasContent() {
        return currentContentState == ContentState.HAS_CONTENT;
    }

    public boolean isAttachmentModeActive() {
        return currentViewMode == ViewMode.ATTACH_MODE;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    /**
     * The add button's visibility is never changed by updateUi; it keeps whatever the layout gives
     * it.
     */
    public void setOnAddImageListener(OnClickListener onClickListener) {
        addImg.setOnClickListener(onClickListener);
    }

    public void setOnRemoveImageListener(OnClickListener onClickListener) {
        removeImg.setOnClickListener(onClickListener);
    }

    public void setDeleteListener(OnClickListener deleteListener) {
        deleteBtn.setOnClickListener(deleteListener);
    }

    /**
     * Colors the icon and text alike; the icon gets a single-color list, so its tint no longer
     * varies with drawable state.
     */
    public void setAttachIconColor(@ColorInt int color) {
        attachIcon.setColor(ColorStateList.valueOf(color));
        attachText.setTextColor(color);
    }
}
