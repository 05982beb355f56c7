/*
 * First onboarding page, where the user accepts the legal terms, picks a language and then a
 * country. The slide counts as done only when all three are set, and checkSlideDone reports this
 * to BoardingActivity. Languages arrive through an Rx subscription to the data controller.
 * loadLanguages starts a forced download, and it is tried again on EventBus connectivity events.
 * Choices are saved through IUserManager and read back from it once the language list arrives, and
 * picking a language recreates the activity. onCreateView binds views and registers with EventBus,
 * and onDestroyView undoes both.
 */
package com.lanrotro.plantix.fragments.boarding;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BoardingActivity;
import com.lanrotro.plantix.controller.download.executor.LanguageDownloadExecutor;
import com.lanrotro.plantix.dialog.SelectCountryDialog;
import com.lanrotro.plantix.dialog.SelectLanguagesDialog;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BoardingWelcomeSlide extends Fragment implements Action1<List<Language>> {
    /**
     * Argument key for the slide position, prefixed with the class name.
     */
    private static final String EXTRA_SLIDE_POSITION = BoardingWelcomeSlide.class.getName() + ".EXTRA_SLIDE_POSITION";


    @BindView(R.id.text_legal)
    TextView legalText;
    @BindView(R.id.checkbox_accept)
    CheckBox checkBox;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.fragment_boarding_welcome_selectLang)
    TextView selectLanguageBtn;
    @BindView(R.id.fragment_boarding_welcome_selectCountry)
    TextView selectCountryBtn;

    /**
     * Created in onCreateView. It must exist before call runs, which happens only after the
     * subscription made in onViewCreated.
     */
    private IUserManager userManager;


    /**
     * Handle of the forced language download. It is null until loadLanguages first runs and is
     * reset to null in onDestroyView, so the next view starts a fresh download.
     */
    private LanguageDownloadExecutor downloadExecutor;
    /**
     * Stays empty until call receives a non-empty list. loadLanguages uses that emptiness to
     * decide whether to retry.
     */
    private List<Language> languages = new ArrayList<>();
    private Language selectedLanguage;
    /**
     * Locale whose language is the selected language and whose country is the selected country. It
     * is null while no country is chosen.
     */
    private Locale selectedCountry;
    private Subscription subscriptionLanguage;
    private Handler handler = new Handler();

    private Unbinder unbinder;


    public static BoardingWelcomeSlide newInstance(int slidePosition) {
        BoardingWelcomeSlide fragment = new BoardingWelcomeSlide();
        Bundle b = new Bundle();
        b.putInt(EXTRA_SLIDE_POSITION, slidePosition);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boarding_welcome, container, false);
        // Binding must come before any bound field is touched below.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this);

        // Assumes newInstance supplied the arguments, because getArguments is used without a null
        // check.
        view.setTag(getArguments().getInt(EXTRA_SLIDE_POSITION));

        // The language download starts before the user manager exists, since loadLanguages does
        // not use it.
        loadLanguages();
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        // disable the language selectors
        selectLanguageBtn.setEnabled(false);
        // Both selectors stay disabled until languages arrive. call enables the language button,
        // and the country button is enabled only when a stored language is restored.
        selectCountryBtn.setEnabled(false);

        userManager = IUserManager.Factory.create();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every tick or untick re-evaluates whether the slide is done.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkSlideDone();
            }
        });

        legalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLegalText();
            }
        });

        // Work runs on the io scheduler and results are delivered on the main thread, so call can
        // update views. The subscription is dropped once a non-empty list arrives or the view is
        // destroyed.
        subscriptionLanguage = App.get().getDataController().getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

        selectLanguageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectLanguageDialog();
            }
        });
        selectCountryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectCountryDialog();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_welcome);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        downloadExecutor = null;
        // The null check covers a view destroyed before onViewCreated ran.
        if (subscriptionLanguage != null) {
            subscriptionLanguage.unsubscribe();
        }
        // Unbinding comes last, because after it the bound view fields are null.
        unbinder.unbind();
    }


    // a callback for the language list
    @Override
    public void call(List<Language> languages) {
        // Empty lists are ignored and the subscription keeps waiting. The first non-empty list
        // stops updates, fills the field, enables the language button, restores earlier choices
        // and re-checks completion.
        if (languages.size() > 0) {
            // got languages stop updates
            subscriptionLanguage.unsubscribe();

            progressBar.setVisibility(View.INVISIBLE);

            // set the new languages
            this.languages = languages;
            // enable the button to open the language dialog
            selectLanguageBtn.setEnabled(true);

            // show the previous selected languages if one exists.
            setPreviouslySelectedData();

            checkSlideDone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ConnectivityChangedEvent connectivityChangedEvent) {
        ConnectivityInfo info = connectivityChangedEvent.info;
        // On reconnect, loadLanguages starts a new download only if none exists, or if the
        // previous one is neither running nor successful and the list is still empty.
        if (info.isConnectedOrConnecting()) {
            // reconnected, load the languages again
            loadLanguages();
        }
    }

    private void setPreviouslySelectedData() {
        String previousSelectedLanguage = userManager.getSelectedLanguage();
        // Expects a non-null string, where an empty one means nothing was stored.
        if (!previousSelectedLanguage.isEmpty()) {
            // extract the old language by iso code
            selectedLanguage = Language.extractFrom(languages, previousSelectedLanguage);
            // A stored code that is not in the current list restores nothing, and the country
            // button stays disabled.
            if(selectedLanguage!=null) {
                selectLanguageBtn.setText(selectedLanguage.getNameLocal());
                // enable the language dialog if a language was previous selected
                selectLanguageBtn.setEnabled(true);
                // enable country button
                selectCountryBtn.setEnabled(true);

                String countryIso = userManager.getSelectedCountry();
                if (!countryIso.isEmpty()) {
                    // The country Locale is rebuilt from the language code and the stored country
                    // code. For example, "de" and "DE" give de_DE, which is shown as "Deutschland"
                    // because the name is rendered in that language.
                    selectedCountry = new Locale( selectedLanguage.getIsoCode(), countryIso);
                    Locale selectedLanguageLocale = new Locale(previousSelectedLanguage);
                    selectCountryBtn.setText(selectedCountry.getDisplayCountry(selectedLanguageLocale));
                }
            }
        }
    }

    // check everything is selected
    private void checkSlideDone() {
        // All three conditions are required. For example, a ticked box and a chosen language with
        // no country still gives false.
        boolean isDone = checkBox.isChecked() && selectedLanguage != null && selectedCountry != null;
        // Skipped while detached. The cast relies on the host being BoardingActivity.
        if (getActivity() != null) {
            ((BoardingActivity) getActivity()).setSlideDone(isDone);
        }
    }

    private void loadLanguages() {
        // For example, if a first download failed while offline, it is neither running nor
        // successful and the list is empty, so a new forced download replaces it.
        if (downloadExecutor == null
                || (!downloadExecutor.isRunning() && !downloadExecutor.isSuccess() && languages.isEmpty())) {
            // language still not downloaded or failed to download
            downloadExecutor = App.get().getDataController().forceGetLanguages();
        }
    }



    // opens up a language dialog
    private void showSelectLanguageDialog() {
        // The listener may receive null, which storeSelectedLanguage treats as clearing the
        // language.
        SelectLanguagesDialog.show(getContext(), languages, new SelectLanguagesDialog.Listener() {

            @Override
            public void onSelected(Language language) {
                storeSelectedLanguage(language);
            }
        });
    }

    // a successful selected language
    private void storeSelectedLanguage(Language selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        // store the selection
        if (selectedLanguage != null) {
            String isoCode = selectedLanguage.getIsoCode();
            selectLanguageBtn.setText(selectedLanguage.getNameLocal());
            // The language is saved before recreating, so the rebuilt page restores it through
            // setPreviouslySelectedData.
            userManager.storeSelectedLanguage(isoCode, null);
            getActivity().recreate();
            // activity will be recreated
        } else {
            // Clearing the language also disables country selection and resets the label.
            // checkSlideDone then reports not done, because selectedLanguage is null.
            selectCountryBtn.setEnabled(false);
            selectLanguageBtn.setText(getString(R.string.boarding_welcome_select_language));
            userManager.storeSelectedLanguage("", null);
            checkSlideDone();
        }
    }

    private void showSelectCountryDialog() {
        // Needs a selected language, and the country button is enabled only after a stored
        // language has been restored.
        final Locale languageLocale = new Locale(selectedLanguage.getIsoCode());
        SelectCountryDialog.show(getContext(), languageLocale, selectedCountry, new SelectCountryDialog.Listener() {
            @Override
            public void onSelected(Locale countryLocale) {
                storeCountry(countryLocale, languageLocale);
            }
        });
    }

    private void storeCountry(Locale countryLocale, Locale languageLocale) {
        this.selectedCountry = countryLocale;
        // A null country clears the label and stores an empty code, which
        // setPreviouslySelectedData reads as nothing stored.
        if (selectedCountry != null) {
            selectCountryBtn.setText(selectedCountry.getDisplayCountry(languageLocale));
            // Only the country code is saved. For example, de_AT stores "AT".
            String selectedCountryIso = selectedCountry.getCountry();
            userManager.storeSelectedCountry(selectedCountryIso);
        } else {
            selectCountryBtn.setText(getString(R.string.boarding_welcome_select_country));
            userManager.storeSelectedCountry("");
        }
        // Runs for both set and cleared countries, so the done state always follows the latest
        // choice.
        checkSlideDone();
    }

    // opens the legal text link like terms of use and data privacy in the browser
    private void openLegalText() {
        String url = "http://app-maker.example/appstore-nutzungsbedingungen-datenschutzerklaerung/";
        // The fixed address is opened by whichever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
