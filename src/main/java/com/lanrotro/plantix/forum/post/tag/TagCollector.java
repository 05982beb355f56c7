/*
 * Runs a two-step tag choice: show() opens a tag-type dialog with this object as its choice
 * listener, and a non-null base tag is stored under TagType.BASE before a second dialog opens that
 * reports to the caller's listener directly. A null choice reports an empty map instead. show()
 * must run before any callback, since the callbacks read the map, flag and listener it stores.
 */
package com.lanrotro.plantix.forum.post.tag;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrotro.plantix.forum.backend.tags.BaseTag;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.tags.TagType;

import java.util.HashMap;
import java.util.Map;

public class TagCollector implements PickTagTypeDialog.TagTypeChoseListener, DialogInterface.OnDismissListener {

    private final Context context;
    /**
     * The caller's map, written into in place; a new one is made here only if show() was given
     * null.
     */
    private Map<TagType, Tag> chosenTags;
    private TagChooserListener chooserListener;
    private boolean isLastStep;
    private Dialog currentDialog;

    public TagCollector(Context context) {
        this.context = context;
    }

    public void show(Map<TagType, Tag> chosenTags, boolean isLastStep, TagChooserListener chooserListener) {
        this.chosenTags = chosenTags;
        this.chooserListener = chooserListener;
        this.isLastStep = isLastStep;
        currentDialog = PickTagTypeDialog.showFor(context, isLastStep, this);
        // Only the first dialog gets this object as its dismiss listener; the dialog opened in
        // onBaseTagChoosen is not given it here.
        currentDialog.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        chooserListener.onDismissByUser();
    }

    /**
     * Closes whichever dialog was opened last; does nothing before show().
     */
    public void dismiss() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    @Override
    public void onBaseTagChoosen(BaseTag type) {
        if (type != null) {
            if (chosenTags == null) {
                chosenTags = new HashMap<>();
            }
            chosenTags.put(TagType.BASE, type);
            // Replaces the stored dialog so dismiss() now closes the tag dialog rather than the
            // type dialog.
            currentDialog = PickTagsDialog.showFor(context, isLastStep, chosenTags, chooserListener);
        } else {
            chooserListener.onTagsChosen(new HashMap<TagType, Tag>());
        }
    }

    public interface TagChooserListener {
        void onDismissByUser();

        void onTagsChosen(Map<TagType, Tag> tags);
    }
}
