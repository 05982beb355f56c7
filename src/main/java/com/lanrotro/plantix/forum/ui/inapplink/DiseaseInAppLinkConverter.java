/*
 * Translates between the stored form of disease references, '#[id|English name]', and the readable
 * form, '#' followed by a disease name. convertToRaw is applied to user input before it is stored.
 * convertRawToReadable writes readable text into a TextView and, when asked, makes each readable
 * reference clickable so it opens the disease's detail screen. Both methods first count the '#'
 * characters and stop early once that many diseases have been matched.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.util.Moment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiseaseInAppLinkConverter implements InAppLinkConverter<Disease>{

    private static final PLogger LOG = PLogger.forClass(DiseaseInAppLinkConverter.class);

    @Override
    public String convertToRaw(char token, String autoCompletionString, List<Disease> items) {
        LOG.t("convertToRaw()");
        Moment parseTime = Moment.now();
        LOG.d("user input: " + autoCompletionString);
        // Empty text, or text without any token, is returned unchanged.
        if (autoCompletionString.isEmpty()) {
            LOG.w("No text");
        } else if (autoCompletionString.indexOf(token) < 0) {
            LOG.i("No token found. Nothing to replace!");
        } else {
            // Number of '#' characters; it serves only as the bound for the early stop below.
            int autoCompletes = 0;
            for (int i = 0; i < autoCompletionString.length(); i++) {
                if (autoCompletionString.charAt(i) == token) {
                    autoCompletes++;
                }
            }
            LOG.d("auto completes detected: " + autoCompletes);
            int replaced = 0;

            // Longer names are tried first, so a name is never matched inside a longer one. For equal
            // lengths the English name comes before the localized one. Both write the English name
            // into the stored form.
            List<Object[]> names = new ArrayList<>();
            for (Disease d : items) {
                // Each disease contributes two pairs, English then localized, both pointing to the
                // same disease.
                names.add(new Object[]{d.diseaseNameEn, d});
                names.add(new Object[]{d.diseaseName, d});
            }
            Collections.sort(names, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    // Descending by length; a null name counts as length 0 and sorts last, where
                    // replace skips it.
                    return nameLength((String) b[0]) - nameLength((String) a[0]);
                }
            });
            for (Object[] n : names) {
                Disease d = (Disease) n[1];
                // For a disease with id 7 and English name Rust, "see #Rust" becomes "see
                // #[7|Rust]". The stored form starts with "#[", so later, shorter names cannot
                // match inside it.
                String rep = replace(token, autoCompletionString, (String) n[0], d.diseaseNameEn, d.peatId);
                if (!rep.isEmpty()) {
                    autoCompletionString = rep;
                    replaced++;
                }
                // replaced counts names that matched, not occurrences: a name used twice fills two
                // tokens but counts once, and the loop then runs on over the remaining names.
                if (replaced >= autoCompletes) {
                    LOG.d("All diseases replaced.");
                    break;
                }
            }
            LOG.d("replaced: " + replaced);
            LOG.i("replacement took: " + parseTime.timeSince() + "ms");
        }
        return autoCompletionString;
    }

    private static int nameLength(String name) {
        return name == null ? 0 : name.length();
    }

    /**
     * Returns an empty string when nothing matched, which the caller treats as no change;
     * otherwise every occurrence of the token plus the name is replaced, not just the first.
     */
    private String replace(char token, String autoCompletionString, String toFind, String nameEn, int id) {
        String result = "";
        if (toFind != null && !toFind.isEmpty()) {
            String rep = token + toFind;
            if (autoCompletionString.contains(rep)) {
                LOG.d("Found " + rep);
                String replacement = token + "[" + String.valueOf(id) + "|" + nameEn + "]";
                LOG.d("Will replace with: " + replacement);
                result = autoCompletionString.replace(rep, replacement);
            }
        }
        return result;
    }


    @Override
    public void convertRawToReadable(final char token, final String serverFormattedString, List<Disease> items, final TextView userOutput, boolean setLinks) {
        LOG.t("convertToUserReadable()");
        Moment parseTime = Moment.now();
        // Empty input clears the view, and input without tokens is shown as it is.
        if (serverFormattedString.isEmpty()) {
            LOG.w("No server input.");
            userOutput.setText("");
        } else if (serverFormattedString.indexOf(token) < 0) {
            LOG.i("No token found. Nothing to replace!");
            userOutput.setText(serverFormattedString);
        } else {
            String result = serverFormattedString;
            int autoCompletes = 0;
            for (int i = 0; i < serverFormattedString.length(); i++) {
                if (serverFormattedString.charAt(i) == token) {
                    autoCompletes++;
                }
            }
            LOG.d("auto completes detected: " + autoCompletes);
            List<LinkPair> replaceMents = new ArrayList<>();

            for (Disease d : items) {
                int oldLength = result.length();
                // Translated diseases show their localized name and the others their English one.
                String replaceWith = token + (d.isTranslated ? d.diseaseName : d.diseaseNameEn);

                // The pattern is fixed to '#', matches the disease id exactly and takes the
                // shortest bracketed name, so "#[7|Rust]" becomes the readable name whatever name
                // was stored.
                String regEx = "#\\[" + d.peatId + "\\|.+?\\]";
                result = result.replaceAll(regEx, replaceWith);
                // A disease counts as found when the text length changed, and each found disease
                // is kept for the link step.
                if (oldLength != result.length()) {
                    replaceMents.add(new LinkPair(replaceWith, d));
                }
                // Stops once the number of distinct diseases found reaches the token count.
                if (replaceMents.size() >= autoCompletes) {
                    LOG.d("All autoCompletes replaced.");
                    break;
                }
            }
            LOG.d("replaced: " + replaceMents.size());
            userOutput.setText(result);

            if (setLinks) {
                setLinks(result, replaceMents, userOutput);
            }
            LOG.i("replacement took: " + parseTime.timeSince() + "ms");
        }
    }

    /**
     * Links every occurrence of each readable name in the final text, including ones typed plainly
     * rather than converted. Each search resumes at the end of the previous match, so matches of
     * one name never overlap.
     */
    private void setLinks(String content, List<LinkPair> replaceMents, TextView userOutput) {
        LOG.t("setLinks()");
        SpannableString ss = new SpannableString(content);
        for (LinkPair pair : replaceMents) {
            final Disease disease = pair.disease;
            int start = 0;
            start = content.indexOf(pair.replacement, start);
            while (start >= 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the detail screen with the application context from App.get(), not
                        // the clicked view's context.
                        DiseaseDetailActivity.show(App.get(), new DiseaseDetailActivity.DetailIntent(disease));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link colouring of the default span but drops the underline.
                        ds.setUnderlineText(false);
                    }
                };
                int end = start + pair.replacement.length();
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
                ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(pair.replacement, end);
            }
        }

        userOutput.setText(ss);
        // Without LinkMovementMethod the spans are drawn, but taps never reach onClick.
        userOutput.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Pairs the readable text that replaced a stored reference with the disease its link opens.
     */
    private class LinkPair {
        private String replacement = "";
        private Disease disease;

        private LinkPair(String rep, Disease disease) {
            this.replacement = rep;
            this.disease = disease;
        }
    }
}
