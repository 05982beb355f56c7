package com.lanrotro.plantix.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.camera.CameraUtil;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Upload request body. Gson writes the public fields under their annotated names and skips
 * transient ones. equals and hashCode cover the identifying fields only.
 */
public class UploadMulti {

    /**
     * Four-digit year, then month, day, an underscore, and 24-hour hour, minute and second:
     * fifteen characters in all.
     */
    public static final String DATE_STRING_FORMAT = "yyyyMMdd_HHmmss";
    /**
     * Same text as the serialized key of userId.
     */
    public static final String USER_ID            = "user_id";

    // This field will be serialized as "app_name".
    @SerializedName("app_name")
    public String appName;

    // This field will be serialized as "build_config".
    @SerializedName("build_config")
    public String buildConfig;

    // -- Important
    // This field will be serialized as "pic_id".
    @SerializedName("pic_id")
    public String picId;

    // This field will be serialized as "user_id".
    @SerializedName("user_id")
    public String userId;

    // This field will be serialized as "pla_id".
    @SerializedName("pla_id")
    public String plaId;

    // This field will be serialized as "variety".
    @SerializedName("variety")
    public String variety;

    // This field will be serialized as "plant_part".
    @SerializedName("plant_part")
    public String plantPart;

    // This field will be serialized as "peat_id".
    @SerializedName("peat_id")
    public int peatId;

    // This field will be serialized as "date".
    @SerializedName("date")
    public String date;

    // This field will be serialized as "app_locale".
    @SerializedName("app_locale")
    public String appLocale;

    // This field will be serialized as "device_locale".
    @SerializedName("device_locale")
    public String deviceLocale;

    // This field will be serialized as "network_type".
    @SerializedName("network_type")
    public String networkType;

    // This field will be serialized as "file_name".
    @SerializedName("file_name")
    public String fileName;

    // This field will be serialized as "longitude".
    @SerializedName("longitude")
    public double longitude;

    // This field will be serialized as "latitude".
    @SerializedName("latitude")
    public double latitude;

    // This field will be serialized as "altitude".
    @SerializedName("altitude")
    public double altitude;

    // This field will be serialized as "accuracy".
    @SerializedName("accuracy")
    public double accuracy;

    // This field will be serialized as "version_code".
    @SerializedName("version_code")
    public int versionCode;

    // This field will be serialized as "version_name".
    @SerializedName("version_name")
    public String versionName;

    // This field will be serialized as "delete_img".
    @SerializedName("delete_img")
    public boolean deleteImage;

    // This field will be serialized as "scientific_name".
    @SerializedName("scientific_name")
    public String scientificName;

    // This field will be serialized as "disease_name_eng".
    @SerializedName("disease_name_eng")
    public String diseaseNameEng;

    // This field will be serialized as "images_captured".
    @SerializedName("images_captured")
    public int imagesCaptured;

    // This field will be serialized as "images_uploaded".
    @SerializedName("images_uploaded")
    public int imagesUploaded;

    // Those three fields are not serialized.
    @SuppressWarnings("CanBeFinal")
    private transient List<Probability> probabilities;
    /**
     * Transient, so it stays out of the upload JSON. Even so, equals and hashCode include it.
     */
    private transient String imageUri;
    /**
     * Local flag only. It is never sent to the server.
     */
    private transient boolean deleteFileAfterUpload;
    // -- End important

    // This field will be serialized as "brazil_corn".
    @SerializedName("brazil_corn")
    public int brazilCorn;

    // This field will be serialized as "brazil_soy".
    @SerializedName("brazil_soy")
    public int brazilSoy;

    // This field will be serialized as "brazil_loss".
    @SerializedName("brazil_loss")
    public int brazilLoss;


    /**
     * Takes a snapshot of the camera counters at construction. Later capture or upload counts do
     * not update this instance.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    public UploadMulti() {
        this.appName = App.get().getPackageName();
        this.imagesCaptured = CameraUtil.getImageCapturedCounter();
        this.imagesUploaded = CameraUtil.getImageUploadedCounter();
    }

    @SuppressWarnings("HardCodedStringLiteral")
    public UploadMulti(String plaId) {
        // Must run first so appName and the counters are set before the request fields.
        this();
        this.versionCode = 101;
        this.versionName = "1.8.0-preview";
        this.buildConfig = "preview";
        this.userId = IUserManager.Factory.getUniquePlantixUserId().get();
        this.plaId = plaId;
        // A fresh random UUID for every instance. Two separately built uploads therefore differ in
        // picId, and so are never equal, unless picId is overwritten.
        this.picId = generateUID();
        // Placeholder result values until the setters store a real diagnosis.
        this.peatId = 0;
        this.scientificName = "UNKNOWN";
        this.diseaseNameEng = "UNKNOWN";
        this.deviceLocale = Locale.getDefault().getCountry();
        // The literal default is used when the "country_selected" preference was never stored.
        this.appLocale = App.get().getPreferences().getString("country_selected", "no_country_selected");

        // Locale.US keeps the digits ASCII whatever the device language is. The time is in the
        // device's default zone. A new formatter is built per call, so no SimpleDateFormat is
        // shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_STRING_FORMAT, Locale.US);
        this.date = dateFormat.format(new Date());
    }

    private static String generateUID() {
        UUID uniqueID = UUID.randomUUID();
        return uniqueID.toString();
    }

    public int getBrazilSoy() {
        return brazilSoy;
    }

    public void setBrazilSoy(int brazilSoy) {
        this.brazilSoy = brazilSoy;
    }

    public int getBrazilCorn() {
        return brazilCorn;
    }

    public void setBrazilCorn(int brazilCorn) {
        this.brazilCorn = brazilCorn;
    }

    public int getBrazilLoss() {
        return brazilLoss;
    }

    public void setBrazilLoss(int brazilLoss) {
        this.brazilLoss = brazilLoss;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlaId() {
        return plaId;
    }

    public String getPicId() {
        return picId;
    }

    public String getVariety() {
        return variety;
    }

    public String getPlantPart() {
        return plantPart;
    }

    public int getPeatId() {
        return peatId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public String getAppLocale() {
        return appLocale;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getScientificName() {
        return scientificName;
    }

    public String getDiseaseNameEng() {
        return diseaseNameEng;
    }

    public String getBuildConfig() {
        return buildConfig;
    }

    public boolean isDeleteImage() {
        return deleteImage;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPlaId(String plaId) {
        this.plaId = plaId;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setPlantPart(String plantPart) {
        this.plantPart = plantPart;
    }

    public void setPeatId(int peatId) {
        this.peatId = peatId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setAppLocale(String appLocale) {
        this.appLocale = appLocale;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setScientificName(String scientificName) {
        this.scientificName = scientificName;
    }

    public void setDiseaseNameEng(String diseaseNameEng) {
        this.diseaseNameEng = diseaseNameEng;
    }

    public void setBuildConfig(String buildConfig) {
        this.buildConfig = buildConfig;
    }

    public void setDeleteImage(boolean deleteImage) {
        this.deleteImage = deleteImage;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Null until setProbabilities is called.
     */
    @Nullable
    public List<Probability> getProbabilities() {
        return probabilities;
    }

    public void setProbabilities(List<Probability> probabilities) {
        this.probabilities = probabilities;
    }

    public boolean isDeleteFileAfterUpload() {
        return deleteFileAfterUpload;
    }

    public void setDeleteFileAfterUpload(boolean deleteFileAfterUpload) {
        this.deleteFileAfterUpload = deleteFileAfterUpload;
    }

    /**
     * Null-safe comparison of peatId, userId, plaId, picId, date, fileName and imageUri. Location,
     * versions, counters and the other fields do not affect equality.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadMulti that = (UploadMulti) o;

        return peatId == that.peatId
                && (userId != null ? userId.equals(that.userId) : that.userId == null)
                && (plaId != null ? plaId.equals(that.plaId) : that.plaId == null)
                && (picId != null ? picId.equals(that.picId) : that.picId == null)
                && (date != null ? date.equals(that.date) : that.date == null)
                && (fileName != null ? fileName.equals(that.fileName) : that.fileName == null)
                && (imageUri != null ? imageUri.equals(that.imageUri) : that.imageUri == null);

    }

    /**
     * Uses exactly the fields equals compares, so change both together. Multiplying by 31 may
     * overflow, which simply wraps.
     */
    @Override
    public int hashCode() {

        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (plaId != null ? plaId.hashCode() : 0);
        result = 31 * result + (picId != null ? picId.hashCode() : 0);
        result = 31 * result + peatId;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        return result;
    }
}
