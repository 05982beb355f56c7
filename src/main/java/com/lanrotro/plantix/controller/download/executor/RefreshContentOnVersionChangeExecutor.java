/*
 * Downloads languages, then compares the server versions listed for the user's selected language
 * with local content, and fetches only the diseases and/or info cards that are out of date.
 * execute stores the API service, the database and the language code in fields that the later
 * asynchronous steps read. The language step calls downloadNext, which takes one of three paths:
 * diseases and then possibly info cards, info cards alone, or done at once. Each success path
 * checks isRunning before moving on, so a cancel stops the chain at its next step.
 */
package com.lanrotro.plantix.controller.download.executor;

import com.lanrotro.plantix.activities.BoardingActivity;
import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.DiseaseDownloader;
import com.lanrotro.plantix.controller.download.DownloadCallback;
import com.lanrotro.plantix.controller.download.InfoCardDownloader;
import com.lanrotro.plantix.controller.download.LanguageDownloader;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.controller.download.executor.insert.DiseasesInsertDownload;
import com.lanrotro.plantix.controller.download.executor.insert.InfoCardInsertDownload;
import com.lanrotro.plantix.controller.download.executor.insert.LanguageInsertDownload;
import com.lanrotro.plantix.controller.download.result.DiseaseDownloadResult;
import com.lanrotro.plantix.controller.download.result.InfoCardDownloadResult;
import com.lanrotro.plantix.controller.download.result.LanguageDownloadResult;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.service.connectivity.ConnectivityService;
import com.squareup.sqlbrite.BriteDatabase;

import java.net.UnknownHostException;
import java.util.List;

public class RefreshContentOnVersionChangeExecutor extends DownloadExecutor {

    private static final PLogger LOG = PLogger.forClass(RefreshContentOnVersionChangeExecutor.class);
    /**
     * Set by execute and read again in downloadNext, so the whole chain shares this field.
     */
    private String isoCode;
    private APIService apiService;
    private BriteDatabase briteDatabase;

    @Override
    public void execute(APIService apiService, BriteDatabase briteDatabase) {
        this.apiService = apiService;
        this.briteDatabase = briteDatabase;
        isoCode = IUserManager.Factory.create().getSelectedLanguage();
        if (isoCode != null && !isoCode.isEmpty()) {
            if (ConnectivityService.getCurrent().isConnectedOrConnecting()) {
                downloadStart();
                LanguageDownloader languageDownloader = new LanguageDownloader(apiService);
                languageDownloader.startDownload(new LanguageDownloadCallback(briteDatabase));
            } else {
                // When offline only a warning is logged. The state is left as it was, so no
                // failure is recorded and nothing starts.
                LOG.w("No network connection, won't try to download config and language.");
            }
        } else {
            // The failure message adds the isBoardingDone result next to NULL or EMPTY for the
            // code.
            boolean isBoardingDone = BoardingActivity.isBoardingDone();
            downloadFailed(new DownloadFailedException("Can't start download empty or null Language [" + createFailedIsoString(isoCode) + "]!" +
                    "\nIS_BOARDING_DONE: " + isBoardingDone));
        }
    }

    /**
     * Runs once the language list has been handled. callback is the language step itself, so
     * failures raised here go through its reporting, which marks the state failed again.
     */
    private void downloadNext(List<Language> languages, DownloadCallback<LanguageDownloadResult> callback) {
        if (!isRunning()) {
            LOG.e("Download Stopped");
            return;
        }
        // Rechecks the code held in the field. On failure the state is set before the exception
        // goes to the callback, whose onFailure reports it and sets FAILED a second time.
        if (isoCode == null || isoCode.isEmpty()) {
            downloadFailed();
            callback.onFailure(new IllegalStateException("Empty or Null Language found! Can't execute VersionCheck after Language list download with empty or null Language[" + createFailedIsoString(isoCode) + "]!"));
            return;
        }

        Float diseaseVersion = null;
        Float infoCardVersion = null;
        // Takes the versions from the first language whose ISO code equals the selected one. If
        // none matches, both values stay null and the disease check below fails the job.
        for (Language l : languages) {
            if (isoCode.equals(l.getIsoCode())) {
                diseaseVersion = l.getVersionDisease();
                infoCardVersion = l.getVersionInfo();
                break;
            }
        }
        if (diseaseVersion == null) {
            downloadFailed();
            callback.onFailure(new DownloadFailedException("No diseaseVersion found for current Language['" + createFailedIsoString(isoCode) + "']!"));
        } else if (infoCardVersion == null) {
            downloadFailed();
            callback.onFailure(new DownloadFailedException("No infoCardVersion found for current Language['" + createFailedIsoString(isoCode) + "']!"));
        } else {
            // Example: if diseases are current and info cards are out of date, the disease step is
            // skipped and downloadInfoCards runs. If both are out of date, diseases download with
            // true so info cards follow. If neither is, the job ends as done without another
            // request.
            boolean needsDiseaseUpdate = DiseasesInsertDownload.isOutDated(diseaseVersion);
            boolean needsInfoCardUpdate = InfoCardInsertDownload.isOutDated(infoCardVersion);
            LOG.d("UpdateDiseases['" + needsDiseaseUpdate + "'] | UpdateInfoCards['" + needsInfoCardUpdate + "']");
            if (needsDiseaseUpdate) {
                downloadDiseases(needsInfoCardUpdate);
            } else if (needsInfoCardUpdate) {
                downloadInfoCards();
            } else {
                downloadDone();
            }
        }
    }

    /**
     * Formats the code for messages: null gives NULL, an empty string gives EMPTY, and de gives
     * 'de' in single quotes.
     */
    private static String createFailedIsoString(String isoCode) {
        return isoCode == null ? "NULL" : isoCode.isEmpty() ? "EMPTY" : '\'' + isoCode + '\'';
    }

    private void downloadDiseases(boolean needsInfoCardUpdate) {
        LOG.i("downloadDiseases, update info card == " + needsInfoCardUpdate);
        DiseaseDownloader diseaseDownloader = new DiseaseDownloader(apiService);
        diseaseDownloader.startDownload(new DiseaseDownloadCallback(briteDatabase, needsInfoCardUpdate));
    }

    private void downloadInfoCards() {
        LOG.i("downloadInfoCards");
        InfoCardDownloader infoCardDownloader = new InfoCardDownloader(apiService);
        infoCardDownloader.startDownload(new InfoCardsDownloadCallback(briteDatabase));
    }

    /**
     * Carries whether info cards also need an update, so after the disease result the chain either
     * continues to info cards or ends as done.
     */
    private class DiseaseDownloadCallback extends DiseasesInsertDownload {

        private final boolean needsInfoCardUpdate;

        DiseaseDownloadCallback(BriteDatabase briteDatabase, boolean needsInfoCardUpdate) {
            super(briteDatabase);
            this.needsInfoCardUpdate = needsInfoCardUpdate;
        }

        @Override
        protected void afterInsert(DiseaseDownloadResult insertedData) {
            if (!isRunning()) {
                LOG.e("Download Stopped");
                return;
            }
            if (needsInfoCardUpdate) {
                downloadInfoCards();
            } else {
                downloadDone();
            }
        }

        /**
         * Reports the throwable here and then calls the no-argument downloadFailed, which only
         * logs, so the error is reported once.
         */
        @Override
        public void onFailure(Throwable throwable) {
            FirebaseException.printAndReport(throwable);
            downloadFailed();
        }
    }

    private class InfoCardsDownloadCallback extends InfoCardInsertDownload {

        InfoCardsDownloadCallback(BriteDatabase briteDatabase) {
            super(briteDatabase);
        }

        @Override
        protected void afterInsert(InfoCardDownloadResult insertedData) {
            if (!isRunning()) {
                LOG.e("Download Stopped");
                return;
            }
            downloadDone();
        }

        @Override
        public void onFailure(Throwable throwable) {
            FirebaseException.printAndReport(throwable);
            downloadFailed();
        }
    }

    /**
     * Wraps a failed host lookup and appends the current network info to its message, so the
     * report shows the connection state at the time.
     */
    private class PeatCloudNotReachableDNSException extends Exception {
        PeatCloudNotReachableDNSException(String msg, Throwable t) {
            super(msg + ", current network info: " + ConnectivityService.getCurrent(), t);
        }
    }

    private class LanguageDownloadCallback extends LanguageInsertDownload {

        LanguageDownloadCallback(BriteDatabase briteDatabase) {
            super(briteDatabase);
        }

        @Override
        protected void afterInsert(LanguageDownloadResult insertedData) {
            downloadNext(insertedData.languages, this);
        }

        /**
         * When online, a failed host lookup in the throwable or in its direct cause is reported
         * wrapped with network info, and other errors are reported as they are. When offline, only
         * the message is logged as a warning. The state becomes FAILED in every case.
         */
        @Override
        public void onFailure(Throwable throwable) {
            if (ConnectivityService.getCurrent().isConnectedOrConnecting()) {
                if (throwable instanceof UnknownHostException || throwable.getCause() instanceof UnknownHostException) {
                    FirebaseException.printAndReport(new PeatCloudNotReachableDNSException("Language download failed.", throwable));
                } else {
                    FirebaseException.printAndReport(throwable);
                }
            } else {
                FirebaseException.logWarning(throwable.getMessage());
            }
            downloadFailed();
        }
    }


}
