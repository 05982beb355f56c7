/*
 * Disease tags built at runtime from the app's disease data and linked to crop tags. Class
 * initialisation starts an asynchronous load whose results arrive on the main thread, where a
 * disease becomes a tag, indexed by key and by crop key, only if one of its hosts names a known
 * CropTag. Until that load delivers, load(), getByKey and loadForCrop see empty maps; a failed
 * load is only reported.
 */
package com.lanrotro.plantix.forum.backend.tags;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiseaseTag implements Tag{
    private static final PLogger LOG = PLogger.forClass(DiseaseTag.class);
    /**
     * Keyed by tag key; a later disease with the same key replaces the earlier entry.
     */
    private static final HashMap<String, DiseaseTag> diseaseTags = new HashMap<>();
    /**
     * Maps a crop key to its linked diseases, filled as a side effect of initCropRelation.
     */
    private static final HashMap<String, List<DiseaseTag>> diseasesByCrop = new HashMap<>();
    public static final Comparator<Tag> COMPARATOR = new Comparator<Tag>(){
        @Override
        public int compare(Tag o1, Tag o2){
            return o1.getTranslatedName().compareToIgnoreCase(o2.getTranslatedName());
        }
    };

    private List<CropTag> suitableCrops = new ArrayList<>();
    private final String key;
    private final String name;
    private final String translatedName;

    static {
        // Runs once on first use of the class, for example when COMPARATOR is read, which starts
        // the database load.
        loadTagsFromDatabase();
    }


    private DiseaseTag(String key, String nameEn, String translatedName){
        this.key = key;
        this.name = nameEn;
        this.translatedName = translatedName;
    }

    /**
     * @return true if at least one known crop was initiated as related crop.
     */
    public boolean initCropRelation(List<Host> hosts) {
        // Host types are matched against CropTag constant names, ignoring case: a host type
        // "tomato" adds TOMATO here and this tag to TOMATO's list; hosts matching nothing are
        // skipped.
        for (Host h : hosts){
            CropTag crop = CropTag.getByName(h.getType());
            if (crop != null){
                suitableCrops.add(crop);

                List<DiseaseTag> diseaseList = diseasesByCrop.get(crop.getKey());
                if (diseaseList == null){
                    diseaseList = new ArrayList<>();
                }
                diseaseList.add(this);
                diseasesByCrop.put(crop.getKey(), diseaseList);
            }
        }
        // When this is false, no host matched, so nothing was added to diseasesByCrop either.
        return !suitableCrops.isEmpty();
    }

    @Override
    public boolean isEmpty(){
        return false;
    }

    @Override
    public String getKey(){
        return key;
    }

    @Override
    public String getName(){
        return name;
    }

    @Override
    public String getTranslatedName(){
        return translatedName;
    }

    @Override
    public TagType getType(){
        return TagType.DAMAGE;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }


    static List<DiseaseTag> load(){
        // Returns a copy, so changes to it do not touch the static map.
        return new ArrayList<>(diseaseTags.values());
    }

    public static void loadTagsFromDatabase(){
        LOG.t("loadTagsFromDatabase()");
        Observable<List<Disease>> observable = App.get().getDataController().getDiseases();
        // Loads on the io scheduler and delivers on the main thread, so the maps are filled there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Disease>>(){
                    @Override
                    public void onCompleted(){
                        LOG.i("onComplete()");
                    }

                    @Override
                    public void onError(Throwable e){
                        FirebaseException.printAndReport(e, "Could not load all tags from db.");
                    }

                    @Override
                    public void onNext(List<Disease> diseases){
                        LOG.i("onNext(), sizOfList: " + diseases.size());
                        for(Disease d : diseases){
                            addDiseaseToTags(d);
                        }
                        LOG.d("tags loaded from database...");
                    }
                });
    }

    private static void addDiseaseToTags(Disease d){
        // The id goes through String.valueOf, so getByKey needs that text form: an int id 42 is
        // looked up as "42".
        DiseaseTag t = new DiseaseTag(String.valueOf(d.getPeatId()), d.getDiseaseNameEn(), d.getDiseaseName());
        if (t.initCropRelation(d.getHosts())){
            diseaseTags.put(t.getKey(), t);
        } else{
            LOG.w("Skipping disease '" + t.getTranslatedName() + "', did not found at least one crop for it.");
        }
    }

    @Nullable
    public static List<DiseaseTag> loadForCrop(CropTag crop){
        // Returns the map's own list, or null for a crop with no linked diseases or before loading
        // has delivered.
        return diseasesByCrop.get(crop.getKey());
    }

    public static DiseaseTag getByKey(String key){
        return diseaseTags.get(key);
    }




    @Override
    public String toString(){
        return "DiseaseTag{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", translatedName='" + translatedName + '\'' +
                ", suitableCrops=" + suitableCrops +
                '}';
    }
}
