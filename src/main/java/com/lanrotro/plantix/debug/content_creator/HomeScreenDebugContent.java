/*
 * Builds the QA debug page for the home and account screens as a flat list of headings, texts and
 * buttons. DebugItemListBuilder adds the headings and texts, and the buttons are appended directly
 * to its itemList. Each button has a click listener that runs only when tapped. The listeners
 * change PeatPreferences entries, overwrite URL LiveData or a static survey URL on the account
 * repository from InjectorUtils, fire a deep-link intent or restart the main activity stack. They
 * then report the change with a toast or a restart snackbar.
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.repositories.AccountInfoRepositoryImpl;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

/**
 * The constructor passes its activity to the superclass, but the listeners below capture the
 * activity given to createContentList instead.
 */
public class HomeScreenDebugContent extends DebugContentCreator {
    public HomeScreenDebugContent(QaDebugActivity qaDebugActivity) {
        super(qaDebugActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity activity) {
        // Every item's last argument is a group tag such as "Home Screen Deep Link Sheet", and all
        // items of one section share the same tag.
        DebugItemListBuilder builder = new DebugItemListBuilder();

        builder.addHead2("Home screen", "Home Screen Deep Link Sheet");
        builder.addText("Set up specific items in the Home tab, shown at home screen via 'Your Crops'.", "Home Screen Deep Link Sheet");

        builder.addHead3("Pathogen DeepLink BottomSheet", "Home Screen Deep Link Sheet");
        View.OnClickListener openDeepLinkBottomSheet = view -> {
            // The flag is stored before the intent starts, so it is already set when the deep link
            // is handled.
            PeatPreferences.HOME_DEBUG_FORCE_SHOW_DEEPLINK_POPUP.set(true);
            // FLAG_ACTIVITY_NEW_TASK lets the view intent open its target in a task of its own.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cropapp.example/plant-disease/de/200055/cucumber-mosaic-virus-of-pepper/pepper#treat_now"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        };
        // Buttons go straight into the builder's list, and the id passed is itemList.size() before
        // the add. That equals the index the new button takes: with 4 items already present, the
        // button gets id 4 and sits at position 4.
        List<DebugItem> itemList = builder.itemList;
        itemList.add(new DebugButtonItem(itemList.size(), "Show BottomSheet", openDeepLinkBottomSheet, "Home Screen Deep Link Sheet"));

        builder.addDivider();

        builder.addHead2("Account screen", "Account screen news blog survey");
        builder.addText("Set up specific items in the Account page, shown at home screen via 'Account Tab'.", "Account screen news blog survey");

        builder.addHead3("Rating", "Account screen news blog survey");
        View.OnClickListener showRateCard = view -> {
            // The stored last-seen time and visited state are cleared first, then the repository
            // is marked eligible. The cast to AccountInfoRepositoryImpl throws ClassCastException
            // if the injector returns a different implementation.
            PeatPreferences.RATE_DIALOG_LAST_SEEN_TIMESTAMP.remove();
            PeatPreferences.RATE_VISITED.remove();
            ((AccountInfoRepositoryImpl)InjectorUtils.getAccountActivityRepository()).setEligibleForRate();
            Toaster.showShortText("Rate activated.");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Show Rate card", showRateCard, "Account screen news blog survey"));

        builder.addHead3("Share", "Account screen news blog survey");
        View.OnClickListener resetShare = view -> {
            // Removing both share preferences resets the share card state; unlike the rate button,
            // no repository call is made.
            PeatPreferences.SHARE_LAST_SEEN_TIMESTAMP.remove();
            PeatPreferences.SHARE_SHOW_CARD.remove();
            Toaster.showShortText("hare activated.");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Show Share card", resetShare, "Account screen news blog survey"));

        builder.addHead3("News & Blog", "Account screen news blog survey");

        // The LiveData is written with setValue, which must run on the main thread, and a click
        // listener does.
        View.OnClickListener setTestNewsLink = view -> {
            ((AccountInfoRepositoryImpl)InjectorUtils.getAccountActivityRepository()).newsUrlLiveData.setValue("https://youtu.be/DLzxrzFCyOs");
            Toaster.showShortText("News url set");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Set News test url", setTestNewsLink, "Account screen news blog survey"));

        View.OnClickListener setTestBlogLink = view -> {
            ((AccountInfoRepositoryImpl)InjectorUtils.getAccountActivityRepository()).blogUrlLiveData.setValue("https://www.youtube.com/watch?v=XPmBnnon0Ek");
            Toaster.showShortText("News url set");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Set Blog test url", setTestBlogLink, "Account screen news blog survey"));

        View.OnClickListener removeTestNewsLink = view -> {
            AccountInfoRepositoryImpl repository = (AccountInfoRepositoryImpl)InjectorUtils.getAccountActivityRepository();
            // Restores the value held in remoteNewsUrl; if that holds null, the news LiveData
            // becomes null too.
            repository.newsUrlLiveData.setValue(repository.remoteNewsUrl.getValue());
            Toaster.showShortText("Reset");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Clear News test url", removeTestNewsLink, "Account screen news blog survey"));

        View.OnClickListener removeTestBlogLink = view -> {
            AccountInfoRepositoryImpl repository = (AccountInfoRepositoryImpl)InjectorUtils.getAccountActivityRepository();
            // The blog URL is restored the same way, from remoteBlogUrl.
            repository.blogUrlLiveData.setValue(repository.remoteBlogUrl.getValue());
            Toaster.showShortText("Reset");
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Clear Blog test url", removeTestBlogLink, "Account screen news blog survey"));

        builder.addHead3("Surveys", "Account screen news blog survey");
        View.OnClickListener setTestLink1 = view -> {
            // testSurveyUrl is a static field, so the value lasts for the process and is seen by
            // any repository instance that reads it.
            AccountInfoRepositoryImpl.testSurveyUrl = "https://youtu.be/DLzxrzFCyOs";
            Toaster.showShortText("Survey url set");
            // The main stack is rebuilt with clearTask set and screen 0 right after the URL is
            // stored, so the new screens start with the new value.
            MainActivityStack.Builder stackBuilder = new MainActivityStack.Builder();
            stackBuilder.clearTask = true;
            stackBuilder.screen = 0;
            stackBuilder.start();
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Set test url (Youtube link)", setTestLink1, "Account screen news blog survey"));
        // Same sequence as the button above, with a different survey URL.
        View.OnClickListener setTestLink2 = view -> {
            AccountInfoRepositoryImpl.testSurveyUrl = "https://company-site.example/";
            Toaster.showShortText("Survey url set");
            MainActivityStack.Builder stackBuilder = new MainActivityStack.Builder();
            stackBuilder.clearTask = true;
            stackBuilder.screen = 0;
            stackBuilder.start();
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Set test url (Company website)", setTestLink2, "Account screen news blog survey"));
        View.OnClickListener clearLastDoneSurveyLink = view -> {
            PeatPreferences.SURVEY_LAST_DONE_URL.remove();
            Toaster.showShortText("Removed last done url");
            // The two "clear" buttons only remove a preference and leave the restart to the user
            // through a snackbar. The test-URL buttons, by contrast, restart the stack themselves.
            activity.showRestartSnackbar(view);
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Clear last done url", clearLastDoneSurveyLink, "Account screen news blog survey"));
        View.OnClickListener clearLastCheckedSurveyLink = view -> {
            PeatPreferences.SURVEY_LAST_CHECKED_URL.remove();
            Toaster.showShortText("Reset");
            activity.showRestartSnackbar(view);
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Clear last checked url", clearLastCheckedSurveyLink, "Account screen news blog survey"));

        builder.addDivider();

        builder.addHead2("Crop colors", "Crop");
        builder.addHideableText("Opens a crop colors activity, presents colors, used for all active crops in CropApp. This coloring is e.g. shown on home and advisory.\n\n" +
                "Note: This area just shows the colors, you can change coloring there a little bit, but this has no influences to the app itself (does not change the actual colors).", "Crop");
        // The listener is built with the activity and attached to the "Open Crop colors" button.
        _$$Lambda$HomeScreenDebugContent$H60wX6kTA08VKvY7uMoJCTvzmZo cropColorsListener = new _$$Lambda$HomeScreenDebugContent$H60wX6kTA08VKvY7uMoJCTvzmZo(activity);
        itemList.add(new DebugButtonItem(itemList.size(), "Open Crop colors", cropColorsListener, "crop colors"));

        // The list from build() is what the debug activity receives for this page.
        return builder.build();
    }
}
