/*
 * Builds a header view that names the app's primary language followed by the user's additional
 * profile languages, joined with a middle-dot separator. get() inflates the header, then refresh
 * asks the user manager for the profile. The asynchronous HeadUiHandler then fills in the text and
 * shows the header, or hides it on failure. refresh relies on get() having run first, since it
 * touches headView directly.
 */
package com.lanrotro.plantix.forum.fragments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.backend.util.LanguageSettingsHelper;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Locale;
import java.util.Map;

public final class PostLanguageHead {
    private final static String SEPARATOR = " · ";
    private static final PLogger LOG = PLogger.forClass(PostLanguageHead.class);

    private final Context context;
    private final ViewGroup parent;
    private TextView selectionTextView;
    private View headView;

    public PostLanguageHead(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    private void init() {
        // Inflated against the parent for layout parameters but not attached, so the caller adds
        // the returned view itself.
        headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_language_filter_head, parent, false);
        selectionTextView = (TextView) headView.findViewById(R.id.post_list_language_filter_head_selections);
        // The text stays hidden until a profile has loaded and the string is built.
        selectionTextView.setVisibility(View.GONE);
    }

    /**
     * Each call inflates a new view and replaces the stored references, so later refreshes update
     * only the most recent view.
     */
    public View get() {
        init();
        refresh();
        return headView;
    }

    public void refresh() {
        final IUserManager userManager = IUserManager.Factory.create();
        final boolean hasProfile = userManager.hasProfile();
        // Without a profile the whole header is hidden, and no profile request is made.
        if(hasProfile) {
            userManager.getProfile(new HeadUiHandler(userManager.getSelectedLanguage()));
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    private class HeadUiHandler implements IUserManager.UserOperationListener {
        private final String appLanguageIso;
        private Locale userLanguage;
        private Map<String, String> currentLanguages;

        public HeadUiHandler(String appLanguageIso) {
            this.appLanguageIso = appLanguageIso;
        }

        @Override
        public void onSuccess(UserProfile user) {
            // The language name is shown in that language itself, for example an ISO code of "de"
            // displays as "Deutsch".
            userLanguage = new Locale(appLanguageIso);
            currentLanguages = user.getAdditionalLanguages();
            updateLanguages();
        }

        private void updateLanguages() {
            LOG.d("Current: " + currentLanguages.keySet().toString());

            StringBuilder languageStringBuilder = new StringBuilder(context.getString(R.string.language_primary, userLanguage.getDisplayLanguage(userLanguage)));

            // With no additional languages, the text is the primary-language string alone, with no
            // separator.
            if (currentLanguages.isEmpty()) {
                LOG.d("Found NO additional languages, create primary String.");
            } else {
                languageStringBuilder
                        .append(SEPARATOR);

                LOG.d("Found additional languages, create concatenated String.");
                LanguageSettingsHelper.concatLanguages(currentLanguages, userLanguage, SEPARATOR, languageStringBuilder);
            }

            String part2 = languageStringBuilder.toString();
            // The joined languages are inserted into the head_languages template before display.
            String selectedString = context.getString(R.string.head_languages, part2);
            selectionTextView.setText(selectedString);
            selectionTextView.setVisibility(View.VISIBLE);
            headView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(@NonNull Exception reason) {
            // On failure, the header is hidden rather than showing partial text.
            headView.setVisibility(View.GONE);
        }
    }
}
