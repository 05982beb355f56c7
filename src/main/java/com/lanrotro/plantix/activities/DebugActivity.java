/*
 * A debug menu. It shows a blocking dialog on start and then binds each button in the layout to
 * one action. The actions reset weather data, units, tooltips, photo boarding, result-dialog flags
 * or the user UID; open other debug and test screens; load one page of forum posts; send a
 * tracking test event; or build a short deeplink. The actions call static helpers, settings and
 * enums; the activity holds no state of its own beyond its logger. The flag-changer entry is bound
 * only in DEBUG builds and is hidden otherwise.
 */
package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adjust_api.AdjustTracking;
import com.lanrotro.plantix.deeplink.builder.BaseDeeplinkBuilder;
import com.lanrotro.plantix.deeplink.builder.IDeeplinkBuilder;
import com.lanrotro.plantix.deeplink.builder.PeatLinkBuilder;
import com.lanrotro.plantix.dialog.DetectionResultDialog;
import com.lanrotro.plantix.fcm.FcmNotifcationTestActivity;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.filter.IPostFilter;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterBuilder;
import com.lanrotro.plantix.forum.backend.post.filter.PostFilterType;
import com.lanrotro.plantix.forum.backend.servertime.TimeQueryTestActivity;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.notifications.activity.NotificationActivity;
import com.lanrotro.plantix.remote_config.RemoteConfigTestActivity;
import com.lanrotro.plantix.remote_config.RemoteConfigValueActivty;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.ByteSizes;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.util.MemoryHelper;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.WeatherApi;
import com.lanrotro.plantix.weather.backend.WeatherService;
import com.lanrotro.plantix.weather.backend.WeatherSettings;
import com.lanrotro.plantix.weather.backend.persistence.WeatherLoader;

public class DebugActivity extends Activity {
    private static final PLogger LOG = PLogger.forClass(DebugActivity.class);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog cannot be cancelled and has a single button with a null listener, which only
        // dismisses it. This forces one deliberate tap before any button underneath can be
        // reached.
        new AlertDialog.Builder(this)
                .setTitle("Prevent clicking on button dialog")
                .setMessage("Simply prevent unexpected buttons clicks when starting Activity")
                .setCancelable(false)
                .setPositiveButton("Gotcha!", null)
                .show();

        setContentView(R.layout.activity_debug);

        findViewById(R.id.activity_debug_reset_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored weather data is cleared first, so the service started next and the loader
                // reload both begin from an empty state.
                WeatherApi.resetAllWeatherData();
                WeatherService.start();
                WeatherLoader.reload();
                Toaster.showShortDebugText("reseted weather");
            }
        });
        findViewById(R.id.activity_debug_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload makes the displayed values pick up the newly switched units.
                WeatherSettings.switchUnits();
                WeatherLoader.reload();
                Toaster.showShortDebugText("switched");
            }
        });
        findViewById(R.id.activity_debug_weather_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnActivity(v, DebugWeatherPreferencesActivity.class);
            }
        });
        findViewById(R.id.activity_debug_memInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryHelper memHelper = new MemoryHelper();
                memHelper.printMemInfo();
                // Checks room for five mebibytes, that is 5 × 1,048,576 = 5,242,880 bytes.
                memHelper.canSafelyAllocate(ByteSizes.MEBIBYTE.times(5));
            }
        });
        findViewById(R.id.activity_debug_auto_complete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AutoCompleteDebugActivity.class);
                startActivity(i);
            }
        });
        findViewById(R.id.activity_debug_reset_all_tooltips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value of both tooltip enums is reset, so all of them become eligible to
                // show again.
                for (PeatSingleTooltipCondition peatSingleTooltipCondition : PeatSingleTooltipCondition.values()) {
                    peatSingleTooltipCondition.reset();
                }
                for (PeatTooltipCondition peatTooltipCondition : PeatTooltipCondition.values()) {
                    peatTooltipCondition.reset();
                }
                Toaster.showShortDebugText("Reseted all tooltips");
            }
        });
        findViewById(R.id.activity_debug_reset_photo_boarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.IS_PHOTO_BOARDING_DONE.set(false);
                Toaster.showShortDebugText("Reseted photo boarding");
            }
        });

        findViewById(R.id.activity_debug_generate_deeplink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateDeeplink();
            }
        });

        findViewById(R.id.activity_reset_plantix_UUID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UID reset is refused in release builds, where the user sees only a generic error
                // toast.
                if (BuildType.RELEASE.isCurrent()) {
                    Toaster.showLongText(R.string.unexpected_error);
                } else {
                    // Remove old UID and create a new one.
                    IUserManager userManager = IUserManager.Factory.create();
                    // Any signed-in profile is signed out first; only after that is a new UID
                    // generated.
                    if (userManager.hasProfile()) {
                        userManager.signOut();
                    }

                    IUserManager.Factory.generateNewUID();
                }
            }
        });

        findViewById(R.id.reset_result_dialog_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables every result case, so each detection result dialog can appear again.
                for (DetectionResultDialog.ResultCase rc : DetectionResultDialog.ResultCase.values()) {
                    rc.setCanShowAgain(true);
                }
            }
        });

        findViewById(R.id.activity_debug_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnActivity(v, DebugSinglePostActivity.class);
            }
        });

        findViewById(R.id.activity_debug_all_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnActivity(v, DebugAllPostConsistencyActivity.class);
            }
        });

        findViewById(R.id.activity_debug_pretty_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DebugPrettyTimeActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.activity_debug_adjust_tracking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is sent only for flavors where tracking is active; other
                // flavors get a toast instead.
                if (AdjustTracking.isActiveForFlavor()) {
                    AdjustTracking.trackDebugEvent();
                } else {
                    Toaster.showShortDebugText("AdjustTracking is not active.");
                }
            }
        });

        findViewById(R.id.activity_debug_post_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPosts();
            }
        });

        findViewById(R.id.activity_debug_weather_ui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DebugWeatherUiActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.activity_debug_flag_rest_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeSampleRestRequest();
            }
        });

        // In builds other than DEBUG, no listener is set on the flag changer, and both its button
        // and its label are hidden.
        if (BuildType.DEBUG.isCurrent()) {
            findViewById(R.id.activity_debug_flag_changer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAnActivity(v, DebugFlagsChangerActivity.class);
                }
            });
        } else {
            findViewById(R.id.activity_debug_flag_changer).setVisibility(View.GONE);
            findViewById(R.id.activity_debug_flag_changerText).setVisibility(View.GONE);
        }

        findViewById(R.id.activity_debug_attachment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DebugAttachmentViewActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.activity_debug_server_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), TimeQueryTestActivity.class));
            }
        });
        findViewById(R.id.activity_debug_fcm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), FcmNotifcationTestActivity.class));
            }
        });

        findViewById(R.id.activity_debug_notification_ui_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), NotificationActivity.class));
            }
        });

        findViewById(R.id.activity_debug_rc_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteConfigTestActivity.start(DebugActivity.this);
            }
        });

        findViewById(R.id.activity_debug_rc_values_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteConfigValueActivty.start(DebugActivity.this);
            }
        });
    }


    /**
     * The intent is built from the clicked view's context, while startActivity is called on this
     * activity.
     */
    private void startAnActivity(View v, Class<? extends Activity> act) {
        Intent i = new Intent(v.getContext(), act);
        startActivity(i);
    }

    private void loadPosts() {
        LOG.t("loadPosts()");
        // The listener gets either a LoadException or a filter. On an error it shows the message
        // and returns early, so the success toast appears only when e is null.
        OnLoadCompleteListener<IPostFilter> listener = new OnLoadCompleteListener<IPostFilter>() {
            @Override
            public void onLoadComplete(@Nullable IPostFilter instance, @Nullable LoadException e) {
                if (e != null) {
                    Toaster.showShortDebugText("Loading posts failed: " + e.getMessage());
                    return;
                }
                Toaster.showShortDebugText("Posts loaded.");
            }
        };

        // Builds a filter for the newest posts of the community feed, at 50 per page, and next()
        // requests the first page.
        new PostFilterBuilder(PostFilterType.Newest)
                .setFeed(FeedType.MY_COMMUNITY)
                .setPageSize(50)
                .setListener(listener)
                .build()
                .next();

        // This toast is shown right after next() returns; the toast that reports the result comes
        // later, from the listener.
        Toaster.showShortDebugText("Loading posts...");
    }

    /**
     * Only logs the call; the button makes no request.
     */
    private void executeSampleRestRequest() {
        LOG.t("executeSampleRestRequest()");
    }

    private void generateDeeplink() {
        LOG.t("generateDeeplink()");
        // The link first gets its query parameters. It is then wrapped so that title, description
        // and image metadata can be added before the short link is requested.
        PeatLinkBuilder peatLinkBuilder = new PeatLinkBuilder();
        peatLinkBuilder.addParam("screen", "libary")
                .addParam("element", "elementID")
                .addParam("action", "actionID");

        IDeeplinkBuilder mBuilder = new BaseDeeplinkBuilder(peatLinkBuilder);
        mBuilder.addMediaTitle("Try out Plantix")
                .addMediaDescription("Check over 350 plant damages in the plantix library")
                .addMediaImageURL("http://media.example/wp-content/uploads/2017/03/application_icon.png");

        // Shortening reports back through the callback. On success the link is shown and copied to
        // the clipboard; on failure only an error toast appears.
        mBuilder.buildShortDynLink(new IDeeplinkBuilder.ShortenCallback() {
            @Override
            public void onSuccess(String link) {
                Toaster.showLongDebugText(link);
                CopyTextHelper.copyTextToClipboard("Deeplink Plantix", link);
                Toaster.showShortDebugText("Deeplink copied to clipboard.");
            }

            @Override
            public void onFailure() {
                Toaster.showLongDebugText("Could not create dyn link!");
            }
        });
    }
}
