/*
 * Turns incoming links into launchable Android intents, stores them through a Room DAO and serves
 * the stored ones back as LiveData. handleFetch takes the link from a Firebase pending dynamic
 * link or from the launching intent's data, runs it through buildDataFromLink, and inserts a
 * DeepLinkEntity when a builder succeeds. buildDataFromLink checks for an email sign-in link
 * first, then URL-decodes once and matches the link against a fixed series of path patterns,
 * handing it to one builder per pattern. Each builder wraps its target screen's intent in a
 * main-screen intent from buildMainIntent. getDeepLink later maps stored entities back into
 * DeepLinkIntentData without decoding again, and deletes any that no longer build.
 */
package com.lanrotro.plantix.deeplink;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.account.SignInActivity;
import com.lanrotro.plantix.base.MainScreenFragment;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.crop_calendar.NotificationEventDetailsActivity;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.database.room.daos.DeepLinkDao;
import com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity;
import com.lanrotro.plantix.debug.activities.DebugActivity;
import com.lanrotro.plantix.diagnosis.CameraActivity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DeepLinkIntent;
import com.lanrotro.plantix.domain.DeepLinkRepository;
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity;
import com.lanrotro.plantix.forum.post.activity.ComposePostActivity;
import com.lanrotro.plantix.forum.post.details.activity.PostDetailsActivity;
import com.lanrotro.plantix.forum.post.filter.activities.CommunityFilterActivity;
import com.lanrotro.plantix.language.LanguageSelectionActivity;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.my_images.MyImagesActivity;
import com.lanrotro.plantix.navigation.Navigator;
import com.lanrotro.plantix.notifications.NotificationActivity;
import com.lanrotro.plantix.pesticides.PesticideDetailActivity;
import com.lanrotro.plantix.settings.SettingsActivity;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.weather.activities.WeatherActivity;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every Intent created here uses App.get() as its context, and parse failures are reported to
 * exceptionHandler with a null result rather than thrown.
 */
public final class DeepLinkRepositoryImpl implements DeepLinkRepository {
    public static DeepLinkRepositoryImpl instance;

    /**
     * Its diskIO executor runs the DAO writes that this class starts itself: the delete of an
     * unbuildable entity, the fetch-and-insert, and setDone.
     */
    public final AppExecutors executors;
    public final DeepLinkDao dao;
    public final CaughtExceptionHandler exceptionHandler;

    public DeepLinkRepositoryImpl(@NonNull AppExecutors executors, @NonNull DeepLinkDao dao, @NonNull CaughtExceptionHandler exceptionHandler) {
        this.executors = executors;
        this.dao = dao;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public LiveData<DeepLinkIntent> getDeepLink(int displayState) {
        LiveData<DeepLinkEntity> deepLinkEntityLive = dao.getLiveLocalDeepLink(displayState);
        return Transformations.map(deepLinkEntityLive, this::mapEntityToIntent);
    }

    /**
     * Returns null for a null entity. When the stored link no longer builds, it reports the link,
     * deletes it and still returns null.
     */
    public DeepLinkIntent mapEntityToIntent(DeepLinkEntity deepLinkEntity) {
        DeepLinkIntentData deepLink = null;
        if (deepLinkEntity != null) {
            // Links are decoded once on the way in through handleFetch, so passing false here
            // avoids decoding the stored string a second time.
            deepLink = buildDataFromLink(deepLinkEntity.link, false);
            if (deepLink != null) {
                // Copied from the entity so consumers can tell when the link was first received;
                // freshly built data keeps createdAt at 0.
                deepLink.createdAt = deepLinkEntity.createdAt;
            } else {
                exceptionHandler.report(new IllegalStateException("DeepLink from database, could not be build. Link: " + deepLinkEntity.link));
                // The delete goes to the disk executor instead of running inside the mapping
                // function, which LiveData calls on the main thread. Removing the row keeps the
                // same broken link from being emitted again.
                executors.diskIO.execute(() -> dao.delete(deepLinkEntity));
            }
        }
        return deepLink;
    }

    /**
     * Builds the main screen task intent, which opens the given screen and starts the given activities on top of it.
     */
    private static Intent buildMainIntent(int openScreen, ArrayList<Intent> activities) {
        Intent mainIntent = new Intent(App.get(), MainActivity.class);
        // The intent is built on App.get() rather than an Activity, and NEW_TASK is what Android
        // requires to start an activity from a non-activity context.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builders that name no particular screen pass -1 here.
        mainIntent.putExtra(MainActivityStack.OPEN_SCREEN, openScreen);
        // The activities extra is left out entirely when the list is empty, so receivers see no
        // extra rather than an empty list.
        if (!activities.isEmpty()) {
            mainIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, activities);
        }
        return mainIntent;
    }

    /**
     * Public entry point: it always decodes the link once before matching.
     */
    public final DeepLinkIntentData buildDataFromLink(@NonNull String link) {
        return buildDataFromLink(link, true);
    }

    /**
     * Control flow: the email sign-in check runs on the raw link, the optional decode follows, and
     * then the patterns are tried in order with the first match winning. A non-hierarchical URI or
     * a link that matches no pattern is reported and yields null.
     */
    private DeepLinkIntentData buildDataFromLink(@NonNull String link, boolean decode) {
        DeepLinkIntentData deepLink = null;
        IncomingDeepLink incomingDeepLink;

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // This check runs before decoding, so Firebase sees the link exactly as received. Sign-in
        // links get type 3 and open SignInActivity on top of the main screen, with no screen
        // selected.
        boolean isSignInWithEmailLink = firebaseAuth.isSignInWithEmailLink(link);
        if (isSignInWithEmailLink) {
            Intent signInIntent = SignInActivity.getIntent(App.get());
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(signInIntent);
            Intent mainIntent = buildMainIntent(-1, activities);
            deepLink = new DeepLinkIntentData(link, mainIntent, signInIntent, 3);
        } else {
            try {
                /*
                 * DeepLink will be decoded only one time. Nested Deep Links won't be handled.
                 */
                if (decode) {
                    // For example, "%2F" becomes "/" and a "+" becomes a space. Any percent
                    // sequence that itself decodes to another encoded link is left as that encoded
                    // text.
                    link = URLDecoder.decode(link, "UTF-8");
                }
            } catch (UnsupportedEncodingException exception) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. If it does, the undecoded link continues through matching.
                exceptionHandler.report(exception);
            }

            incomingDeepLink = new IncomingDeepLink(link);
            Uri deepUri = incomingDeepLink.uri;
            // Path segments and query parameters only exist for hierarchical URIs, so an opaque
            // URI such as a scheme followed directly by text is rejected here.
            if (deepUri.isHierarchical()) {
                // String.matches must match the whole link, and the leading ".+" requires at least
                // a scheme and host prefix before the fixed host text. The branches are tried top
                // to bottom.
                if (incomingDeepLink.link.matches(".+plantix\\.net/\\w{2}/share/welcome.*")) {
                    deepLink = buildHomeScreenDeepLinkData(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/\\w{2}/library/treatment/.+")) {
                    deepLink = buildTreatmentLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/\\w{2}/advisory/event/.+")) {
                    deepLink = buildAdvisoryEventLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/plant-disease/\\w{2}/\\d+(/[\\w-]+(/[a-zA-Z]+)?(#\\w+)?)?")) {
                    deepLink = buildPathogenLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/community/\\w{2}/post/-[\\w-]+(/.+)?") || incomingDeepLink.link.matches(".+staging\\.peat-cloud\\.com/community/\\w{2}/post/-[\\w-]+(/.+)?")) {
                    deepLink = buildPostDetailsDeepLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/web_link/https?://.+")) {
                    deepLink = buildWebLinkLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/select_your_retailer")) {
                    deepLink = buildSelectedRetailerLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/share/disease_detail/.+")) {
                    deepLink = buildLegacyPathogenLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/share/post_detail/.+")) {
                    deepLink = buildLegacyPostDetailsLink(incomingDeepLink);
                } else if (incomingDeepLink.link.matches(".+plantix\\.net/campaign/\\w{2}")) {
                    deepLink = buildCampaignLink(incomingDeepLink);
                } else {
                    exceptionHandler.report(new IllegalArgumentException("Could not parse deepLink: " + link));
                }
            } else {
                exceptionHandler.report(new IllegalArgumentException("Can't parse non hierarchical deepLink: " + link));
            }

            if (deepLink != null) {
                // info_extra is read from the link's query for any link that built successfully.
                // Without it, the default "" set by the constructor is kept.
                String infoExtra = incomingDeepLink.getParam("info_extra");
                if (infoExtra != null) {
                    deepLink.infoExtra = infoExtra;
                }
            }
        }
        return deepLink;
    }

    private DeepLinkIntentData buildAdvisoryEventLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // Index 3 is the segment that follows "event" in a path matched by the advisory pattern.
        // Type 8 is used for these links.
        String advisoryEventId = incomingDeepLink.getPathSegment(3);
        DeepLinkIntentData deepLink = null;
        if (advisoryEventId != null && !advisoryEventId.isEmpty()) {
            Intent advisoryEventIntent = NotificationEventDetailsActivity.getStartIntent(App.get(), advisoryEventId, null, "deep_link");
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(advisoryEventIntent);
            Intent mainIntent = buildMainIntent(-1, activities);
            deepLink = new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    advisoryEventIntent,
                    8
            );
        }

        if (deepLink == null) {
            exceptionHandler.report(new IllegalArgumentException("Could not parse advisory link. DeepLink:" + incomingDeepLink.link));
        }
        return deepLink;
    }

    private DeepLinkIntentData buildTreatmentLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // Index 3 is the product id that follows "treatment" in a matched path. The product detail
        // screen opens on top of the main screen with type 6.
        String productId = incomingDeepLink.getPathSegment(3);
        DeepLinkIntentData deepLink = null;
        if (productId != null && !productId.isEmpty()) {
            Intent productDetailsActivity = PesticideDetailActivity.getStartIntent(App.get(), productId, "deep_link", null, -1);
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(productDetailsActivity);
            Intent mainIntent = buildMainIntent(-1, activities);
            deepLink = new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    productDetailsActivity,
                    6
            );
        }

        if (deepLink == null) {
            exceptionHandler.report(new IllegalArgumentException("Could not parse treatment link. DeepLink:" + incomingDeepLink.link));
        }

        return deepLink;
    }

    private DeepLinkIntentData buildSelectedRetailerLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // This link carries no parameters; it always builds an intent for the pending-order flow,
        // with type 7.
        Intent sadeIntent = Navigator.Sade.createStartSadeIntentForPendingOrder(App.get());
        ArrayList<Intent> activities = new ArrayList<>();
        activities.add(sadeIntent);
        Intent mainIntent = buildMainIntent(-1, activities);
        return new DeepLinkIntentData(
                incomingDeepLink.link,
                mainIntent,
                sadeIntent,
                7
        );
    }

    private DeepLinkIntentData buildCampaignLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // The empty list means the main intent carries no activities extra. The destination is
        // null, so getDestinationIntent falls back to the main intent. Type 0 is used.
        Intent mainIntent = buildMainIntent(-1, new ArrayList<>());
        return new DeepLinkIntentData(
                incomingDeepLink.link,
                mainIntent,
                null,
                0
        );
    }

    private DeepLinkIntentData buildWebLinkLink(@NonNull IncomingDeepLink incomingDeepLink) {
        String url = null;
        DeepLinkIntentData deepLink = null;
        // The last "web_link/" is used, so an embedded URL that itself contains "web_link/" is cut
        // after its final occurrence. Adding 9 skips exactly the length of "web_link/", leaving
        // only the embedded URL.
        int start = incomingDeepLink.link.lastIndexOf("web_link/");
        // The matched pattern puts at least a scheme and host before "web_link/", so a real match
        // always gives an index above 0.
        if (start > 0) {
            url = incomingDeepLink.link.substring(start + 9);
            if (url.isEmpty()) {
                url = null;
            }
        }

        if (url != null) {
            // The toolbar color and close icon are resolved through App.get() at the moment each
            // link is built.
            CustomTabsIntent customWebTabIntent = new CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setToolbarColor(ABTestUtils.TabsColoring.getColorByAttribute(App.get(), R.attr.colorPrimary))
                    .setCloseButtonIcon(BitmapFactory.decodeResource(App.get().getResources(), R.drawable.ic_clear))
                    .build();

            Uri uri = Uri.parse(url);
            Intent webIntent = customWebTabIntent.intent;
            String packageNameToUse = ABTestUtils.TabsColoring.getPackageNameToUse();
            if (packageNameToUse == null) {
                // Without a package to bind, the link is opened by a plain view intent.
                webIntent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                // Binding the intent to that package and setting the embedded URL as data makes
                // that specific browser show the page as a custom tab.
                webIntent.setPackage(packageNameToUse);
                webIntent.setData(uri);
            }
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(webIntent);
            Intent mainIntent = buildMainIntent(-1, activities);

            deepLink = new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    webIntent,
                    4
            );
        }

        if (deepLink == null) {
            exceptionHandler.report(new IllegalArgumentException("Could not parse web-link. DeepLink:" + incomingDeepLink.link));
        }
        return deepLink;
    }

    private DeepLinkIntentData buildPostDetailsDeepLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // Index 3 is the "-"-prefixed post id after "post" in the matched path.
        String forumPostId = incomingDeepLink.getPathSegment(3);

        DeepLinkIntentData deepLink = null;
        if (forumPostId != null && !forumPostId.isEmpty()) {
            Intent postDetailsIntent = PostDetailsActivity.getStartIntent(App.get(), forumPostId);
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(postDetailsIntent);
            // The community screen, id 1, sits beneath the post details, so backing out of the
            // post lands in the community screen. Legacy post links use the same type 2.
            Intent mainIntent = buildMainIntent(NavigationParamMapping.COMMUNITY.id, activities);

            deepLink = new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    postDetailsIntent,
                    2
            );
        }

        if (deepLink == null) {
            exceptionHandler.report(new IllegalArgumentException("Could not parse post id for community post deepLink. Link:" + incomingDeepLink.link));
        }
        return deepLink;
    }

    private DeepLinkIntentData buildLegacyPostDetailsLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // The legacy form carries the id as the post_id query parameter. Only a missing parameter
        // is rejected here; an empty value is passed on.
        String forumPostId = incomingDeepLink.getParam("post_id");

        DeepLinkIntentData deepLink = null;
        if (forumPostId != null) {
            Intent postDetailsIntent = PostDetailsActivity.getStartIntent(App.get(), forumPostId);
            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(postDetailsIntent);
            Intent mainIntent = buildMainIntent(NavigationParamMapping.COMMUNITY.id, activities);

            deepLink = new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    postDetailsIntent,
                    2
            );
        }

        if (deepLink == null) {
            exceptionHandler.report(new IllegalArgumentException("Could not parse post id for legacy community post deepLink. Link:" + incomingDeepLink.link));
        }
        return deepLink;
    }

    private DeepLinkIntentData buildLegacyPathogenLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // The legacy form carries the numeric id as the peat_id query parameter. It always opens
        // tab 1 with no crop.
        String peatIdParam = incomingDeepLink.getParam("peat_id");
        String deepLink = incomingDeepLink.link;
        if (peatIdParam != null) {
            try {
                int peatId = Integer.parseInt(peatIdParam);
                // A zero or negative id is not used; control falls through to the report below and
                // null is returned.
                if (peatId > 0) {
                    Intent pathogenDetailsIntent = new PathogenDetailActivity.IntentBuilder(App.get(), peatId, 1, "deep_link").intent;
                    ArrayList<Intent> activities = new ArrayList<>();
                    activities.add(pathogenDetailsIntent);
                    Intent mainIntent = buildMainIntent(-1, activities);

                    return new DeepLinkIntentData(
                            incomingDeepLink.link,
                            mainIntent,
                            pathogenDetailsIntent,
                            1
                    );
                }
            } catch (NumberFormatException e) {
                exceptionHandler.report(new IllegalArgumentException("Could not parse peat id for legacy pathogen deepLink. Link:" + deepLink, e));
            }
        }

        exceptionHandler.report(new IllegalArgumentException("Could not parse peat id for legacy pathogen deepLink. Link:" + deepLink));
        return null;
    }

    private DeepLinkIntentData buildPathogenLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // The id comes from a path segment. An unknown crop or tab does not stop the build: the
        // link is still built without that crop or with the default tab.
        Integer peatId = getPathogenIdFromPathogenLink(incomingDeepLink);
        if (peatId != null) {
            Crop crop = getCropFromPathogenLink(incomingDeepLink);
            int preselectedTab = -1;
            // The tab is everything after the first "#". For example, a link ending "#treat_now"
            // gives "treat_now", then tab 0; "#preventive" gives tab 1.
            int hash = incomingDeepLink.link.indexOf('#');
            if (hash > 0 && hash < incomingDeepLink.link.length()) {
                String tab = incomingDeepLink.link.substring(incomingDeepLink.link.indexOf('#') + 1);
                if (!tab.isEmpty()) {
                    preselectedTab = preselectedTabFromString(tab, incomingDeepLink.link);
                }
            }
            Intent pathogenDetailsIntent;
            // Without a valid tab in the link, tab 1 is preselected.
            final PathogenDetailActivity.IntentBuilder pathogenDetailsIntentBuilder = new PathogenDetailActivity.IntentBuilder(App.get(), peatId, preselectedTab != -1 ? preselectedTab : 1, "deep_link");
            if (crop != null) {
                // The crop key is only added when the optional crop segment names a known crop.
                pathogenDetailsIntentBuilder.setCropKey(crop.key);
            }
            pathogenDetailsIntent = pathogenDetailsIntentBuilder.intent;

            ArrayList<Intent> activities = new ArrayList<>();
            activities.add(pathogenDetailsIntent);
            Intent mainIntent = buildMainIntent(-1, activities);

            return new DeepLinkIntentData(
                    incomingDeepLink.link,
                    mainIntent,
                    pathogenDetailsIntent,
                    1
            );
        } else {
            exceptionHandler.report(new IllegalArgumentException("Could not parse peat id for pathogen deepLink. Link:" + incomingDeepLink.link));
        }
        return null;
    }

    /**
     * The comparison is exact and case-sensitive, so "Treat_Now" is unknown. Unknown names are
     * reported and return -1, which the caller replaces with tab 1.
     */
    private int preselectedTabFromString(String tabString, String link) {
        int preselectedTab;
        if ("treat_now".equals(tabString)) {
            preselectedTab = 0;
        } else if ("preventive".equals(tabString)) {
            preselectedTab = 1;
        } else {
            preselectedTab = -1;
            exceptionHandler.report(new IllegalArgumentException("Could not parse preselected tab for pathogen deepLink. Link: " + link));
        }
        return preselectedTab;
    }

    public final Crop getCropFromPathogenLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // Index 4 is the optional letters-only segment after the slug. It is upper-cased with
        // Locale.ROOT so the key does not change with the device language.
        String cropString = incomingDeepLink.getPathSegment(4);
        if (cropString != null && !cropString.isEmpty()) {
            try {
                return Crop.fromKey(cropString.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // Crop.fromKey signals an unknown key with IllegalArgumentException. It is
                // reported, and null is returned so the link builds without a crop.
                exceptionHandler.report(e);
            }
        }
        return null;
    }

    public final Integer getPathogenIdFromPathogenLink(@NonNull IncomingDeepLink incomingDeepLink) {
        // Index 2 is the numeric id after the two-character segment. A value too large for int
        // throws NumberFormatException and is reported. Zero or a negative number returns null
        // without a report here, and buildPathogenLink then reports it.
        String peatIdString = incomingDeepLink.getPathSegment(2);
        if (peatIdString != null && !peatIdString.isEmpty()) {
            try {
                int peatId = Integer.parseInt(peatIdString);
                if (peatId > 0) {
                    return peatId;
                }
            } catch (NumberFormatException e) {
                exceptionHandler.report(new IllegalArgumentException("Could not parse peat id for pathogen deepLink. Link: " + incomingDeepLink.link, e));
            }
        }
        return null;
    }

    private DeepLinkIntentData buildHomeScreenDeepLinkData(@NonNull IncomingDeepLink incomingDeepLink) {
        // All three parameters are optional. Even with none of them the result is a plain
        // main-screen intent with screen -1 and type 0, so the welcome link never yields null.
        String navName = incomingDeepLink.getParam("nav_name");
        String tabName = incomingDeepLink.getParam("tab_name");
        String action = incomingDeepLink.getParam("action");

        int homeScreenNavBarId = -1;
        Bundle childFragmentArgumentsBundle = null;

        if (navName != null && !navName.isEmpty()) {
            NavigationParamMapping[] newNavParamMapping = NavigationParamMapping.values();
            for (NavigationParamMapping navigationParamMapping : newNavParamMapping) {
                // The match ignores case. For example, nav_name=Community resolves to id 1; an
                // unknown name leaves -1 and is not reported.
                if (navigationParamMapping.paramVar.equalsIgnoreCase(navName)) {
                    homeScreenNavBarId = navigationParamMapping.id;
                    break;
                }
            }
        }

        // Tabs are only looked up once a bottom-nav screen has been resolved.
        if (homeScreenNavBarId != -1) {
            if (tabName != null && !tabName.isEmpty() && homeScreenNavBarId != -1) {
                TabParamMapping[] tabParamMappings = TabParamMapping.values();

                for (TabParamMapping tabParamMapping : tabParamMappings) {
                    // NO_TAB is the enum's only constant and is skipped, so with the enum as
                    // written no tab name produces a bundle.
                    if (!TabParamMapping.NO_TAB.equals(tabParamMapping) && tabParamMapping.paramVar.equalsIgnoreCase(tabName)) {
                        // A tab is only applied when it belongs to the resolved bottom-nav screen;
                        // a tab from another screen is ignored.
                        if (homeScreenNavBarId == tabParamMapping.bottomNavId) {
                            childFragmentArgumentsBundle = new Bundle();
                            childFragmentArgumentsBundle.putInt(MainScreenFragment.ARGUMENT_SHOW_CHILD_FRAGMENT, tabParamMapping.childFragmentId);
                            break;
                        }
                    }
                }
            }
        }

        Intent specialActivityIntent = null;
        if (action != null && !action.isEmpty()) {
            // Action names are matched exactly and are case-sensitive.
            switch (action) {
                case "language_selection":
                    specialActivityIntent = LanguageSelectionActivity.getStartIntent(App.get());
                    break;
                case "settings":
                    specialActivityIntent = new Intent(App.get(), SettingsActivity.class);
                    break;
                case "focus_crops":
                    specialActivityIntent = FocusCropSelectionActivity.getSettingsStartIntent(App.get());
                    break;
                case "community_profile":
                    // The activity to launch here is itself a main-screen intent, one that opens
                    // the account screen, id 2.
                    specialActivityIntent = buildMainIntent(NavigationParamMapping.ACCOUNT.id, new ArrayList<>());
                    break;
                case "community_filter":
                    specialActivityIntent = new Intent(App.get(), CommunityFilterActivity.class);
                    break;
                case "community_create_post":
                    specialActivityIntent = new Intent(App.get(), ComposePostActivity.class);
                    break;
                case "community_notification":
                    specialActivityIntent = NotificationActivity.getShowIntent(App.get());
                    break;
                case "playstore_rate":
                    specialActivityIntent = ABTestUtils.TabsColoring.getGoToPlayStoreIntent(App.get());
                    break;
                case "weather":
                    specialActivityIntent = new Intent(App.get(), WeatherActivity.class);
                    break;
                case "diagnosis_camera":
                    specialActivityIntent = CameraActivity.getStartIntent(App.get(), "deeplink");
                    break;
                case "gallery":
                    specialActivityIntent = MyImagesActivity.getStartIntent(App.get());
                    break;
                case "debug":
                    // In any other flavor this action leaves the intent null, so only the main
                    // screen opens and nothing is reported.
                    if (BuildFlavor.ALPHA.isCurrent()) {
                        specialActivityIntent = new Intent(App.get(), DebugActivity.class);
                    }
                    break;
                default:
                    // An unknown action is reported, but the link is still built with no activity
                    // on top.
                    exceptionHandler.report(new IllegalArgumentException("No case for nav_name: " + action));
                    break;
            }
        }
        ArrayList<Intent> activities = new ArrayList<>();
        if (specialActivityIntent != null) {
            activities.add(specialActivityIntent);
        }
        // For example, nav_name=community&action=weather gives a main intent with screen 1 and the
        // weather screen on top, and the weather intent becomes the destination.
        Intent destinationIntent = buildMainIntent(homeScreenNavBarId, activities);

        if (childFragmentArgumentsBundle != null) {
            destinationIntent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, childFragmentArgumentsBundle);
        }
        // The destination is null when no action resolved, so getDestinationIntent then returns
        // the main intent.
        return new DeepLinkIntentData(
                incomingDeepLink.link,
                destinationIntent,
                specialActivityIntent,
                0
        );
    }

    public void runFetchOnDiskIo(Intent incomingIntent,
                                 @Nullable PendingDynamicLinkData pendingDynamicLinkData) {
        // handleFetch inserts into the DAO on the thread that calls it, so this wrapper moves that
        // work onto the disk executor.
        executors.diskIO.execute(() -> handleFetch(pendingDynamicLinkData, incomingIntent));
    }

    /**
     * A link from the dynamic link data is preferred. The launching intent's data is used only
     * when none was found. Nothing is stored when neither source gives a link or when the link
     * does not build.
     */
    public final void handleFetch(@Nullable PendingDynamicLinkData pendingDynamicLinkData, Intent incomingIntent) {
        String deepLinkString = "";
        if (pendingDynamicLinkData != null) {
            try {
                Uri link = pendingDynamicLinkData.getLink();
                if (link != null) {
                    // Round-tripping through java.net.URL rejects strings that URL cannot parse,
                    // such as unknown schemes. The exception is reported and the intent data is
                    // tried instead.
                    deepLinkString = new URL(link.toString()).toExternalForm();
                }
            } catch (MalformedURLException e) {
                exceptionHandler.report(e);
            }
        }
        if (deepLinkString.isEmpty()) {
            Uri incomingData = incomingIntent.getData();
            if (incomingData != null) {
                deepLinkString = incomingData.toString();
            }
        }
        if (!deepLinkString.isEmpty()) {
            // The public overload decodes the link once. The stored link is the one carried by the
            // built data, which getDeepLink later rebuilds without decoding.
            DeepLinkIntentData deepLinkData = buildDataFromLink(deepLinkString);
            if (deepLinkData != null) {
                // The entity records the link, its type, a false flag and the time it was
                // received; that time is what mapEntityToIntent later copies into createdAt.
                DeepLinkEntity deepLinkEntity = new DeepLinkEntity(deepLinkData.link, deepLinkData.type, false, System.currentTimeMillis());
                dao.insert(deepLinkEntity);
            }
        }
    }

    public void setHandled(String link) {
        // Marks every stored row for this link through the DAO on the disk executor, so it may be
        // called from the main thread.
        executors.diskIO.execute(() -> dao.setDone(link));
    }

    /**
     * Pairs the main-screen task intent with the screen opened on top of it, plus the link, its
     * type and metadata. Only the enclosing class can create it because the constructor is
     * private.
     */
    public static class DeepLinkIntentData implements DeepLinkIntent {

        public final String link;
        public final int type;
        public final Intent intent;
        /**
         * It is never null: it starts as "" and is only replaced by a non-null info_extra value.
         */
        public String infoExtra;
        public final Intent destinationIntent;
        /**
         * It stays 0 until mapEntityToIntent copies the stored time.
         */
        public long createdAt;

        private DeepLinkIntentData(String link, Intent intent, Intent destinationIntent, int type) {
            this.infoExtra = "";
            this.link = link;
            this.type = type;
            this.intent = intent;
            this.destinationIntent = destinationIntent;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public Intent getDestinationIntent() {
            // Link types that open nothing on top of the main screen have a null destination, and
            // the main intent is returned in their place.
            if (destinationIntent != null) {
                return destinationIntent;
            } else {
                return intent;
            }
        }

        @Override
        public String getLink() {
            return link;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getInfoExtra() {
            return infoExtra;
        }

        @Override
        public long getCreatedAt() {
            return createdAt;
        }
    }

    /**
     * The id values are the screen numbers placed in the OPEN_SCREEN extra. nav_name is matched
     * against paramVar, ignoring case.
     */
    public enum NavigationParamMapping {
        HOME("home", 0),
        COMMUNITY("community", 1),
        ACCOUNT("account", 2);

        public final String paramVar;
        public final int id;

        NavigationParamMapping(String paramVar, int id) {
            this.paramVar = paramVar;
            this.id = id;
        }
    }

    /**
     * Maps a tab_name to a child fragment of one bottom-nav screen. The -1 values of NO_TAB match
     * no screen, and the home-screen builder skips it.
     */
    public enum TabParamMapping {
        NO_TAB("noTab", -1, -1);

        public final String paramVar;
        public final int bottomNavId;
        public final int childFragmentId;

        TabParamMapping(String paramVar, int bottomNavId, int childFragmentId) {
            this.paramVar = paramVar;
            this.bottomNavId = bottomNavId;
            this.childFragmentId = childFragmentId;
        }
    }
}
