/*
 * Measures storage round-trip time by uploading a 64 KB test packet, downloading it again and
 * turning the elapsed times into factors against targets of 1000 ms up and 500 ms down. Results
 * persist in SharedPreferences: the constructor reads the last stored values and storeLatencyTest
 * writes each outcome. A run goes through executeUpload, the reused upload listener,
 * executeDownload and the reused download listener, then storeLatencyTest, cleanUpTest and the
 * finished listener. These steps share the start timestamps and storageReference through instance
 * fields. The public executeLatencyTests method does not start this chain.
 */
package com.lanrotro.plantix.forum.backend.ping;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public final class NetworkLatencyTool {

    private static final PLogger LOG = PLogger.forClass(NetworkLatencyTool.class);
    private static final int PACKET_SIZE_KBYTE = 64;
    private static final long UPLOAD_AIM_MS = 1000; // 1s upload
    private static final long DOWNLOAD_AIM_MS = 500; // 0.5s download
    private static final String STORAGE_REFERENCE = "USER_PING";
    /**
     * Keys are prefixed with the simple class name, so renaming the class leaves previously stored
     * values unread.
     */
    private static final String PREF_LAST_TEST_SUCCESS = NetworkLatencyTool.class.getSimpleName() + "PREF_LAST_TEST_SUCCESS";
    private static final String PREF_TEST_COUNT = NetworkLatencyTool.class.getSimpleName() + "PREF_TEST_COUNT";
    private static final String PREF_LAST_TEST = NetworkLatencyTool.class.getSimpleName() + "_PREF_LAST_TEST";
    private static final String PREF_LATENCY_UPLOAD = NetworkLatencyTool.class.getSimpleName() + "PREF_LATENCY_UPLOAD";
    private static final String PREF_LATENCY_DOWNLOAD = NetworkLatencyTool.class.getSimpleName() + "PREF_LATENCY_DOWNLOAD";
    /**
     * Starts from the stored test count and is incremented here only on successful downloads; it
     * feeds getKbytesCount.
     */
    private int count = 0;
    private boolean wasSuccess;
    private long last;
    private long upload;
    private long download;

    private boolean executing = false;
    private long startUpload = 0;
    private long startDownload = 0;
    private StorageReference storageReference;
    private OnCompleteListener<UploadTask.TaskSnapshot> uploadListener;
    private OnCompleteListener<byte[]> downloadListener;
    private OnLatencyTestFinishedListener finishedListener;

    public NetworkLatencyTool() {
        LOG.t("ctor()");
        SharedPreferences preferences = App.get().getPreferences();
        this.wasSuccess = preferences.getBoolean(PREF_LAST_TEST_SUCCESS, false);
        // Missing timings default to -1, which the factor getters treat as untested and map to 10.
        this.last = preferences.getLong(PREF_LAST_TEST, -1);
        this.upload = preferences.getLong(PREF_LATENCY_UPLOAD, -1);
        this.download = preferences.getLong(PREF_LATENCY_DOWNLOAD, -1);
        this.count = preferences.getInt(PREF_TEST_COUNT, 0);

        // Built once and reused for every run; they read the shared timestamp fields when they
        // fire.
        uploadListener = getUploadListener();
        downloadListener = getDownloadListener();
    }


    public void printLatency() {
        LOG.i("Last latency check result: " + this);
    }

    /**
     * For uid u1 and id abc this yields USER_PING/u1/abc.
     */
    private String getTestReference(String uid, String generateUUID) {
        return STORAGE_REFERENCE + "/" + uid + "/" + generateUUID;
    }



    /**
     * Does not run the upload chain; it only reports an IllegalStateException that names the
     * listener's identifier.
     */
    public void executeLatencyTests(String uid, OnLatencyTestFinishedListener listener) {
        LOG.t("executeTest()");
        FirebaseException.printAndReport(new IllegalStateException(
                "NetworkLatencyTool test started, while disabled! listener: " +
                        listener.getIdentifier()));
    }

    private void executeUpload() {
        LOG.t("executeUpload()");

        LOG.d("Create test packet..");
        byte[] testPacket = getTestPacket();

        LOG.d("start createNew test packet...");
        // The start time is taken just before putBytes, so the upload listener's difference covers
        // the transfer.
        startUpload = System.currentTimeMillis();
        storageReference.putBytes(testPacket)
                .addOnCompleteListener(uploadListener);
    }

    private OnCompleteListener<UploadTask.TaskSnapshot> getUploadListener() {
        return new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                // The elapsed time is computed before the success check, so failures are logged
                // with their duration too; only success continues with the download.
                upload = System.currentTimeMillis() - startUpload;
                if (task != null && task.isSuccessful()) {
                    LOG.i("createNew successful after: " + upload);
                    executeDownload();
                } else {
                    LOG.w("Upload failed after " + upload + "ms.");
                    // A failed upload stores zero timings, which the factor getters later treat as
                    // untested, giving 10.
                    storeLatencyTest(false, 0, 0);
                    cleanUpTest();
                }
            }
        };
    }

    private void executeDownload() {
        LOG.d("start download test packet ...");
        startDownload = System.currentTimeMillis();

        // Allows at most twice the packet size, 2 * 65536 = 131072 bytes, for the download.
        storageReference.getBytes(getPacketSizeByte() * 2)
                .addOnCompleteListener(downloadListener);
    }

    private OnCompleteListener<byte[]> getDownloadListener() {
        return new OnCompleteListener<byte[]>() {
            @Override
            public void onComplete(@NonNull Task<byte[]> task) {
                download = System.currentTimeMillis() - startDownload;

                boolean success = false;
                if (task != null && task.isSuccessful()) {
                    LOG.i("download successful after: " + download);
                    // Only a successful download increments the in-memory count, while
                    // storeLatencyTest increments the stored count for failures as well.
                    count++;
                    storeLatencyTest(true, upload, download);

                    success = true;
                } else {
                    LOG.w("Download failed after " + download + "ms.");
                    storeLatencyTest(false, 0, 0);
                }
                // Cleanup runs before the finished listener is told the outcome, so deletion of
                // the test file has already been requested.
                cleanUpTest();

                finishedListener.onFinish(success);
            }
        };
    }

    /**
     * Resets both timestamps, requests deletion of the uploaded packet and clears the executing
     * flag.
     */
    private void cleanUpTest() {
        LOG.t("cleanUpTest()");
        startUpload = 0;
        startDownload = 0;
        deleteTestFile();
        executing = false;
    }

    private void deleteTestFile() {
        LOG.t("deleteTestFile()");
        // Only failures are handled here: error code -13010 is just logged as a missing ping
        // packet, and every other storage error or non-storage exception is reported.
        storageReference.delete().addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e instanceof StorageException) {
                            StorageException se = (StorageException) e;
                            if (se.getErrorCode() == -13010) {
                                LOG.e("Could not find last user ping packet. Ok if no upload was triggered right before.");
                            } else {
                                FirebaseException.printAndReport(se);
                            }
                        } else {
                            FirebaseException.printAndReport(new IllegalStateException("Could not delete user ping file!", e));
                        }
                    }
                });
    }

    private static int getPacketSizeByte() {
        // 1024 * 64 = 65536 bytes.
        return 1024 * PACKET_SIZE_KBYTE;
    }

    private static byte[] getTestPacket() {
        int byteSize = getPacketSizeByte();
        // Guards against a non-positive size if PACKET_SIZE_KBYTE is changed.
        if (byteSize <= 0) {
            throw new IllegalArgumentException("Won't create file smaller then 1 kb!");
        }
        LOG.d("Will create array of byte size: " + byteSize);
        byte[] array = new byte[byteSize];
        for (int i = 0; i < array.length; i++) {
            array[i] = (byte) 1;
        }
        return array;
    }

    public interface OnLatencyTestFinishedListener {

        /**
         * Used here only in the report raised by executeLatencyTests.
         */
        String getIdentifier();

        void onFinish(boolean success);
    }

    @Override
    public String toString() {
        return "NetworkLatencyTool{" +
                "\nwasSuccess=" + wasSuccess +
                "\n, last=" + last +
                "\n, createNew=" + upload +
                "\n, download=" + download +
                "\n, count=" + count +
                "\n, kbytes used=" + getKbytesCount() + "kb" +
                "\n, fileSizeInByte=" + getPacketSizeByte() +
                "\n, uploadFactor: " + getUploadLatencyFactor() +
                "\n, downloadFactor: " + getDownloadLatencyFactor() +
                '}';
    }

    /**
     * Multiplies the success count by the packet size, so 3 successes give 192 kb; the bytes
     * downloaded are not counted.
     */
    private int getKbytesCount() {
        return count * PACKET_SIZE_KBYTE;
    }

    /**
     * 1 is equal to perfectly reasonable upload delay.
     * <p>
     * Untested uploads give 10.
     *
     * @return factor of upload latency
     */
    public float getUploadLatencyFactor() {
        // Ratio to the 1000 ms target: 1500 ms gives 1.5 and 800 ms gives 0.8, while zero or the
        // -1 default gives 10.
        LOG.t("getUploadLatencyFactor()");

        float factor;
        if (upload <= 0) {
            LOG.t("createNew never tested. Use worst.");
            factor = 10;
        } else {
            factor = upload / (float) UPLOAD_AIM_MS;
        }

        return factor;
    }


    /**
     * 1 is equal to perfectly reasonable download delay.
     * <p>
     * Untested downloads give 10.
     * @return factor of download latency
     */
    public float getDownloadLatencyFactor() {
        // Ratio to the 500 ms target: 250 ms gives 0.5 and 1500 ms gives 3.
        LOG.t("getDownloadLatencyFactor()");

        float factor;
        if (download <= 0) {
            LOG.t("createNew never tested. Use worst.");
            factor = 10;
        } else {
            factor = download / (float) DOWNLOAD_AIM_MS;
        }

        return factor;
    }


    /**
     * Static and independent of the instance fields: it re-reads the stored count and adds one,
     * stores the current time as the last test, and apply writes the edit asynchronously.
     */
    private static void storeLatencyTest(boolean success, long upload, long download) {
        LOG.d("storeLatencyTest()\nsuccess: " + success + "\ncreateNew: " + upload + "ms\ndownload: " + download + "ms");
        SharedPreferences preferences = App.get().getPreferences();
        int count = preferences.getInt(PREF_TEST_COUNT, 0) + 1;
        App.get().getPreferences().edit()
                .putBoolean(PREF_LAST_TEST_SUCCESS, success)
                .putLong(PREF_LAST_TEST, System.currentTimeMillis())
                .putLong(PREF_LATENCY_UPLOAD, upload)
                .putLong(PREF_LATENCY_DOWNLOAD, download)
                .putInt(PREF_TEST_COUNT, count)
                .apply();
    }
}
