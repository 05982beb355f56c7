/*
 * An EditText that offers tag completions and keeps each inserted tag as styled text covered by a
 * TagMarkerSpan holding its Replacement. Each TagsSource registers its token character with both
 * the tokenizer and the adapter, and the tokenizer reports which token began the current word
 * through onTokenFound. When a suggestion is picked, replaceText rewrites the word, styles it and
 * marks it. Tags also arrive from saved text through setText(String, List) and from appendUserTag.
 * getAvailableReplacements reads the spans back into Replacement objects with their current
 * positions, and onSelectionChanged keeps the cursor from landing inside a tag.
 */
package com.lanrotro.plantix.inapplink.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.TextReplacement;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;
import com.lanrotro.plantix.inapplink.autocomplete.MultiTokenTokenizer;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.lanrotro.plantix.inapplink.autocomplete.TagAdapter;
import com.lanrotro.plantix.inapplink.autocomplete.TagEditTextWatcher;
import com.lanrotro.plantix.inapplink.autocomplete.TagMarkerSpan;
import com.lanrotro.plantix.inapplink.autocomplete.TagsSource;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoCompleteTagEditText extends AppCompatMultiAutoCompleteTextView implements MultiTokenTokenizer.OnTokenFoundListener
{
    /**
     * Every Replacement this widget has added, from saved text or appendUserTag.
     * getAvailableReplacements marks entries whose span is gone with -1 positions instead of
     * dropping them.
     */
    public final Set<Replacement> originalList = new HashSet<>();

    public MultiTokenTokenizer tokenizer;
    public TagAdapter tagAdapter;
    public TagEditTextWatcher tagCompletionWatcher;

    // The character type currently being completed (either '@' or '#')
    public Character currentToken = null;

    public AutoCompleteTagEditText(Context context)
    {
        super(context);
        init();
    }

    public AutoCompleteTagEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AutoCompleteTagEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addTagSource(TagsSource tagSource)
    {
        // The same character keys the adapter's source map and the tokenizer's token set, so
        // typing it both starts a token and selects which source gives suggestions. The fields
        // used here are created in init, which every constructor runs.
        tagAdapter.tagsSources.put(tagSource.getTagToken(), tagSource);
        char tagToken = tagSource.getTagToken();
        tokenizer.tokens.add(Character.valueOf(tagToken));
    }

    public final void init()
    {
        tagAdapter = new TagAdapter();
        tokenizer = new MultiTokenTokenizer();
        tagCompletionWatcher = new TagEditTextWatcher();
        // Without this listener currentToken stays null, and replaceText would insert plain
        // terminated text instead of a styled tag.
        tokenizer.listener = this;

        addTextChangedListener(tagCompletionWatcher);
        setTokenizer(tokenizer);
        setAdapter(tagAdapter);
        // A threshold of 1 shows suggestions after a single typed character following the token.
        setThreshold(1);
    }

    @Override
    public void onTokenFound(Character token)
    {
        this.currentToken = token;
    }

    @Override
    public final void replaceText(CharSequence textWithoutTags)
    {
        if (textWithoutTags.length() == 0)
        {
            return;
        }
        // Completion mode while the text is replaced
        tagCompletionWatcher.mode = 1;
        CharSequence textToInsertWithTag;
        int start;
        int insertedLength;
        clearComposingText();
        // Writing to text removes any selections, so we fetch it beforehand.
        int end = getSelectionEnd();
        int tokenFoundStart = tokenizer.findTokenStart(getText(), end);
        // Position of the token character preceding the completed word
        int tagAwareStart = tokenFoundStart - 1;

        if (currentToken != null)
        {
            // For example, token '#' and the suggestion "tomato" give "#tomato " of length 8.
            // insertedLength is 7, which leaves the trailing space out of the tag span.
            String tokenText = "" + currentToken + textWithoutTags + " ";
            insertedLength = tokenText.length() - 1;
            char token = currentToken;
            int itemType;
            // '@' items are type 1 and '#' items are type 0. Any other registered token character
            // fails here.
            if (token == '@')
            {
                itemType = 1;
            }
            else
            {
                if (token != '#')
                {
                    throw new IllegalArgumentException("No type for token: " + token);
                }
                itemType = 0;
            }
            textToInsertWithTag = PlantixAuth.getTextStyled(itemType, tokenText);
            currentToken = null;
            // We reinsert starting at the detected token for tagging
            start = tagAwareStart;
        }
        else
        {
            start = tokenFoundStart;
            textToInsertWithTag = tokenizer.terminateToken(textWithoutTags);
            insertedLength = textToInsertWithTag.length();
        }

        Editable text = getText();

        // Mark the replaced text so the completion can be reverted
        QwertyKeyListener.markAsReplaced(text, start, end, TextUtils.substring(text, start, end));
        // Replace text source in edittext
        text.replace(start, end, textToInsertWithTag);

        String replacementText = "" + textWithoutTags;
        int adapterPosition = tagAdapter.currentItemPos;
        // The adapter's current position picks which filtered item was chosen, and its id and type
        // go into the Replacement.
        AutoCompleteItem autoCompleteItem = tagAdapter.filteredItems.get(adapterPosition);

        Replacement replacementType = new Replacement(replacementText.trim(), autoCompleteItem.getUniqueId(), autoCompleteItem.getItemType());
        // setTagMarker calls setText, which resets the cursor, so the position after the insert is
        // saved here and restored below.
        int textLengthAfterReplacement = getSelectionEnd();
        // Ends here are inclusive. For "hi #tom" with the word start reported at 4, tagAwareStart
        // is 3 and the end is 3 + 7 - 1 = 9, so the span covers "#tomato" at [3, 10).
        setTagMarker(tagAwareStart, insertedLength + tagAwareStart - 1, replacementType);
        setSelection(textLengthAfterReplacement);
        // Back to normal mode
        tagCompletionWatcher.mode = 0;
    }

    public void setText(final String text, final List<TextReplacement> replacementList)
    {
        // Clearing first means the old spans and text are gone even if the styling below fails and
        // only plain text is set.
        getText().clear();
        try
        {
            List<Replacement> replacementsList = new ArrayList<>();
            for (TextReplacement thRepo : replacementList)
            {
                replacementsList.add(new Replacement(thRepo.getKey(), thRepo.getStart(), thRepo.getEnd(),
                        thRepo.getText(), thRepo.getItemId(), thRepo.getItemType()));
            }
            // The list is sorted before the styling loop, and the same sorted list is handed to
            // setReplacements.
            Collections.sort(replacementsList);
            Editable editableText = Editable.Factory.getInstance().newEditable(text);
            for (Replacement repo : replacementsList)
            {
                // Replacement end indices are inclusive, hence the +1. A replacement from 0 to 4
                // takes the first five characters.
                String substring = editableText.toString().substring(repo.start, repo.end + 1);
                editableText.replace(repo.start, repo.end + 1, PlantixAuth.getTextStyled(repo.itemType, substring));
            }
            setText(editableText);
            setReplacements(replacementsList);
        }
        catch (Exception e)
        {
            // Any failure while building the styled text, such as a range outside the string,
            // falls back to the unstyled text with no tag spans.
            CaughtExceptionHandlerImpl.printAndReport(e);
            setText(text);
        }
    }

    private void setReplacements(final List<Replacement> finalList)
    {
        // The known set is replaced, not merged, so tags from earlier text are forgotten.
        originalList.clear();
        originalList.addAll(finalList);
        for (Replacement replacement : finalList)
        {
            // The marker is set at the original positions, which checkForReinsert fills from
            // start/end when they are still unset.
            checkForReinsert(replacement);
            setTagMarker(replacement.startOriginal, replacement.endOriginal, replacement);
        }
    }

    private List<Replacement> getAvailableReplacements()
    {
        Editable text = getText();
        // Empty text returns an empty list even when originalList still holds entries.
        if (TextUtils.isEmpty(text))
        {
            return Collections.emptyList();
        }
        Set<Replacement> swmRepoSet = new HashSet<>();
        // check for active text marker
        TagMarkerSpan[] tagMarkerSpanArray = text.getSpans(0, length(), TagMarkerSpan.class);
        if (tagMarkerSpanArray != null && tagMarkerSpanArray.length > 0)
        {
            for (TagMarkerSpan span : tagMarkerSpanArray)
            {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                Replacement repo = span.replacement;
                // The span's live bounds are written back into the shared Replacement object, so
                // edits that moved a tag are reflected. The span end is exclusive and is turned
                // back into the inclusive form.
                repo.start = start;
                // remove 1 because end was +1
                repo.end = end - 1;
                swmRepoSet.add(repo);
            }
        }
        for (Replacement repo : originalList)
        {
            // Matching uses Replacement's equals and hashCode. A known tag whose span no longer
            // exists is kept but given -1 positions, so callers can still see it.
            if (swmRepoSet.isEmpty() || !swmRepoSet.contains(repo))
            {
                // remove from range
                repo.start = -1;
                repo.end = -1;
            }
        }

        // unique set
        swmRepoSet.addAll(originalList);
        List<Replacement> arrayList = new ArrayList<>(swmRepoSet);
        Collections.sort(arrayList);
        return arrayList;
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart >= 0)
        {
            // Move selection bounds lying inside a tag to the nearest tag edge
            int start = selStart;
            int end = selEnd;
            Editable text = getText();
            // The query range starts one before each bound so that spans right next to the cursor
            // are returned as well.
            TagMarkerSpan[] tagMarkerSpans = text.getSpans(Math.max(0, start - 1), Math.max(0, end - 1), TagMarkerSpan.class);
            for (TagMarkerSpan span : tagMarkerSpans)
            {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // For a span over [5, 10) the middle is 10 - 5 / 2 = 8, so a bound at 7 or 8 snaps
                // to 5 and a bound at 9 snaps to 10.
                int spanMiddle = spanEnd - (spanEnd - spanStart) / 2;
                if (start >= spanStart && start < spanEnd)
                {
                    if (start > spanMiddle)
                    {
                        start = spanEnd;
                    }
                    else
                    {
                        start = spanStart;
                    }
                }
                if (end >= spanStart && end < spanEnd)
                {
                    if (end > spanMiddle)
                    {
                        end = spanEnd;
                    }
                    else
                    {
                        end = spanStart;
                    }
                }
                // Only the first span that moves a bound is applied, and setSelection then stops
                // the loop.
                if (start != selStart || end != selEnd)
                {
                    setSelection(start, end);
                    break;
                }
            }
        }
    }

    /**
     * Both start and end are inclusive. Start 3 and end 9 give a span over [3, 10) with length 7.
     * The whole text is copied into a new SpannableString and set again, so existing spans are
     * carried over and the selection is reset.
     */
    public final void setTagMarker(int start, int end, Replacement replacement)
    {
        SpannableString spannedText = new SpannableString(getText());
        spannedText.setSpan(new TagMarkerSpan(1 + end - start, replacement), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannedText);
    }

    /**
     * Original positions are filled from the current ones only when both are -1, so they are set
     * once.
     */
    public final void checkForReinsert(Replacement replacement)
    {
        if (replacement.startOriginal == -1 && replacement.endOriginal == -1)
        {
            replacement.startOriginal = replacement.start;
            replacement.endOriginal = replacement.end;
        }
    }

    /**
     * PlantixAuth.trim runs on the text before the spans are read, so the positions returned are
     * the ones found after that call.
     */
    public List<Replacement> trimAndGetReplacements()
    {
        PlantixAuth.trim(getText());
        return getAvailableReplacements();
    }

    public String getTrimmedText()
    {
        return PlantixAuth.trim(getText()).toString();
    }

    public void appendUserTag(UserProfile selectedUser)
    {
        // The name is passed through ABTestUtils.TabsColoring.capitalize and prefixed with '@'.
        // Item type 1 matches the type replaceText uses for '@'.
        String username = "@" + ABTestUtils.TabsColoring.capitalize(selectedUser.getName());
        String userReference = selectedUser.getUid();
        Editable editableText = getText();

        Replacement replacement = new Replacement(username, userReference, 1);

        // A space is added only when the text is non-empty and does not already end in whitespace,
        // so the tag never joins the previous word.
        if (editableText.length() > 0 && !Character.isWhitespace(editableText.charAt(editableText.length() - 1)))
        {
            editableText.append(" ");
        }

        replacement.start = editableText.length();
        editableText.append(username);
        // With "hello", a space is appended first (length 6), so start is 6. "@Ann" then takes the
        // length to 10, giving an inclusive end of 9, and a trailing space follows.
        replacement.end = editableText.length() - 1;
        editableText.append(" ");

        editableText.replace(replacement.start, replacement.end + 1, PlantixAuth.getTextStyled(replacement.itemType, username));
        setText(editableText);

        originalList.add(replacement);
        checkForReinsert(replacement);
        // The tag is registered in originalList before it is marked, so getAvailableReplacements
        // can report it.
        setTagMarker(replacement.startOriginal, replacement.endOriginal, replacement);
        setSelection(editableText.length());
    }
}
