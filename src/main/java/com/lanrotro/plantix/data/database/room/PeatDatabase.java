/*
 * Declares the Room database as an abstract class with one abstract accessor per DAO, and Room
 * supplies the concrete subclass that builds each DAO against this database. Callers get their
 * DAOs here and group several DAO calls atomically through runInTransaction.
 */
package com.lanrotro.plantix.data.database.room;

import androidx.room.RoomDatabase;

import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao;
import com.lanrotro.plantix.data.database.room.daos.CropDao;
import com.lanrotro.plantix.data.database.room.daos.DeepLinkDao;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao;
import com.lanrotro.plantix.data.database.room.daos.FeedDao;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao;
import com.lanrotro.plantix.data.database.room.daos.LanguageDao;
import com.lanrotro.plantix.data.database.room.daos.NpkCalculatorDao;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao;
import com.lanrotro.plantix.data.database.room.daos.PostDao;
import com.lanrotro.plantix.data.database.room.daos.SadeCropPathogensDao;
import com.lanrotro.plantix.data.database.room.daos.SadeDao;
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao;
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao;
import com.lanrotro.plantix.data.database.room.entities.CommentDao;

public abstract class PeatDatabase extends RoomDatabase {

    public abstract UserProfileDao userProfileDao();

    public abstract PostDao postDao();

    public abstract DiagnosisImageDao diagnosisImageDao();

    public abstract FeedDao feedDao();

    public abstract UserFollowDao userFollowDao();

    /**
     * commentDao's type comes from the entities package, unlike the other DAOs.
     */
    public abstract CommentDao commentDao();

    public abstract PathogenDao pathogenDao();

    public abstract CropAdvisoryDao advisoryDao();

    public abstract WeatherDao weatherDao();

    public abstract CropDao cropDao();

    public abstract PathogenAlertDao pathogenAlertDao();

    public abstract LanguageDao languageDao();

    public abstract DeepLinkDao deepLinkDao();

    public abstract NpkCalculatorDao npkCalculatorDao();

    public abstract PesticideDao pesticideDao();

    public abstract FocusCropDao focusCropDao();

    public abstract SadeDao sadeDao();

    public abstract SadeCropPathogensDao sadeCropPathogensDao();

    public abstract FcmNotificationDao fcmNotificationDao();

    /**
     * Marks the transaction successful only after body returns normally. If body throws,
     * endTransaction in finally rolls back and the exception propagates. Called inside another
     * transaction, the work joins it, and a failed inner body rolls back the outer transaction
     * too, even if the outer caller catches the exception.
     */
    @Override
    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
