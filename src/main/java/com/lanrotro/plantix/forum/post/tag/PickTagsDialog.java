/*
 * Shows a dialog where the user picks at most one tag each for crop, stage and damage. It works on
 * a copy of the initial selections. Each row opens a single-selection SelectableSearchDialog built
 * from that type's valid tags, wrapped as TagWrapper and sorted by TagComparator. The
 * SelectionListener writes the result back through storeSelection, which updates both the row text
 * and the map. OK hands the map to TagCollector.TagChooserListener and Skip hands over an empty
 * map; either way the dialog and any open list dialog are dismissed.
 */
package com.lanrotro.plantix.forum.post.tag;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.dialog.SelectableSearchDialog.OnSelectedListener;
import com.lanrotro.plantix.dialog.SelectableSearchDialog.Searchable;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.tags.TagType;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lanrotro.plantix.dialog.SelectableSearchDialog.createForSingleSelection;

public class PickTagsDialog extends Dialog {
    private static final PLogger LOG = PLogger.forClass(PickTagsDialog.class);
    private final TagType cropType = TagType.CROP;
    private final TextView cropChoose;
    private final View cropChooseContent;

    private final TagType stageType = TagType.STAGE;
    private final TextView stageChoose;
    private final View stageChooseContent;

    private final TagType damageType = TagType.DAMAGE;
    private final TextView damageChoose;
    private final View damageChooseContent;

    /**
     * Holds at most one Tag per TagType, because storeSelection puts or removes by type.
     */
    private final Map<TagType, Tag> chosenTags;
    /**
     * The most recently opened list dialog, kept so dismiss can close it along with this one.
     */
    private Dialog listDialog;
    private final TagCollector.TagChooserListener chooserListener;

    static Dialog showFor(final Context context, boolean isLastStep, Map<TagType, Tag> chosenTags, final TagCollector.TagChooserListener chooserListener) {
        PickTagsDialog pickTagsDialog = new PickTagsDialog(context, isLastStep, chosenTags, chooserListener);
        pickTagsDialog.show();
        return pickTagsDialog;
    }

    /**
     * initChosenTags must not be null, because the HashMap copy constructor throws on null.
     */
    public PickTagsDialog(final Context context, boolean isLastStep, Map<TagType, Tag> initChosenTags, final TagCollector.TagChooserListener chooserListener) {
        super(context);
        this.chooserListener = chooserListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView()
                .setBackgroundDrawable(null);
        // Keeps the default left and right padding but removes top and bottom padding.
        getWindow().getDecorView()
                .setPadding(getWindow().getDecorView()
                        .getPaddingLeft(), 0, getWindow().getDecorView()
                        .getPaddingRight(), 0);
        // Makes the window resize when the soft keyboard appears instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.dialog_pick_tags);
        // Init variables
        chosenTags = new HashMap<>(initChosenTags);

        this.cropChoose = (TextView) findViewById(R.id.dialog_pick_tags_crop);
        this.cropChooseContent = findViewById(R.id.dialog_pick_tags_cropContent);

        this.stageChoose = (TextView) findViewById(R.id.dialog_pick_tags_stage);
        this.stageChooseContent = findViewById(R.id.dialog_pick_tags_stageContent);

        this.damageChoose = (TextView) findViewById(R.id.dialog_pick_tags_problem);
        this.damageChooseContent = findViewById(R.id.dialog_pick_tags_problemContent);

        final TextView okBtn = (TextView) findViewById(R.id.dialog_pick_tags_ok);
        final TextView skipBtn = (TextView) findViewById(R.id.dialog_pick_tags_skip);
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip sends a fresh empty map, which also drops any tags passed in initially.
                chooserListener.onTagsChosen(new HashMap<TagType, Tag>());
                dismiss();
            }
        });
        // The last argument allows clearing: crop and damage lists get a clear entry, while the
        // stage selection cannot be removed once set.
        init(cropType, cropChoose, cropChooseContent, context.getString(R.string.post_create_tag_hint_choose_crop), true);
        init(stageType, stageChoose, stageChooseContent, context.getString(R.string.post_create_tag_hint_choose_crop_stage), false);
        init(damageType, damageChoose, damageChooseContent, context.getString(R.string.post_create_tag_hint_choose_problem), true);

        okBtn.setText(isLastStep ? R.string.dialog_tags_send_after_chosen : android.R.string.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().getDecorView()
                        .requestFocus();
                sendTags();
            }
        });
    }

    /**
     * The dialog is dismissed before the listener runs, and the listener receives this dialog's
     * own map object, not a copy.
     */
    private void sendTags() {
        LOG.d("Send Chosen tags.");
        dismiss();
        chooserListener.onTagsChosen(chosenTags);
    }

    /**
     * Shows an existing choice on the row; otherwise the layout's default text stays. The click
     * handler goes on the row's container view, and each type gets its own comparator and
     * listener.
     */
    private void init(TagType type, TextView chooserText, View layout, String dialogTitle, boolean canClearSelection) {
        final Tag currentChosenTag = chosenTags.get(type);
        if (currentChosenTag != null) {
            chooserText.setText(currentChosenTag.getTranslatedName());
        }

        final Comparator<Searchable> sortComparator = new TagComparator(type.getTagComparator());
        final SelectionListener listener = new SelectionListener(type, chooserText);
        layout.setOnClickListener(new OpenDialogOnClickListener(type, canClearSelection, dialogTitle, listener, sortComparator));
    }

    /**
     * A null tag removes the type from chosenTags and shows the not_selected text instead of a
     * name.
     */
    private void storeSelection(TagType type, Tag tag, TextView chooser) {
        if (tag != null) {
            chooser.setText(tag.getTranslatedName());
            chosenTags.put(type, tag);
        } else {
            chooser.setText(R.string.not_selected);
            chosenTags.remove(type);
        }
    }

    @Override
    public void dismiss() {
        if (listDialog != null) {
            listDialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * Adapts a Tag to Searchable. isSelected marks the preselected entry, and isClearItem marks
     * the synthetic first entry, whose tag is null.
     */
    private static class TagWrapper implements Searchable<Tag> {
        private final Tag tag;
        private boolean isClearItem = false;
        private boolean isSelected;

        TagWrapper(@Nullable Tag tag) {
            this.tag = tag;
        }

        @Override
        public String getText() {
            // Would throw for the clear entry's null tag, so createWrappers overrides getText for
            // that entry.
            return tag.getTranslatedName();
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public Tag get() {
            return tag;
        }
    }

    private class TagComparator implements Comparator<Searchable> {
        private final Comparator<Tag> tagComparator;

        private TagComparator(Comparator<Tag> tagComparator) {
            this.tagComparator = tagComparator;
        }

        @Override
        public int compare(Searchable lhs, Searchable rhs) {
            final int i;
            if (lhs instanceof TagWrapper && rhs instanceof TagWrapper) {
                final TagWrapper lhsWrapper = (TagWrapper) lhs;
                final TagWrapper rhsWrapper = (TagWrapper) rhs;
                if (lhsWrapper.isClearItem) {
                    i = -1;
                } else if (rhsWrapper.isClearItem) {
                    i = 1;
                } else {
                    final Tag leftTag = lhsWrapper.get();
                    final Tag rightTag = rhsWrapper.get();
                    i = tagComparator.compare(leftTag, rightTag);
                }
            } else {
                i = lhs.getText().compareToIgnoreCase(rhs.getText());
            }
            return i;
        }
    }

    /**
     * tagList is read once when the row is set up, but each click rebuilds the wrappers against
     * the current chosenTags, so the list reflects the latest choice.
     */
    private class OpenDialogOnClickListener implements View.OnClickListener {
        private final List<Tag> tagList;
        private final TagType type;
        private final boolean canClearSelection;
        private final String dialogTitle;
        private final SelectionListener listener;
        private final Comparator<Searchable> sortComparator;

        OpenDialogOnClickListener(TagType type, boolean canClearSelection, String dialogTitle, SelectionListener listener, Comparator<Searchable> sortComparator) {
            this.tagList = type.getTagList();
            this.type = type;
            this.canClearSelection = canClearSelection;
            this.dialogTitle = dialogTitle;
            this.listener = listener;
            this.sortComparator = sortComparator;
        }

        @Override
        public void onClick(View v) {
            LOG.d(type + "-> tagList: " + tagList);
            List<Searchable<Tag>> listWrapper = createWrappers();

            // Replaces listDialog with the newly opened list, so only the latest one is closed by
            // dismiss.
            listDialog = createForSingleSelection(v.getContext(), dialogTitle, listWrapper, listener, sortComparator);
            listDialog.show();
        }

        /**
         * For example, with three valid tags, one already chosen and clearing allowed, this
         * returns four entries: the clear entry at index 0, then the three tags with the chosen
         * one marked selected.
         */
        private List<Searchable<Tag>> createWrappers() {
            Tag currentChosenTag = chosenTags.get(type);
            List<Searchable<Tag>> listWrapper = new ArrayList<>();
            boolean hasPreselection = currentChosenTag != null;

            for (Tag tag : tagList) {
                if (isValid(tag)) {
                    TagWrapper wrapper = new TagWrapper(tag);
                    // Matches by key, not identity, so a preselected Tag from the initial map
                    // marks the list entry that has the same key.
                    wrapper.isSelected = hasPreselection && tag.getKey().equals(currentChosenTag.getKey());
                    listWrapper.add(wrapper);
                }
            }
            if (canClearSelection && hasPreselection) {
                TagWrapper clearItem = new TagWrapper(null) {
                    @Override
                    public String getText() {
                        return PickTagsDialog.this.getContext().
                                getString(R.string.clear_selection);
                    }
                };
                clearItem.isClearItem = true;
                listWrapper.add(0, clearItem);
            }
            return listWrapper;
        }

        /**
         * Checks run in order, empty, not selectable, then missing translation; the first failing
         * check is logged and the tag is left out.
         */
        private boolean isValid(Tag tag) {
            if (tag.isEmpty()) {
                LOG.e("[" + type + "]Tag with key: " + tag.getKey() + " isEmpty!");
            } else if (!tag.isSelectable()) {
                LOG.i("[" + type + "]Tag with key: " + tag.getKey() + " is not selectable!");
            } else if (tag.getTranslatedName() == null || tag.getTranslatedName().isEmpty()) {
                LOG.e("[" + type + "]No translation for Tag with key: " + tag.getKey() + " available!");
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * Only the first selected item is used. A non-empty unselected list clears the type, and
     * because that check runs second, the type ends up cleared when both lists have items; a
     * selection arriving as null also clears through storeSelection.
     */
    private class SelectionListener implements OnSelectedListener<Tag> {
        private final TagType type;
        private final TextView chooserText;

        private SelectionListener(TagType type, TextView chooserText) {
            this.type = type;
            this.chooserText = chooserText;
        }

        @Override
        public void onSelectionDone(SelectableSearchDialog dialog, List<Tag> selectedItems, List<Tag> unselectedItems) {
            if (!selectedItems.isEmpty()) {
                storeSelection(type, selectedItems.get(0), chooserText);
            }
            if (!unselectedItems.isEmpty()) {
                storeSelection(type, null, chooserText);
            }
        }
    }
}
