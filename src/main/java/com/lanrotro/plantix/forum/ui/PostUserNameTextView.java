/*
 * Shows a forum user's name followed by a grey location. bind picks the path: for a profile from
 * the viewer's own country that has an admin area, it pushes the profile into profileSource, whose
 * switchMap runs a localized admin-area lookup that is observed until a non-loading result
 * arrives; otherwise it shows the localized country name at once. Both paths end in setTextFor,
 * which builds the styled text. Observers use a lifecycle owner built from this view and are
 * removed on each rebind or clear.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.GeoDataRepository;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.location.GeoDataRepositoryImpl;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.ViewLifecycleOwner;

import java.util.Locale;

public final class PostUserNameTextView extends AppCompatTextView {

    public final GeoDataRepository repo;
    /**
     * Input of the switchMap; setting a profile here starts a new location lookup.
     */
    public final @NonNull MutableLiveData<UserProfile> profileSource;
    public final @NonNull LiveData<NetworkBoundResource<String>> locationLiveData;
    public final @NonNull ViewLifecycleOwner lifecycleOwner;

    public UserProfile userProfile;

    public PostUserNameTextView(Context context) {
        this(context, null);
    }

    public PostUserNameTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostUserNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        repo = InjectorUtils.getGeoDataRepo();
        profileSource = new MutableLiveData<>();
        // Each new profile starts a lookup keyed by its admin area and coordinates; the cast
        // requires repo to be a GeoDataRepositoryImpl when the lookup runs.
        locationLiveData = Transformations.switchMap(profileSource, profile -> {
            return ((GeoDataRepositoryImpl) repo).getLocalizedAdminArea(profile.getAdminArea(), profile.getLatitude(), profile.getLongitude());
        });
        lifecycleOwner = new ViewLifecycleOwner(this);
    }

    /**
     * Null clears the text and stops observing; a profile with the same uid as the bound one is
     * ignored, so its name or area is not redrawn.
     */
    public void bind(UserProfile userProfile) {
        if (userProfile == null) {
            // Clear
            locationLiveData.removeObservers(lifecycleOwner);
            this.userProfile = null;
            setText("");
        } else if (this.userProfile == null || !this.userProfile.getUid().equals(userProfile.getUid())) {
            // Must be set before observing, because bindUserNameAndLocation reads the name and
            // country from this field.
            this.userProfile = userProfile;
            // Clean up data binding
            locationLiveData.removeObservers(lifecycleOwner);

            String country = userProfile.getCountry();
            String userCountry = ((UserRepositoryImpl) InjectorUtils.getUserRepo()).getUserCountry();
            // equals is called on userCountry, so it must not be null; a null profile country just
            // gives false and takes the country-name path.
            boolean saveInLocalCountry = userCountry.equals(country);
            if (saveInLocalCountry && !TextUtils.isEmpty(userProfile.getAdminArea())) {
                profileSource.setValue(userProfile);
                // The observer removes itself once a result stops loading, so one final result is
                // drawn per bind.
                locationLiveData.observe(lifecycleOwner, this::bindUserNameAndLocation);
            } else {
                setTextFor(userProfile.getName(), getLocalizedCountry(userProfile.getCountry()));
            }
        }
    }

    /**
     * Loading emissions are skipped; on success the repository's text is shown, on any failure the
     * localized country name is used instead.
     */
    public final void bindUserNameAndLocation(NetworkBoundResource<String> locationResults) {
        if (locationResults != null && !locationResults.isLoading()) {
            locationLiveData.removeObservers(lifecycleOwner);
            String location;
            if (locationResults.isSuccess()) {
                location = locationResults.getData();
            } else {
                location = getLocalizedCountry(userProfile.getCountry());
            }
            setTextFor(userProfile.getName(), location);

        }
    }

    /**
     * Builds a Locale with only the region set, so getDisplayCountry names that country in the
     * user's locale; for example region DE in an English locale gives Germany.
     */
    public final String getLocalizedCountry(String country) {
        return new Locale("", country).getDisplayCountry(((UserRepositoryImpl) InjectorUtils.getUserRepo()).getUserLocale());
    }

    /**
     * The name always comes first; a null or empty location leaves just the name, with no
     * separator.
     */
    public final void setTextFor(@NonNull String userName, String country) {
        Context context = getContext();
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
        nameBuilder.append(PlantixAuth.createUserName(context, userName));

        CharSequence locationText = "";
        if (country != null && !country.isEmpty()) {
            // The location goes through ellipsisTextOnEnd with a limit of 25 before it is styled.
            String cleanCountryText = ABTestUtils.TabsColoring.ellipsisTextOnEnd(country, 25);
            SpannableStringBuilder locationBuilder = new SpannableStringBuilder();
            TextAppearanceSpan locationStyle = new TextAppearanceSpan(context, R.style.Plantix_Subtitle3);
            locationBuilder.append(cleanCountryText, locationStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int mediumGrey = ContextCompat.getColor(context, R.color.medium_grey);
            // The appearance span covers the whole appended text, so its start and end give the
            // range for the grey colour span.
            locationBuilder.setSpan(new ForegroundColorSpan(mediumGrey),
                    locationBuilder.getSpanStart(locationStyle), locationBuilder.getSpanEnd(locationStyle),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            locationText = locationBuilder;
        }

        if (locationText.length() > 0) {
            int mediumGrey = ContextCompat.getColor(context, R.color.medium_grey);
            // The bullet separator is also grey and is only added when there is location text.
            nameBuilder.append(" \u2022 ", new ForegroundColorSpan(mediumGrey), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(locationText);
        }
        setText(nameBuilder);
    }
}
