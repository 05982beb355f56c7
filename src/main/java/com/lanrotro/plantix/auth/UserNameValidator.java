package com.lanrotro.plantix.auth;

import androidx.annotation.IntDef;

import java.util.Locale;

public final class UserNameValidator {

    @IntDef({ StatusCodes.VALID, StatusCodes.EMPTY, StatusCodes.NO_ALPHANUMERIC, StatusCodes.ILLEGAL })
    public @interface StatusCodes {
        int VALID = 0;
        int EMPTY = 1;
        int NO_ALPHANUMERIC = 2;
        int ILLEGAL = 3;
    }

    /**
     * Forbidden strings, compared with all white space removed.
     * This list covers cheap impersonation with white space.
     * For example, 'plantix', will match user names like 'Pl a nt ix' or 'p l a n t i x'.
     */
    public static final String[] ILLEGAL_SNIPPETS = {
            "plantix", "p1antix", "p1ant1x", "plant1x", "plantlx"
    };

    /**
     * Forbidden complete whole words.
     */
    public static final String[] ILLEGAL_WORDS = {
            "admin"
    };

    private UserNameValidator() {
        // Prevent instantiations
    }

    /**
     * Validates the given user name.
     *
     * @param userName The string to validate
     * @return One of {@link StatusCodes}, {@link StatusCodes#VALID} if the user name passed all checks
     */
    public static @StatusCodes int validate(final String userName) {
        // A null name throws instead of counting as EMPTY.
        if (userName == null) {
            throw new NullPointerException("User name to be validated must not be null!");
        }

        // Trimming first means a name of only white space returns EMPTY.
        String trimmed = userName.trim();

        if (trimmed.isEmpty()) {
            return StatusCodes.EMPTY;
        } else {
            @StatusCodes
            int statusCode = StatusCodes.VALID;
            boolean hasLetter = false;
            // User name has to have at least one letter
            for (int i = 0; i < trimmed.length(); i++) {
                // Only letters count; digits do not, so "1234" returns NO_ALPHANUMERIC.
                if (Character.isLetter(trimmed.charAt(i))) {
                    hasLetter = true;
                    break;
                }
            }

            if (!hasLetter) {
                return StatusCodes.NO_ALPHANUMERIC;
            }

            // Prevent cheap impersonation
            String spaceTrimmed = trimmed;

            // Compare lower-cased and without any white space
            spaceTrimmed = spaceTrimmed.toLowerCase(Locale.ROOT);
            {
                // Drops every white space character, so "Pl a nt ix" becomes "plantix". The name
                // was already lower-cased with the root locale.
                final int length = spaceTrimmed.length();
                StringBuilder builder = new StringBuilder(length);
                for (int i = 0; i < length; i++) {
                    char c = spaceTrimmed.charAt(i);
                    if (!Character.isWhitespace(c)) {
                        builder.append(c);
                    }
                }
                spaceTrimmed = builder.toString();
            }

            final int l = ILLEGAL_SNIPPETS.length;
            for (int i = 0; i < l; i++) {
                final String snippet = ILLEGAL_SNIPPETS[i];
                // This is a substring match, so "myplantixshop" is also ILLEGAL.
                if (spaceTrimmed.contains(snippet)) {
                    return StatusCodes.ILLEGAL;
                }
            }

            final int m = ILLEGAL_WORDS.length;
            for (int i = 0; i < m; i++) {
                final String word = ILLEGAL_WORDS[i];
                // This is a whole-string match after white space is removed: "Ad min" is ILLEGAL,
                // but "admin1" passes.
                if (spaceTrimmed.equals(word)) {
                    return StatusCodes.ILLEGAL;
                }
            }

            // statusCode is always VALID here; every rejection returns earlier.
            return statusCode;
        }
    }
}
