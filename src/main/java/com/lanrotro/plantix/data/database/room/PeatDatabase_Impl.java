/*
 * Defines the SQLite schema behind PeatDatabase and hands out one DAO object per DAO type.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create or drop all 39 entity
 * tables, switch on foreign keys each time the file opens, and compare every live table with the
 * columns, keys and indices it should have. createInvalidationTracker registers the same 39 table
 * names so observers can be told when rows in them change. clearAllTables empties them all in one
 * transaction, then checkpoints and compacts the file. The 19 DAO accessors share one pattern: a
 * volatile field is filled once under this object's monitor and reused afterwards.
 */
package com.lanrotro.plantix.data.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao;
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.CropDao;
import com.lanrotro.plantix.data.database.room.daos.CropDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.DeepLinkDao;
import com.lanrotro.plantix.data.database.room.daos.DeepLinkDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.FeedDao;
import com.lanrotro.plantix.data.database.room.daos.FeedDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.LanguageDao;
import com.lanrotro.plantix.data.database.room.daos.LanguageDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.NpkCalculatorDao;
import com.lanrotro.plantix.data.database.room.daos.NpkCalculatorDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao;
import com.lanrotro.plantix.data.database.room.daos.PathogenAlertDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PostDao;
import com.lanrotro.plantix.data.database.room.daos.PostDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.SadeCropPathogensDao;
import com.lanrotro.plantix.data.database.room.daos.SadeCropPathogensDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.SadeDao;
import com.lanrotro.plantix.data.database.room.daos.SadeDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao;
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao;
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao;
import com.lanrotro.plantix.data.database.room.daos.WeatherDao_Impl;
import com.lanrotro.plantix.data.database.room.entities.CommentDao;
import com.lanrotro.plantix.data.database.room.entities.CommentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every method here overrides one declared by PeatDatabase. mCallbacks, mDatabase,
 * beginTransaction, getOpenHelper and internalInitInvalidationTracker are inherited rather than
 * defined here, so their behaviour belongs to the superclass and the library, and this class only
 * supplies the schema, the table list and the DAO objects that use them.
 */
public final class PeatDatabase_Impl extends PeatDatabase {
    /**
     * Cached DAO objects, one field per accessor at the bottom of the class. Each stays null until
     * its accessor is first called. volatile makes the write done inside the synchronized block
     * visible to threads that read the field on the unlocked fast path, so those threads never see
     * a reference to an object whose construction they cannot yet observe.
     */
    public volatile FcmNotificationDao _fcmNotificationDao;

    public volatile DiagnosisImageDao _diagnosisImageDao;

    public volatile PathogenDao _pathogenDao;

    public volatile PesticideDao _pesticideDao;

    public volatile LanguageDao _languageDao;

    /**
     * Cached by advisoryDao(), whose name differs from this field's, so a search for a
     * cropAdvisoryDao() accessor finds nothing; the field and its implementation class keep the
     * longer name.
     */
    public volatile CropAdvisoryDao _cropAdvisoryDao;

    public volatile UserProfileDao _userProfileDao;

    public volatile UserFollowDao _userFollowDao;

    public volatile PostDao _postDao;

    /**
     * Cached by commentDao(). Its CommentDao type and CommentDao_Impl class are imported from the
     * entities package, while every other DAO type here comes from the daos package.
     */
    public volatile CommentDao _commentDao;

    public volatile FeedDao _feedDao;

    public volatile CropDao _cropDao;

    public volatile DeepLinkDao _deepLinkDao;

    public volatile WeatherDao _weatherDao;

    public volatile FocusCropDao _focusCropDao;

    public volatile PathogenAlertDao _pathogenAlertDao;

    public volatile NpkCalculatorDao _npkCalculatorDao;

    public volatile SadeCropPathogensDao _sadeCropPathogensDao;

    /**
     * Last of the 19 cached DAOs. Within this class each field is written only by its own
     * accessor, and only while that accessor holds the lock on this database.
     */
    public volatile SadeDao _sadeDao;

    /**
     * Room asks for the open helper while it initialises the database from the builder's
     * configuration. Building the helper does not open the file. The first getWritableDatabase or
     * getReadableDatabase call opens it and runs the callback built here, so schema creation,
     * migration and validation all finish before any DAO query reaches a table.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper gets the delegate, the schema version 68 and two hash strings that follow
        // the anonymous class. The first hash is the same text that createAllTables writes into
        // room_master_table, and RoomOpenHelper reads that row back on later opens to detect a
        // file whose schema does not match this class. If the tables change, the version, that
        // inserted value and this argument have to change together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(68) {
            // Runs on a brand-new file, and again after dropAllTables when RoomOpenHelper rebuilds
            // the schema destructively. Every statement uses IF NOT EXISTS, so a table or index
            // that already exists is left alone instead of raising an error. Some tables name a
            // foreign-key parent that is created further down: crop_advisory_event points at
            // focus_crop, and fertilizer_scheduled points at scheduled_input. SQLite allows this
            // because it looks up parent tables only when rows are written, not when the child
            // table is created.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Rows are keyed by an AUTOINCREMENT id, so ids keep rising and SQLite does not
                // reuse the id of a deleted row. event_id, sub_event_id, state and created_at must
                // be set, while every TEXT column may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `sub_event_id` INTEGER NOT NULL, `user_id` TEXT, `user_name` TEXT, `post_key` TEXT, `comment_key` TEXT, `title` TEXT, `text` TEXT, `state` INTEGER NOT NULL)");
                // Keyed by a caller-supplied TEXT image_id rather than a number the database
                // assigns. Only detected_pathogen_id, detected_crop and crop_group_crops may be
                // null. Every other column must be set on insert, including the four REAL location
                // values latitude, longitude, altitude and accuracy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis_image` (`image_id` TEXT NOT NULL, `image_file_path` TEXT NOT NULL, `diagnosis_state` INTEGER NOT NULL, `selected_by_user` INTEGER NOT NULL, `detected_pathogen_id` INTEGER, `detected_crop` TEXT, `crop_group_crops` TEXT, `user_id` TEXT NOT NULL, `user_country` TEXT NOT NULL, `user_language` TEXT NOT NULL, `device_country` TEXT NOT NULL, `session_uid` TEXT NOT NULL, `image_file_name` TEXT NOT NULL, `is_from_gallery` INTEGER NOT NULL, `app_version_name` TEXT NOT NULL, `app_version` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `provider` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`image_id`))");
                // A non-unique index, because many images can share one diagnosis_state. It lets
                // queries that filter by state avoid scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_diagnosis_image_diagnosis_state` ON `diagnosis_image` (`diagnosis_state`)");
                // Child rows of diagnosis_image. Once onOpen has switched foreign keys on,
                // deleting an image also deletes its rows here, and inserting a row whose image_id
                // has no matching image fails. `order` is quoted because it is an SQL keyword and
                // would otherwise break the statement.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis_pathogen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `optical_matching_image_urls` TEXT NOT NULL, `is_matching` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`image_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the foreign-key column, so the cascade from diagnosis_image and lookups
                // by image find their child rows without a full table scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_diagnosis_pathogen_image_id` ON `diagnosis_pathogen` (`image_id`)");
                // Keyed by an INTEGER id without AUTOINCREMENT, so ids arrive with the inserted
                // rows and are not assigned by SQLite. Apart from the key, only version_number,
                // is_translated and synced_at must be set. `trigger` is quoted because it is an
                // SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pathogen` (`id` INTEGER NOT NULL, `version_number` INTEGER NOT NULL, `name` TEXT, `name_en` TEXT, `scientific_name` TEXT, `pathogen_class` TEXT, `spread_risk` TEXT, `is_translated` INTEGER NOT NULL, `crop_ids` TEXT, `bullet_points` TEXT, `symptoms` TEXT, `trigger` TEXT, `preventive_measure` TEXT, `chemical_treatment` TEXT, `alternative_treatment` TEXT, `pathogen_image_ids` TEXT, `default_image` TEXT, `crop_stages` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each image row points at pathogen.id. Deleting a pathogen cascades to its image
                // rows, and while foreign keys are on, a pathogen_id with no matching pathogen is
                // rejected on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_image` (`id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `crop_id` TEXT, `image_names` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`pathogen_id`) REFERENCES `pathogen`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on pathogen_id, so the cascade from pathogen and per-pathogen image
                // lookups do not scan every image row.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pathogen_image_pathogen_id` ON `pathogen_image` (`pathogen_id`)");
                // Composite primary key (crop_id, pathogen_id): a given crop and pathogen pair is
                // stored once, while one pathogen can appear under many crops. No foreign key ties
                // this table to pathogen, so rows here are not removed when a pathogen row is
                // deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_crop` (`crop_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `default_image` TEXT, `relevance` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`crop_id`, `pathogen_id`))");
                // onValidateSchema expects a unique index under exactly this name on these two
                // columns. Dropping or renaming it here without changing the validation block
                // makes every freshly created file fail validation.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pathogen_crop_crop_id_pathogen_id` ON `pathogen_crop` (`crop_id`, `pathogen_id`)");
                // One row per pathogen_id. All display columns may be null, and synced_at is the
                // only other column that must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_community_tag` (`pathogen_id` INTEGER NOT NULL, `name` TEXT, `name_en` TEXT, `pathogen_class` TEXT, `default_image` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`pathogen_id`))");
                // Links a pesticide, a crop and a pathogen under a surrogate AUTOINCREMENT id.
                // There are no foreign keys, so these rows stay when a pesticide or pathogen row
                // is deleted, and clearAllTables has to empty this table by itself.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pesticide_pathogen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pesticide_id` TEXT NOT NULL, `crop_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
                // Unique over three NOT NULL columns, so inserting the same (pesticide_id,
                // pathogen_id, crop_id) triple twice violates the index even though each row would
                // get a fresh id. For example, a second ("p1", 7, "c1") row is rejected, while
                // ("p1", 7, "c2") is accepted.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pesticide_pathogen_pesticide_id_pathogen_id_crop_id` ON `pesticide_pathogen` (`pesticide_id`, `pathogen_id`, `crop_id`)");
                // A separate index that leads with pathogen_id. The unique index starts with
                // pesticide_id, so it cannot serve queries that filter by pathogen alone.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pesticide_pathogen_pathogen_id` ON `pesticide_pathogen` (`pathogen_id`)");
                // Keyed by a TEXT id. dilution, dosage, interval_days, pre_harvest_interval,
                // toxicity and treatment_count are NOT NULL integers, so an absent value has to be
                // stored as some number, never as null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pesticide` (`id` TEXT NOT NULL, `active_ingredient` TEXT, `application_method` TEXT, `brand_names` TEXT, `control_method` TEXT, `dilution` INTEGER NOT NULL, `dosage` INTEGER NOT NULL, `dosage_unit` TEXT, `interval_days` INTEGER NOT NULL, `pre_harvest_interval` INTEGER NOT NULL, `product_type` TEXT, `toxicity` INTEGER NOT NULL, `treatment_count` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by language_iso. crop_ids is a single TEXT column, so any list kept there
                // is stored as one string, and the code that writes it decides the format.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `language` (`language_iso` TEXT NOT NULL, `language_name` TEXT, `crop_ids` TEXT, PRIMARY KEY(`language_iso`))");
                // Each event belongs to a focus crop through focus_crop_key. Deleting that
                // focus_crop row removes its events, and through the next table's cascade also
                // their preventive pathogens. start_day, end_day, server_id, user_rating and
                // synced_at must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `focus_crop_key` TEXT NOT NULL, `identifier` TEXT, `title` TEXT, `nutshell` TEXT, `description` TEXT, `start_day` INTEGER NOT NULL, `end_day` INTEGER NOT NULL, `prevent_pathogens` TEXT, `event_type` TEXT, `event_category` TEXT, `image_captions` TEXT, `image_names` TEXT, `user_rating` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, FOREIGN KEY(`focus_crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique over (focus_crop_key, identifier, server_id). identifier may be null, and
                // SQLite treats each NULL as distinct in a unique index, so two events with the
                // same crop and server_id but a NULL identifier do not conflict.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_event_focus_crop_key_identifier_server_id` ON `crop_advisory_event` (`focus_crop_key`, `identifier`, `server_id`)");
                // Children of crop_advisory_event, linked through its AUTOINCREMENT id. Only
                // event_id carries a foreign key; crop_key here is plain text and is not checked
                // against focus_crop. Unlike the other default_image columns in this schema,
                // default_image here must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_preventive_pathogen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crop_key` TEXT NOT NULL, `event_id` INTEGER NOT NULL, `pathogen_id` INTEGER NOT NULL, `default_image` TEXT NOT NULL, `synced_at` INTEGER NOT NULL, FOREIGN KEY(`event_id`) REFERENCES `crop_advisory_event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique over three NOT NULL columns, so a pathogen is listed at most once per
                // event and crop key. Inserting a duplicate fails instead of adding a second row.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_preventive_pathogen_event_id_crop_key_pathogen_id` ON `crop_advisory_preventive_pathogen` (`event_id`, `crop_key`, `pathogen_id`)");
                // Growth stages per focus crop. Deleting the focus_crop row deletes its stages.
                // duration and name must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_stage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `focus_crop_key` TEXT NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`focus_crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A stage name can appear only once per focus crop. For example, a second stage
                // with the same name for the same focus_crop_key is rejected, while that name
                // under another crop is accepted.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_stage_focus_crop_key_name` ON `crop_advisory_stage` (`focus_crop_key`, `name`)");
                // Keyed by a TEXT user id. deleted, registered_at, rank, view_count, reputation,
                // lat, lon and synced_at must be set, and every other column may be null. `desc`
                // is quoted because it is an SQL keyword. The camel-case column adminArea is
                // matched by that exact name in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles` (`id` TEXT NOT NULL, `name` TEXT, `desc` TEXT, `img_url` TEXT, `title_img_url` TEXT, `country_iso` TEXT, `lang_iso` TEXT, `type` TEXT, `app_version` TEXT, `deleted` INTEGER NOT NULL, `registered_at` INTEGER NOT NULL, `rank` REAL NOT NULL, `view_count` INTEGER NOT NULL, `reputation` INTEGER NOT NULL, `other_langs` TEXT, `most_rl_tags` TEXT, `focus_crops` TEXT, `adminArea` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Follow relations under a surrogate AUTOINCREMENT id. There is no foreign key to
                // user_profiles, so a follow row can name users who have no stored profile.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_follow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `follower_uid` TEXT NOT NULL, `followed_uid` TEXT NOT NULL, `synced_at` INTEGER NOT NULL)");
                // One row per ordered pair: A following B and B following A are two distinct rows,
                // but a second A-follows-B row violates this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_follow_follower_uid_followed_uid` ON `user_follow` (`follower_uid`, `followed_uid`)");
                // Keyed by a TEXT post key. creator_uid, title and text must be set, and only tags
                // and solve_comments may be null. post is the parent of post_text_link, post_image
                // and post_comment.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`key` TEXT NOT NULL, `creator_uid` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `tags` TEXT, `upvote_ctn` INTEGER NOT NULL, `downvote_ctn` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `solve_comments` TEXT, `view_ctn` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                // Text links inside a post, with start and end stored as NOT NULL integers.
                // Deleting the post deletes its links. `end` is quoted because it is an SQL
                // keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post_text_link` (`key` TEXT NOT NULL, `post_key` TEXT NOT NULL, `text` TEXT NOT NULL, `item_id` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on post_key, used by the cascade from post and by per-post lookups.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_text_link_post_key` ON `post_text_link` (`post_key`)");
                // Images of a post, removed together with the post. position is stored as REAL, so
                // fractional values are kept as written rather than rounded to whole numbers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post_image` (`key` TEXT NOT NULL, `post_key` TEXT NOT NULL, `position` REAL NOT NULL, `url` TEXT NOT NULL, `is_placeholder` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on post_key, for the cascade from post and per-post image queries.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_image_post_key` ON `post_image` (`post_key`)");
                // Maps comment keys to posts under a surrogate id. Deleting a post deletes these
                // mapping rows but not the comment rows themselves, because comment has no foreign
                // key to post.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique on comment_key alone, so a comment key can be linked to only one post;
                // linking it to a second post fails.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_comment_comment_key` ON `post_comment` (`comment_key`)");
                // A non-unique index on post_key, because one post can have many comment links.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_comment_post_key` ON `post_comment` (`post_key`)");
                // Votes per post and user. There is no foreign key to post, so vote rows survive
                // deletion of their post and are removed only by an explicit delete such as the
                // one in clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `post_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
                // One vote row per user per post. A second insert for the same (post_key, user_id)
                // violates this index instead of adding a row.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_vote_post_key_user_id` ON `post_vote` (`post_key`, `user_id`)");
                // Keyed by a TEXT comment key. post_key and parent_comment_key are both NOT NULL,
                // so even a comment without a parent must store some string there. Neither column
                // is a foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`key` TEXT NOT NULL, `creator_uid` TEXT NOT NULL, `post_key` TEXT NOT NULL, `parent_comment_key` TEXT NOT NULL, `text` TEXT NOT NULL, `upvote_ctn` INTEGER NOT NULL, `downvote_ctn` INTEGER NOT NULL, `view_ctn` INTEGER NOT NULL, `sub_comment_ctn` INTEGER NOT NULL, `is_answer` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                // Images of a comment, deleted together with the comment through the cascade on
                // comment_key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_image` (`key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, `position` REAL NOT NULL, `url` TEXT NOT NULL, `is_placeholder` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`comment_key`) REFERENCES `comment`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on comment_key, for the cascade from comment and per-comment image
                // queries.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_image_comment_key` ON `comment_image` (`comment_key`)");
                // Text links inside a comment, with the same shape as post_text_link and removed
                // together with the comment. `end` is quoted as an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_text_link` (`key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, `text` TEXT NOT NULL, `item_id` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`comment_key`) REFERENCES `comment`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on comment_key, for the cascade from comment.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_text_link_comment_key` ON `comment_text_link` (`comment_key`)");
                // Votes per comment and user, with no foreign key to comment, so they are not
                // removed when the comment is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
                // One vote row per user per comment. A duplicate (comment_key, user_id) insert
                // violates the index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_vote_comment_key_user_id` ON `comment_vote` (`comment_key`, `user_id`)");
                // Each row holds a post key together with the full set of feed parameters that
                // produced it (filter and feed type, languages, country, crops, focus crops,
                // peat_id, query and order_id). Rows differing in any of these are kept apart.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_type_id` INTEGER NOT NULL, `feed_type_id` INTEGER NOT NULL, `lang_iso` TEXT, `add_lang_iso` TEXT, `country_iso` TEXT, `crops` TEXT, `focus_crops` TEXT, `peat_id` INTEGER NOT NULL, `query` TEXT, `order_id` INTEGER NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `synced_at` INTEGER NOT NULL)");
                // Unique over every column except id and synced_at. Five of these columns may be
                // null, and SQLite treats NULLs as distinct in a unique index. So two rows that
                // match everywhere but both have a NULL lang_iso, for example, do not conflict and
                // can both be stored.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_post_key_filter_type_id_feed_type_id_lang_iso_add_lang_iso_country_iso_crops_focus_crops_peat_id_query_order_id_post_key_user_id` ON `feed_post_key` (`filter_type_id`, `feed_type_id`, `lang_iso`, `add_lang_iso`, `country_iso`, `crops`, `focus_crops`, `peat_id`, `query`, `order_id`, `post_key`, `user_id`)");
                // Surrogate AUTOINCREMENT id. Both range pairs, ph_range_from to ph_range_to and
                // temp_growth_min to temp_growth_max, are NOT NULL, as are the cycle lengths. The
                // schema does not check that a from or min value is below its matching to or max
                // value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` TEXT, `cultivation_type` TEXT, `description` TEXT, `soil_description` TEXT, `labor_intensity` TEXT, `watering_intensity` TEXT, `ph_range_from` REAL NOT NULL, `ph_range_to` REAL NOT NULL, `temp_growth_min` INTEGER NOT NULL, `temp_growth_max` INTEGER NOT NULL, `cycle_length_min` INTEGER NOT NULL, `cycle_length_max` INTEGER NOT NULL)");
                // Unique over (host_id, cultivation_type). Both columns may be null, so rows with
                // a NULL in either column are not deduplicated by this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_host_id_cultivation_type` ON `crop` (`host_id`, `cultivation_type`)");
                // Deep links kept with a type and a done flag under an AUTOINCREMENT id. Only link
                // may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `deep_link` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `type` INTEGER NOT NULL, `done` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
                // One row per stored day under an AUTOINCREMENT id. There is no unique index on
                // time, so inserting the same day again adds another row instead of replacing the
                // first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT, `time` INTEGER NOT NULL, `temperature` REAL NOT NULL, `rain_prob` REAL NOT NULL, `sunset_time` INTEGER NOT NULL, `summary` TEXT, `forecast_summary` TEXT, `temp_high` REAL NOT NULL, `temp_low` REAL NOT NULL, `farm_act` TEXT, `created_at` INTEGER NOT NULL)");
                // Keyed by crop_key. This table is the root of two cascade chains:
                // crop_advisory_event and crop_advisory_stage hang off it directly, and
                // selected_crop_npk leads on to the fertilizer scheme tables. sowing_date and
                // crop_advisory_uid may be null, and the other columns must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `focus_crop` (`crop_key` TEXT NOT NULL, `sowing_date` INTEGER, `crop_advisory_uid` TEXT, `plot_size_ha` REAL NOT NULL, `nitrogen_value` INTEGER NOT NULL, `phosphorus_value` INTEGER NOT NULL, `potassium_value` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, `is_advisory_requested` INTEGER NOT NULL, PRIMARY KEY(`crop_key`))");
                // One alert per pathogen_id, with no foreign key to pathogen, so alerts can name
                // pathogens that are not stored locally.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_alert` (`pathogen_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `severity` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`pathogen_id`))");
                // crop_key is both the primary key and a foreign key to focus_crop, so each focus
                // crop has at most one row here, and deleting the focus crop deletes it. This
                // table is in turn the parent of fertilizer_scheme.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_crop_npk` (`crop_key` TEXT NOT NULL, `nitrogen_value` INTEGER NOT NULL, `phosphorus_value` INTEGER NOT NULL, `potassium_value` INTEGER NOT NULL, PRIMARY KEY(`crop_key`), FOREIGN KEY(`crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // An index on crop_key alongside the primary key. onValidateSchema expects it
                // under this exact name, so removing it breaks validation.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_selected_crop_npk_crop_key` ON `selected_crop_npk` (`crop_key`)");
                // Fertilizers keyed by a TEXT id. They are referenced by fertilizer_scheduled and
                // fertilizer_seasonal with ON DELETE RESTRICT, so a fertilizer cannot be deleted
                // while any of those rows still point at it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // crop_key may be null. A scheme with a NULL crop_key passes the foreign-key
                // check, because SQLite skips the check for NULL child keys, but no cascade from
                // selected_crop_npk can reach it either.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_scheme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected` INTEGER NOT NULL, `unit` TEXT, `crop_key` TEXT, FOREIGN KEY(`crop_key`) REFERENCES `selected_crop_npk`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on crop_key, for the cascade from selected_crop_npk.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_scheme_crop_key` ON `fertilizer_scheme` (`crop_key`)");
                // Two foreign keys. input_id cascades from scheduled_input, so deleting an input
                // removes its rows here. fertilizer_id uses ON UPDATE CASCADE, so changing a
                // fertilizer's id rewrites these rows, and ON DELETE RESTRICT, so deleting a
                // fertilizer still referenced here fails. fertilizer_id itself may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_scheduled` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `fertilizer_id` TEXT, `amount` REAL NOT NULL, FOREIGN KEY(`input_id`) REFERENCES `scheduled_input`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fertilizer_id`) REFERENCES `fertilizer`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT )");
                // A fertilizer appears once per scheduled input. Because fertilizer_id may be
                // null, several rows with the same input_id and a NULL fertilizer_id do not
                // conflict.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fertilizer_scheduled_input_id_fertilizer_id` ON `fertilizer_scheduled` (`input_id`, `fertilizer_id`)");
                // Index on fertilizer_id alone, so the RESTRICT check and the update cascade from
                // fertilizer can find referencing rows quickly.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_scheduled_fertilizer_id` ON `fertilizer_scheduled` (`fertilizer_id`)");
                // Same shape as fertilizer_scheduled, but the parent is fertilizer_scheme through
                // scheme_id. Deleting a scheme removes its seasonal amounts, and the RESTRICT and
                // update cascade toward fertilizer apply in the same way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_seasonal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheme_id` INTEGER NOT NULL, `fertilizer_id` TEXT, `amount` REAL NOT NULL, FOREIGN KEY(`scheme_id`) REFERENCES `fertilizer_scheme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fertilizer_id`) REFERENCES `fertilizer`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT )");
                // A fertilizer appears once per scheme in the seasonal list. Rows with a NULL
                // fertilizer_id are not deduplicated.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fertilizer_seasonal_scheme_id_fertilizer_id` ON `fertilizer_seasonal` (`scheme_id`, `fertilizer_id`)");
                // Index on fertilizer_id, for RESTRICT checks and update cascades from fertilizer.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_seasonal_fertilizer_id` ON `fertilizer_seasonal` (`fertilizer_id`)");
                // Inputs per scheme and week. Deleting a scheme removes its inputs, and through
                // them their fertilizer_scheduled rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_input` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheme_id` INTEGER NOT NULL, `week` INTEGER NOT NULL, FOREIGN KEY(`scheme_id`) REFERENCES `fertilizer_scheme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One input row per week of a scheme. For example, a second row for scheme 3, week
                // 5 is rejected, while week 6 is accepted.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scheduled_input_scheme_id_week` ON `scheduled_input` (`scheme_id`, `week`)");
                // Composite primary key (crop_key, pathogen_id) with no foreign keys, so this
                // table is independent of focus_crop and pathogen.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sade_crop_pathogen` (`crop_key` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, PRIMARY KEY(`crop_key`, `pathogen_id`))");
                // Unique index on the same pair as the key. onValidateSchema expects it by this
                // name, so it must be kept in step with that block.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sade_crop_pathogen_crop_key_pathogen_id` ON `sade_crop_pathogen` (`crop_key`, `pathogen_id`)");
                // Orders under an AUTOINCREMENT id. retailer_phone_number, crop_key, pathogen_id
                // and created_at must be set, while retailer_name and retailer_shop_front_image
                // may be null. There are no foreign keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sade_order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailer_name` TEXT, `retailer_shop_front_image` TEXT, `retailer_phone_number` TEXT NOT NULL, `crop_key` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
                // Keyed by an INTEGER id without AUTOINCREMENT, so the id value comes from
                // whatever the code writes. All flags and coordinates must be set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sade_config` (`id` INTEGER NOT NULL, `is_sade_active` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `sync_state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table. It is absent from dropAllTables, clearAllTables
                // and the invalidation tracker's table list, so it survives all three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the fixed row if it already exists, so running
                // createAllTables again does not fail on the primary key. The stored text must
                // match the first hash passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7ba7a35b51fbf3aa1267149b7fb5fd4')");
            }

            // RoomOpenHelper calls this when it has to rebuild the schema from scratch instead of
            // migrating it. It drops the same 39 tables that createAllTables creates, and SQLite
            // removes each table's indices along with it. room_master_table is kept.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `fcm_notification`");
                _db.execSQL("DROP TABLE IF EXISTS `diagnosis_image`");
                _db.execSQL("DROP TABLE IF EXISTS `diagnosis_pathogen`");
                _db.execSQL("DROP TABLE IF EXISTS `pathogen`");
                _db.execSQL("DROP TABLE IF EXISTS `pathogen_image`");
                _db.execSQL("DROP TABLE IF EXISTS `pathogen_crop`");
                _db.execSQL("DROP TABLE IF EXISTS `pathogen_community_tag`");
                _db.execSQL("DROP TABLE IF EXISTS `pesticide_pathogen`");
                _db.execSQL("DROP TABLE IF EXISTS `pesticide`");
                _db.execSQL("DROP TABLE IF EXISTS `language`");
                _db.execSQL("DROP TABLE IF EXISTS `crop_advisory_event`");
                _db.execSQL("DROP TABLE IF EXISTS `crop_advisory_preventive_pathogen`");
                _db.execSQL("DROP TABLE IF EXISTS `crop_advisory_stage`");
                _db.execSQL("DROP TABLE IF EXISTS `user_profiles`");
                _db.execSQL("DROP TABLE IF EXISTS `user_follow`");
                _db.execSQL("DROP TABLE IF EXISTS `post`");
                _db.execSQL("DROP TABLE IF EXISTS `post_text_link`");
                _db.execSQL("DROP TABLE IF EXISTS `post_image`");
                _db.execSQL("DROP TABLE IF EXISTS `post_comment`");
                _db.execSQL("DROP TABLE IF EXISTS `post_vote`");
                _db.execSQL("DROP TABLE IF EXISTS `comment`");
                _db.execSQL("DROP TABLE IF EXISTS `comment_image`");
                _db.execSQL("DROP TABLE IF EXISTS `comment_text_link`");
                _db.execSQL("DROP TABLE IF EXISTS `comment_vote`");
                _db.execSQL("DROP TABLE IF EXISTS `feed_post_key`");
                _db.execSQL("DROP TABLE IF EXISTS `crop`");
                _db.execSQL("DROP TABLE IF EXISTS `deep_link`");
                _db.execSQL("DROP TABLE IF EXISTS `weather_day`");
                _db.execSQL("DROP TABLE IF EXISTS `focus_crop`");
                _db.execSQL("DROP TABLE IF EXISTS `pathogen_alert`");
                _db.execSQL("DROP TABLE IF EXISTS `selected_crop_npk`");
                _db.execSQL("DROP TABLE IF EXISTS `fertilizer`");
                _db.execSQL("DROP TABLE IF EXISTS `fertilizer_scheme`");
                _db.execSQL("DROP TABLE IF EXISTS `fertilizer_scheduled`");
                _db.execSQL("DROP TABLE IF EXISTS `fertilizer_seasonal`");
                _db.execSQL("DROP TABLE IF EXISTS `scheduled_input`");
                _db.execSQL("DROP TABLE IF EXISTS `sade_crop_pathogen`");
                _db.execSQL("DROP TABLE IF EXISTS `sade_order`");
                _db.execSQL("DROP TABLE IF EXISTS `sade_config`");
                // mCallbacks may be null, in which case no callback is told about the destructive
                // rebuild. Each callback's onDestructiveMigration runs only after every table has
                // been dropped.
                if (mCallbacks != null) {
                    // The list size is read once before the loop, and callbacks run in list order.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a newly created file, so callbacks registered on the
            // database see all tables already present and can seed them.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Null means no callbacks are registered. Otherwise each callback's onCreate runs
                // in list order with the same connection.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs every time the file is opened, after any create or migrate step, and before the
            // helper returns the database to callers.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is stored first, so the superclass and the callbacks below work with
                // this open connection.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection before any callback or DAO
                // query runs, so changes to the tracked tables can be reported to observers.
                internalInitInvalidationTracker(_db);
                // Callbacks receive onOpen only after foreign keys and invalidation tracking are
                // in place, so rows they write are checked and tracked.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied to an existing file.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS synchronisation triggers the library keeps, so migration steps
                // that alter tables are not blocked by them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to be restored after migrations here, so this hook is empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected description of each of the 39 tables and compares it with what
            // TableInfo.read finds in the file. It stops at the first table that differs and
            // returns a failing result whose text names that table and shows both descriptions. A
            // success result is returned only after every table matches.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 11 matches the eleven columns put into the map below. Each block in
                // this method follows the same sequence: columns, foreign keys, indices, the
                // expected TableInfo, a read of the live table, and a comparison.
                final HashMap<String, TableInfo.Column> _columnsFcmNotification = new HashMap<String, TableInfo.Column>(11);
                // Column arguments are name, declared type, not-null flag, position within the
                // primary key (0 when the column is not part of it), default value and origin.
                // Here id is NOT NULL and the first and only key column.
                _columnsFcmNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("sub_event_id", new TableInfo.Column("sub_event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Columns without NOT NULL in createAllTables get false for the not-null flag, so
                // making user_id NOT NULL there without changing this line would fail validation.
                _columnsFcmNotification.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("post_key", new TableInfo.Column("post_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("comment_key", new TableInfo.Column("comment_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFcmNotification.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty foreign-key set, since fcm_notification declares none. A live table
                // that had gained one would not match.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFcmNotification = new HashSet<TableInfo.ForeignKey>(0);
                // An empty index set, since createAllTables creates no index for this table.
                final HashSet<TableInfo.Index> _indicesFcmNotification = new HashSet<TableInfo.Index>(0);
                // The expected description combines the table name with the three collections
                // above, so all four parts take part in the comparison.
                final TableInfo _infoFcmNotification = new TableInfo("fcm_notification", _columnsFcmNotification, _foreignKeysFcmNotification, _indicesFcmNotification);
                final TableInfo _existingFcmNotification = TableInfo.read(_db, "fcm_notification");
                if (! _infoFcmNotification.equals(_existingFcmNotification)) {
                    // On a mismatch the method returns at once, so tables further down are not
                    // checked. The message gives the table, its entity class, and the expected and
                    // found descriptions in full, so the differing column, key or index can be
                    // read from it.
                    return new RoomOpenHelper.ValidationResult(false, "fcm_notification(com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity).\n"
                            + " Expected:\n" + _infoFcmNotification + "\n"
                            + " Found:\n" + _existingFcmNotification);
                }
                // Twenty-two columns. image_id is primary-key position 1, and only
                // detected_pathogen_id, detected_crop and crop_group_crops are passed with false
                // for not-null, matching the three nullable columns in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsDiagnosisImage = new HashMap<String, TableInfo.Column>(22);
                _columnsDiagnosisImage.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("image_file_path", new TableInfo.Column("image_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("diagnosis_state", new TableInfo.Column("diagnosis_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("selected_by_user", new TableInfo.Column("selected_by_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("detected_pathogen_id", new TableInfo.Column("detected_pathogen_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("detected_crop", new TableInfo.Column("detected_crop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("crop_group_crops", new TableInfo.Column("crop_group_crops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("user_country", new TableInfo.Column("user_country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("user_language", new TableInfo.Column("user_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("device_country", new TableInfo.Column("device_country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("session_uid", new TableInfo.Column("session_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("is_from_gallery", new TableInfo.Column("is_from_gallery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("app_version_name", new TableInfo.Column("app_version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("app_version", new TableInfo.Column("app_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisImage.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosisImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiagnosisImage = new HashSet<TableInfo.Index>(1);
                // Index arguments are name, unique flag and column list. false here matches the
                // plain CREATE INDEX on diagnosis_state.
                _indicesDiagnosisImage.add(new TableInfo.Index("index_diagnosis_image_diagnosis_state", false, Arrays.asList("diagnosis_state")));
                final TableInfo _infoDiagnosisImage = new TableInfo("diagnosis_image", _columnsDiagnosisImage, _foreignKeysDiagnosisImage, _indicesDiagnosisImage);
                final TableInfo _existingDiagnosisImage = TableInfo.read(_db, "diagnosis_image");
                if (! _infoDiagnosisImage.equals(_existingDiagnosisImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "diagnosis_image(com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity).\n"
                            + " Expected:\n" + _infoDiagnosisImage + "\n"
                            + " Found:\n" + _existingDiagnosisImage);
                }
                // Six columns, with id as the AUTOINCREMENT key. All columns are NOT NULL,
                // including the quoted `order` column, which is named here without quotes.
                final HashMap<String, TableInfo.Column> _columnsDiagnosisPathogen = new HashMap<String, TableInfo.Column>(6);
                _columnsDiagnosisPathogen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisPathogen.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisPathogen.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisPathogen.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisPathogen.put("optical_matching_image_urls", new TableInfo.Column("optical_matching_image_urls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnosisPathogen.put("is_matching", new TableInfo.Column("is_matching", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosisPathogen = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                // action, the child columns and the parent columns. "CASCADE", "NO ACTION"
                // therefore reads as ON DELETE CASCADE, ON UPDATE NO ACTION, which matches the
                // DDL.
                _foreignKeysDiagnosisPathogen.add(new TableInfo.ForeignKey("diagnosis_image", "CASCADE", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("image_id")));
                final HashSet<TableInfo.Index> _indicesDiagnosisPathogen = new HashSet<TableInfo.Index>(1);
                // A non-unique index on image_id, as created in createAllTables. Its name must
                // match exactly for the comparison to pass.
                _indicesDiagnosisPathogen.add(new TableInfo.Index("index_diagnosis_pathogen_image_id", false, Arrays.asList("image_id")));
                final TableInfo _infoDiagnosisPathogen = new TableInfo("diagnosis_pathogen", _columnsDiagnosisPathogen, _foreignKeysDiagnosisPathogen, _indicesDiagnosisPathogen);
                final TableInfo _existingDiagnosisPathogen = TableInfo.read(_db, "diagnosis_pathogen");
                if (! _infoDiagnosisPathogen.equals(_existingDiagnosisPathogen)) {
                    return new RoomOpenHelper.ValidationResult(false, "diagnosis_pathogen(com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity).\n"
                            + " Expected:\n" + _infoDiagnosisPathogen + "\n"
                            + " Found:\n" + _existingDiagnosisPathogen);
                }
                // Nineteen columns. id is the only key column and is not AUTOINCREMENT.
                // version_number, is_translated and synced_at are the only other entries with true
                // for not-null.
                final HashMap<String, TableInfo.Column> _columnsPathogen = new HashMap<String, TableInfo.Column>(19);
                _columnsPathogen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("version_number", new TableInfo.Column("version_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("scientific_name", new TableInfo.Column("scientific_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("pathogen_class", new TableInfo.Column("pathogen_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("spread_risk", new TableInfo.Column("spread_risk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("is_translated", new TableInfo.Column("is_translated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("crop_ids", new TableInfo.Column("crop_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("bullet_points", new TableInfo.Column("bullet_points", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("symptoms", new TableInfo.Column("symptoms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("trigger", new TableInfo.Column("trigger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("preventive_measure", new TableInfo.Column("preventive_measure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("chemical_treatment", new TableInfo.Column("chemical_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("alternative_treatment", new TableInfo.Column("alternative_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("pathogen_image_ids", new TableInfo.Column("pathogen_image_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("default_image", new TableInfo.Column("default_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("crop_stages", new TableInfo.Column("crop_stages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogen.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPathogen = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPathogen = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPathogen = new TableInfo("pathogen", _columnsPathogen, _foreignKeysPathogen, _indicesPathogen);
                final TableInfo _existingPathogen = TableInfo.read(_db, "pathogen");
                if (! _infoPathogen.equals(_existingPathogen)) {
                    return new RoomOpenHelper.ValidationResult(false, "pathogen(com.lanrotro.plantix.data.database.room.entities.PathogenEntity).\n"
                            + " Expected:\n" + _infoPathogen + "\n"
                            + " Found:\n" + _existingPathogen);
                }
                // Four columns with a TEXT id as key. crop_id and image_names are nullable.
                final HashMap<String, TableInfo.Column> _columnsPathogenImage = new HashMap<String, TableInfo.Column>(4);
                _columnsPathogenImage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenImage.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenImage.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenImage.put("image_names", new TableInfo.Column("image_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPathogenImage = new HashSet<TableInfo.ForeignKey>(1);
                // The child column pathogen_id maps to the parent column id of pathogen, with ON
                // DELETE CASCADE and ON UPDATE NO ACTION, mirroring the DDL.
                _foreignKeysPathogenImage.add(new TableInfo.ForeignKey("pathogen", "CASCADE", "NO ACTION", Arrays.asList("pathogen_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPathogenImage = new HashSet<TableInfo.Index>(1);
                _indicesPathogenImage.add(new TableInfo.Index("index_pathogen_image_pathogen_id", false, Arrays.asList("pathogen_id")));
                final TableInfo _infoPathogenImage = new TableInfo("pathogen_image", _columnsPathogenImage, _foreignKeysPathogenImage, _indicesPathogenImage);
                final TableInfo _existingPathogenImage = TableInfo.read(_db, "pathogen_image");
                if (! _infoPathogenImage.equals(_existingPathogenImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "pathogen_image(com.lanrotro.plantix.data.database.room.entities.PathogenImageEntity).\n"
                            + " Expected:\n" + _infoPathogenImage + "\n"
                            + " Found:\n" + _existingPathogenImage);
                }
                // Five columns. crop_id has key position 1 and pathogen_id position 2, reproducing
                // the order of PRIMARY KEY(crop_id, pathogen_id). Swapping those positions would
                // fail against a file created by createAllTables.
                final HashMap<String, TableInfo.Column> _columnsPathogenCrop = new HashMap<String, TableInfo.Column>(5);
                _columnsPathogenCrop.put("crop_id", new TableInfo.Column("crop_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCrop.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCrop.put("default_image", new TableInfo.Column("default_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCrop.put("relevance", new TableInfo.Column("relevance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCrop.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPathogenCrop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPathogenCrop = new HashSet<TableInfo.Index>(1);
                // true marks the index as unique, matching CREATE UNIQUE INDEX. The column list
                // order crop_id, pathogen_id must match as well.
                _indicesPathogenCrop.add(new TableInfo.Index("index_pathogen_crop_crop_id_pathogen_id", true, Arrays.asList("crop_id", "pathogen_id")));
                final TableInfo _infoPathogenCrop = new TableInfo("pathogen_crop", _columnsPathogenCrop, _foreignKeysPathogenCrop, _indicesPathogenCrop);
                final TableInfo _existingPathogenCrop = TableInfo.read(_db, "pathogen_crop");
                if (! _infoPathogenCrop.equals(_existingPathogenCrop)) {
                    return new RoomOpenHelper.ValidationResult(false, "pathogen_crop(com.lanrotro.plantix.data.database.room.entities.PathogenCropEntity).\n"
                            + " Expected:\n" + _infoPathogenCrop + "\n"
                            + " Found:\n" + _existingPathogenCrop);
                }
                // Six columns keyed by pathogen_id alone. This table has no foreign keys and no
                // indices.
                final HashMap<String, TableInfo.Column> _columnsPathogenCommunityTag = new HashMap<String, TableInfo.Column>(6);
                _columnsPathogenCommunityTag.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCommunityTag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCommunityTag.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCommunityTag.put("pathogen_class", new TableInfo.Column("pathogen_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCommunityTag.put("default_image", new TableInfo.Column("default_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenCommunityTag.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPathogenCommunityTag = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPathogenCommunityTag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPathogenCommunityTag = new TableInfo("pathogen_community_tag", _columnsPathogenCommunityTag, _foreignKeysPathogenCommunityTag, _indicesPathogenCommunityTag);
                final TableInfo _existingPathogenCommunityTag = TableInfo.read(_db, "pathogen_community_tag");
                if (! _infoPathogenCommunityTag.equals(_existingPathogenCommunityTag)) {
                    return new RoomOpenHelper.ValidationResult(false, "pathogen_community_tag(com.lanrotro.plantix.data.database.room.entities.PathogenCommunityTagEntity).\n"
                            + " Expected:\n" + _infoPathogenCommunityTag + "\n"
                            + " Found:\n" + _existingPathogenCommunityTag);
                }
                // Five NOT NULL columns under a surrogate id key. pesticide_id, crop_id and
                // pathogen_id are plain columns with no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsPesticidePathogen = new HashMap<String, TableInfo.Column>(5);
                _columnsPesticidePathogen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticidePathogen.put("pesticide_id", new TableInfo.Column("pesticide_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticidePathogen.put("crop_id", new TableInfo.Column("crop_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticidePathogen.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticidePathogen.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPesticidePathogen = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPesticidePathogen = new HashSet<TableInfo.Index>(2);
                // Two indices are expected: the unique triple listed in pesticide_id, pathogen_id,
                // crop_id order, and the single-column pathogen_id index on the next line. Both
                // sets must match in full.
                _indicesPesticidePathogen.add(new TableInfo.Index("index_pesticide_pathogen_pesticide_id_pathogen_id_crop_id", true, Arrays.asList("pesticide_id", "pathogen_id", "crop_id")));
                _indicesPesticidePathogen.add(new TableInfo.Index("index_pesticide_pathogen_pathogen_id", false, Arrays.asList("pathogen_id")));
                final TableInfo _infoPesticidePathogen = new TableInfo("pesticide_pathogen", _columnsPesticidePathogen, _foreignKeysPesticidePathogen, _indicesPesticidePathogen);
                final TableInfo _existingPesticidePathogen = TableInfo.read(_db, "pesticide_pathogen");
                if (! _infoPesticidePathogen.equals(_existingPesticidePathogen)) {
                    return new RoomOpenHelper.ValidationResult(false, "pesticide_pathogen(com.lanrotro.plantix.data.database.room.entities.PesticidePathogenEntity).\n"
                            + " Expected:\n" + _infoPesticidePathogen + "\n"
                            + " Found:\n" + _existingPesticidePathogen);
                }
                // Fourteen columns with a TEXT key. The six integer measures and synced_at are NOT
                // NULL, and the five descriptive TEXT columns besides the key are nullable.
                final HashMap<String, TableInfo.Column> _columnsPesticide = new HashMap<String, TableInfo.Column>(14);
                _columnsPesticide.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("active_ingredient", new TableInfo.Column("active_ingredient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("application_method", new TableInfo.Column("application_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("brand_names", new TableInfo.Column("brand_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("control_method", new TableInfo.Column("control_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("dilution", new TableInfo.Column("dilution", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("dosage", new TableInfo.Column("dosage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("dosage_unit", new TableInfo.Column("dosage_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("interval_days", new TableInfo.Column("interval_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("pre_harvest_interval", new TableInfo.Column("pre_harvest_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("toxicity", new TableInfo.Column("toxicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("treatment_count", new TableInfo.Column("treatment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPesticide.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPesticide = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPesticide = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPesticide = new TableInfo("pesticide", _columnsPesticide, _foreignKeysPesticide, _indicesPesticide);
                final TableInfo _existingPesticide = TableInfo.read(_db, "pesticide");
                if (! _infoPesticide.equals(_existingPesticide)) {
                    return new RoomOpenHelper.ValidationResult(false, "pesticide(com.lanrotro.plantix.data.database.room.entities.PesticideEntity).\n"
                            + " Expected:\n" + _infoPesticide + "\n"
                            + " Found:\n" + _existingPesticide);
                }
                // Three columns keyed by language_iso. language_name and crop_ids are nullable,
                // and the table has no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(3);
                _columnsLanguage.put("language_iso", new TableInfo.Column("language_iso", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLanguage.put("language_name", new TableInfo.Column("language_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLanguage.put("crop_ids", new TableInfo.Column("crop_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLanguage = new TableInfo("language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
                final TableInfo _existingLanguage = TableInfo.read(_db, "language");
                if (! _infoLanguage.equals(_existingLanguage)) {
                    return new RoomOpenHelper.ValidationResult(false, "language(com.lanrotro.plantix.data.database.room.entities.LanguageEntity).\n"
                            + " Expected:\n" + _infoLanguage + "\n"
                            + " Found:\n" + _existingLanguage);
                }
                // Sixteen columns. focus_crop_key is NOT NULL even though identifier, title and
                // the other descriptive TEXT columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsCropAdvisoryEvent = new HashMap<String, TableInfo.Column>(16);
                _columnsCropAdvisoryEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("server_id", new TableInfo.Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("focus_crop_key", new TableInfo.Column("focus_crop_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("nutshell", new TableInfo.Column("nutshell", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("start_day", new TableInfo.Column("start_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("end_day", new TableInfo.Column("end_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("prevent_pathogens", new TableInfo.Column("prevent_pathogens", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("event_category", new TableInfo.Column("event_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("image_captions", new TableInfo.Column("image_captions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("image_names", new TableInfo.Column("image_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryEvent.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCropAdvisoryEvent = new HashSet<TableInfo.ForeignKey>(1);
                // Child column focus_crop_key maps to parent column crop_key of focus_crop. The
                // child and parent column names differ, and both lists must name them exactly as
                // in the DDL.
                _foreignKeysCropAdvisoryEvent.add(new TableInfo.ForeignKey("focus_crop", "CASCADE", "NO ACTION", Arrays.asList("focus_crop_key"), Arrays.asList("crop_key")));
                final HashSet<TableInfo.Index> _indicesCropAdvisoryEvent = new HashSet<TableInfo.Index>(1);
                // The unique index is expected with columns in the order focus_crop_key,
                // identifier, server_id. A different order would count as a different index.
                _indicesCropAdvisoryEvent.add(new TableInfo.Index("index_crop_advisory_event_focus_crop_key_identifier_server_id", true, Arrays.asList("focus_crop_key", "identifier", "server_id")));
                final TableInfo _infoCropAdvisoryEvent = new TableInfo("crop_advisory_event", _columnsCropAdvisoryEvent, _foreignKeysCropAdvisoryEvent, _indicesCropAdvisoryEvent);
                final TableInfo _existingCropAdvisoryEvent = TableInfo.read(_db, "crop_advisory_event");
                if (! _infoCropAdvisoryEvent.equals(_existingCropAdvisoryEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "crop_advisory_event(com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity).\n"
                            + " Expected:\n" + _infoCropAdvisoryEvent + "\n"
                            + " Found:\n" + _existingCropAdvisoryEvent);
                }
                // Six NOT NULL columns. default_image is NOT NULL here, unlike the nullable
                // default_image columns in pathogen, pathogen_crop and pathogen_community_tag.
                final HashMap<String, TableInfo.Column> _columnsCropAdvisoryPreventivePathogen = new HashMap<String, TableInfo.Column>(6);
                _columnsCropAdvisoryPreventivePathogen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryPreventivePathogen.put("crop_key", new TableInfo.Column("crop_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryPreventivePathogen.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryPreventivePathogen.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryPreventivePathogen.put("default_image", new TableInfo.Column("default_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryPreventivePathogen.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCropAdvisoryPreventivePathogen = new HashSet<TableInfo.ForeignKey>(1);
                // event_id maps to crop_advisory_event.id with ON DELETE CASCADE. This is the
                // second step of the cascade that starts at focus_crop.
                _foreignKeysCropAdvisoryPreventivePathogen.add(new TableInfo.ForeignKey("crop_advisory_event", "CASCADE", "NO ACTION", Arrays.asList("event_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCropAdvisoryPreventivePathogen = new HashSet<TableInfo.Index>(1);
                _indicesCropAdvisoryPreventivePathogen.add(new TableInfo.Index("index_crop_advisory_preventive_pathogen_event_id_crop_key_pathogen_id", true, Arrays.asList("event_id", "crop_key", "pathogen_id")));
                final TableInfo _infoCropAdvisoryPreventivePathogen = new TableInfo("crop_advisory_preventive_pathogen", _columnsCropAdvisoryPreventivePathogen, _foreignKeysCropAdvisoryPreventivePathogen, _indicesCropAdvisoryPreventivePathogen);
                final TableInfo _existingCropAdvisoryPreventivePathogen = TableInfo.read(_db, "crop_advisory_preventive_pathogen");
                if (! _infoCropAdvisoryPreventivePathogen.equals(_existingCropAdvisoryPreventivePathogen)) {
                    return new RoomOpenHelper.ValidationResult(false, "crop_advisory_preventive_pathogen(com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventivePathogenEntity).\n"
                            + " Expected:\n" + _infoCropAdvisoryPreventivePathogen + "\n"
                            + " Found:\n" + _existingCropAdvisoryPreventivePathogen);
                }
                // Four NOT NULL columns with the AUTOINCREMENT id as key.
                final HashMap<String, TableInfo.Column> _columnsCropAdvisoryStage = new HashMap<String, TableInfo.Column>(4);
                _columnsCropAdvisoryStage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryStage.put("focus_crop_key", new TableInfo.Column("focus_crop_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryStage.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCropAdvisoryStage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCropAdvisoryStage = new HashSet<TableInfo.ForeignKey>(1);
                // Stages cascade from focus_crop through focus_crop_key to crop_key, like
                // crop_advisory_event.
                _foreignKeysCropAdvisoryStage.add(new TableInfo.ForeignKey("focus_crop", "CASCADE", "NO ACTION", Arrays.asList("focus_crop_key"), Arrays.asList("crop_key")));
                final HashSet<TableInfo.Index> _indicesCropAdvisoryStage = new HashSet<TableInfo.Index>(1);
                _indicesCropAdvisoryStage.add(new TableInfo.Index("index_crop_advisory_stage_focus_crop_key_name", true, Arrays.asList("focus_crop_key", "name")));
                final TableInfo _infoCropAdvisoryStage = new TableInfo("crop_advisory_stage", _columnsCropAdvisoryStage, _foreignKeysCropAdvisoryStage, _indicesCropAdvisoryStage);
                final TableInfo _existingCropAdvisoryStage = TableInfo.read(_db, "crop_advisory_stage");
                if (! _infoCropAdvisoryStage.equals(_existingCropAdvisoryStage)) {
                    return new RoomOpenHelper.ValidationResult(false, "crop_advisory_stage(com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity).\n"
                            + " Expected:\n" + _infoCropAdvisoryStage + "\n"
                            + " Found:\n" + _existingCropAdvisoryStage);
                }
                // Twenty-one columns keyed by a TEXT id. The eight NOT NULL columns besides the
                // key are deleted, registered_at, rank, view_count, reputation, lat, lon and
                // synced_at. desc is named here without the quotes the DDL needs.
                final HashMap<String, TableInfo.Column> _columnsUserProfiles = new HashMap<String, TableInfo.Column>(21);
                _columnsUserProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("title_img_url", new TableInfo.Column("title_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("country_iso", new TableInfo.Column("country_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("lang_iso", new TableInfo.Column("lang_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("registered_at", new TableInfo.Column("registered_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("rank", new TableInfo.Column("rank", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("reputation", new TableInfo.Column("reputation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("other_langs", new TableInfo.Column("other_langs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("most_rl_tags", new TableInfo.Column("most_rl_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("focus_crops", new TableInfo.Column("focus_crops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("adminArea", new TableInfo.Column("adminArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserProfiles.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserProfiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserProfiles = new TableInfo("user_profiles", _columnsUserProfiles, _foreignKeysUserProfiles, _indicesUserProfiles);
                final TableInfo _existingUserProfiles = TableInfo.read(_db, "user_profiles");
                if (! _infoUserProfiles.equals(_existingUserProfiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_profiles(com.lanrotro.plantix.data.database.room.entities.UserProfileEntity).\n"
                            + " Expected:\n" + _infoUserProfiles + "\n"
                            + " Found:\n" + _existingUserProfiles);
                }
                // Four NOT NULL columns: surrogate id, both user ids and synced_at.
                final HashMap<String, TableInfo.Column> _columnsUserFollow = new HashMap<String, TableInfo.Column>(4);
                _columnsUserFollow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserFollow.put("follower_uid", new TableInfo.Column("follower_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserFollow.put("followed_uid", new TableInfo.Column("followed_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserFollow.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserFollow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserFollow = new HashSet<TableInfo.Index>(1);
                // The unique pair is expected in follower_uid, followed_uid order, matching the
                // DDL.
                _indicesUserFollow.add(new TableInfo.Index("index_user_follow_follower_uid_followed_uid", true, Arrays.asList("follower_uid", "followed_uid")));
                final TableInfo _infoUserFollow = new TableInfo("user_follow", _columnsUserFollow, _foreignKeysUserFollow, _indicesUserFollow);
                final TableInfo _existingUserFollow = TableInfo.read(_db, "user_follow");
                if (! _infoUserFollow.equals(_existingUserFollow)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_follow(com.lanrotro.plantix.data.database.room.entities.UserFollowEntity).\n"
                            + " Expected:\n" + _infoUserFollow + "\n"
                            + " Found:\n" + _existingUserFollow);
                }
                // Twelve columns keyed by the TEXT column key. tags and solve_comments are the
                // only entries passed false for not-null.
                final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(12);
                _columnsPost.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("creator_uid", new TableInfo.Column("creator_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("upvote_ctn", new TableInfo.Column("upvote_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("downvote_ctn", new TableInfo.Column("downvote_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("solve_comments", new TableInfo.Column("solve_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("view_ctn", new TableInfo.Column("view_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPost.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);
                final TableInfo _existingPost = TableInfo.read(_db, "post");
                if (! _infoPost.equals(_existingPost)) {
                    return new RoomOpenHelper.ValidationResult(false, "post(com.lanrotro.plantix.data.database.room.entities.PostEntity).\n"
                            + " Expected:\n" + _infoPost + "\n"
                            + " Found:\n" + _existingPost);
                }
                // Seven NOT NULL columns. start and end are checked as INTEGER by their bare
                // names, although the DDL quotes end.
                final HashMap<String, TableInfo.Column> _columnsPostTextLink = new HashMap<String, TableInfo.Column>(7);
                _columnsPostTextLink.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostTextLink.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostTextLink = new HashSet<TableInfo.ForeignKey>(1);
                // post_key maps to post.key with ON DELETE CASCADE. The same foreign key is
                // expected for post_image and post_comment below.
                _foreignKeysPostTextLink.add(new TableInfo.ForeignKey("post", "CASCADE", "NO ACTION", Arrays.asList("post_key"), Arrays.asList("key")));
                final HashSet<TableInfo.Index> _indicesPostTextLink = new HashSet<TableInfo.Index>(1);
                _indicesPostTextLink.add(new TableInfo.Index("index_post_text_link_post_key", false, Arrays.asList("post_key")));
                final TableInfo _infoPostTextLink = new TableInfo("post_text_link", _columnsPostTextLink, _foreignKeysPostTextLink, _indicesPostTextLink);
                final TableInfo _existingPostTextLink = TableInfo.read(_db, "post_text_link");
                if (! _infoPostTextLink.equals(_existingPostTextLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_text_link(com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity).\n"
                            + " Expected:\n" + _infoPostTextLink + "\n"
                            + " Found:\n" + _existingPostTextLink);
                }
                // Five NOT NULL columns. position is checked as REAL, so changing it to INTEGER in
                // createAllTables alone would fail here.
                final HashMap<String, TableInfo.Column> _columnsPostImage = new HashMap<String, TableInfo.Column>(5);
                _columnsPostImage.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostImage.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostImage.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostImage.put("is_placeholder", new TableInfo.Column("is_placeholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostImage = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPostImage.add(new TableInfo.ForeignKey("post", "CASCADE", "NO ACTION", Arrays.asList("post_key"), Arrays.asList("key")));
                final HashSet<TableInfo.Index> _indicesPostImage = new HashSet<TableInfo.Index>(1);
                _indicesPostImage.add(new TableInfo.Index("index_post_image_post_key", false, Arrays.asList("post_key")));
                final TableInfo _infoPostImage = new TableInfo("post_image", _columnsPostImage, _foreignKeysPostImage, _indicesPostImage);
                final TableInfo _existingPostImage = TableInfo.read(_db, "post_image");
                if (! _infoPostImage.equals(_existingPostImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_image(com.lanrotro.plantix.data.database.room.entities.PostImageEntity).\n"
                            + " Expected:\n" + _infoPostImage + "\n"
                            + " Found:\n" + _existingPostImage);
                }
                // Three NOT NULL columns: surrogate id, post_key and comment_key.
                final HashMap<String, TableInfo.Column> _columnsPostComment = new HashMap<String, TableInfo.Column>(3);
                _columnsPostComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostComment.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostComment.put("comment_key", new TableInfo.Column("comment_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostComment = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPostComment.add(new TableInfo.ForeignKey("post", "CASCADE", "NO ACTION", Arrays.asList("post_key"), Arrays.asList("key")));
                final HashSet<TableInfo.Index> _indicesPostComment = new HashSet<TableInfo.Index>(2);
                // Two indices are expected: unique on comment_key and non-unique on post_key. Both
                // are created separately in createAllTables.
                _indicesPostComment.add(new TableInfo.Index("index_post_comment_comment_key", true, Arrays.asList("comment_key")));
                _indicesPostComment.add(new TableInfo.Index("index_post_comment_post_key", false, Arrays.asList("post_key")));
                final TableInfo _infoPostComment = new TableInfo("post_comment", _columnsPostComment, _foreignKeysPostComment, _indicesPostComment);
                final TableInfo _existingPostComment = TableInfo.read(_db, "post_comment");
                if (! _infoPostComment.equals(_existingPostComment)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_comment(com.lanrotro.plantix.data.database.room.entities.PostCommentEntity).\n"
                            + " Expected:\n" + _infoPostComment + "\n"
                            + " Found:\n" + _existingPostComment);
                }
                // Five NOT NULL columns. No foreign key is expected, matching the DDL, which has
                // none to post.
                final HashMap<String, TableInfo.Column> _columnsPostVote = new HashMap<String, TableInfo.Column>(5);
                _columnsPostVote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostVote.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostVote.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostVote.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostVote.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostVote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostVote = new HashSet<TableInfo.Index>(1);
                _indicesPostVote.add(new TableInfo.Index("index_post_vote_post_key_user_id", true, Arrays.asList("post_key", "user_id")));
                final TableInfo _infoPostVote = new TableInfo("post_vote", _columnsPostVote, _foreignKeysPostVote, _indicesPostVote);
                final TableInfo _existingPostVote = TableInfo.read(_db, "post_vote");
                if (! _infoPostVote.equals(_existingPostVote)) {
                    return new RoomOpenHelper.ValidationResult(false, "post_vote(com.lanrotro.plantix.data.database.room.entities.PostVoteEntity).\n"
                            + " Expected:\n" + _infoPostVote + "\n"
                            + " Found:\n" + _existingPostVote);
                }
                // Thirteen NOT NULL columns keyed by key. The expected foreign-key and index sets
                // below are both empty, so adding a foreign key to post in the DDL alone would
                // break validation.
                final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(13);
                _columnsComment.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("creator_uid", new TableInfo.Column("creator_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("parent_comment_key", new TableInfo.Column("parent_comment_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("upvote_ctn", new TableInfo.Column("upvote_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("downvote_ctn", new TableInfo.Column("downvote_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("view_ctn", new TableInfo.Column("view_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("sub_comment_ctn", new TableInfo.Column("sub_comment_ctn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("is_answer", new TableInfo.Column("is_answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComment.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoComment = new TableInfo("comment", _columnsComment, _foreignKeysComment, _indicesComment);
                final TableInfo _existingComment = TableInfo.read(_db, "comment");
                if (! _infoComment.equals(_existingComment)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment(com.lanrotro.plantix.data.database.room.entities.CommentEntity).\n"
                            + " Expected:\n" + _infoComment + "\n"
                            + " Found:\n" + _existingComment);
                }
                // Five NOT NULL columns, shaped like post_image but tied to comment.
                final HashMap<String, TableInfo.Column> _columnsCommentImage = new HashMap<String, TableInfo.Column>(5);
                _columnsCommentImage.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentImage.put("comment_key", new TableInfo.Column("comment_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentImage.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentImage.put("is_placeholder", new TableInfo.Column("is_placeholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentImage = new HashSet<TableInfo.ForeignKey>(1);
                // comment_key maps to comment.key with ON DELETE CASCADE, as in the DDL.
                _foreignKeysCommentImage.add(new TableInfo.ForeignKey("comment", "CASCADE", "NO ACTION", Arrays.asList("comment_key"), Arrays.asList("key")));
                final HashSet<TableInfo.Index> _indicesCommentImage = new HashSet<TableInfo.Index>(1);
                _indicesCommentImage.add(new TableInfo.Index("index_comment_image_comment_key", false, Arrays.asList("comment_key")));
                final TableInfo _infoCommentImage = new TableInfo("comment_image", _columnsCommentImage, _foreignKeysCommentImage, _indicesCommentImage);
                final TableInfo _existingCommentImage = TableInfo.read(_db, "comment_image");
                if (! _infoCommentImage.equals(_existingCommentImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_image(com.lanrotro.plantix.data.database.room.entities.CommentImageEntity).\n"
                            + " Expected:\n" + _infoCommentImage + "\n"
                            + " Found:\n" + _existingCommentImage);
                }
                // Seven NOT NULL columns, shaped like post_text_link but linked to a comment.
                final HashMap<String, TableInfo.Column> _columnsCommentTextLink = new HashMap<String, TableInfo.Column>(7);
                _columnsCommentTextLink.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("comment_key", new TableInfo.Column("comment_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentTextLink.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentTextLink = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCommentTextLink.add(new TableInfo.ForeignKey("comment", "CASCADE", "NO ACTION", Arrays.asList("comment_key"), Arrays.asList("key")));
                final HashSet<TableInfo.Index> _indicesCommentTextLink = new HashSet<TableInfo.Index>(1);
                _indicesCommentTextLink.add(new TableInfo.Index("index_comment_text_link_comment_key", false, Arrays.asList("comment_key")));
                final TableInfo _infoCommentTextLink = new TableInfo("comment_text_link", _columnsCommentTextLink, _foreignKeysCommentTextLink, _indicesCommentTextLink);
                final TableInfo _existingCommentTextLink = TableInfo.read(_db, "comment_text_link");
                if (! _infoCommentTextLink.equals(_existingCommentTextLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_text_link(com.lanrotro.plantix.data.database.room.entities.CommentTextLinkEntity).\n"
                            + " Expected:\n" + _infoCommentTextLink + "\n"
                            + " Found:\n" + _existingCommentTextLink);
                }
                // Five NOT NULL columns with no expected foreign key to comment.
                final HashMap<String, TableInfo.Column> _columnsCommentVote = new HashMap<String, TableInfo.Column>(5);
                _columnsCommentVote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentVote.put("comment_key", new TableInfo.Column("comment_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentVote.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentVote.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentVote.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentVote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommentVote = new HashSet<TableInfo.Index>(1);
                _indicesCommentVote.add(new TableInfo.Index("index_comment_vote_comment_key_user_id", true, Arrays.asList("comment_key", "user_id")));
                final TableInfo _infoCommentVote = new TableInfo("comment_vote", _columnsCommentVote, _foreignKeysCommentVote, _indicesCommentVote);
                final TableInfo _existingCommentVote = TableInfo.read(_db, "comment_vote");
                if (! _infoCommentVote.equals(_existingCommentVote)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_vote(com.lanrotro.plantix.data.database.room.entities.CommentVoteEntity).\n"
                            + " Expected:\n" + _infoCommentVote + "\n"
                            + " Found:\n" + _existingCommentVote);
                }
                // Fourteen columns. lang_iso, add_lang_iso, country_iso, crops, focus_crops and
                // query are nullable. filter_type_id, feed_type_id, peat_id, order_id, post_key,
                // user_id and synced_at must be set.
                final HashMap<String, TableInfo.Column> _columnsFeedPostKey = new HashMap<String, TableInfo.Column>(14);
                _columnsFeedPostKey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("filter_type_id", new TableInfo.Column("filter_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("feed_type_id", new TableInfo.Column("feed_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("lang_iso", new TableInfo.Column("lang_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("add_lang_iso", new TableInfo.Column("add_lang_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("country_iso", new TableInfo.Column("country_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("crops", new TableInfo.Column("crops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("focus_crops", new TableInfo.Column("focus_crops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("peat_id", new TableInfo.Column("peat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("post_key", new TableInfo.Column("post_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedPostKey.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedPostKey = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedPostKey = new HashSet<TableInfo.Index>(1);
                // The twelve-column unique index must list its columns in exactly the DDL order,
                // from filter_type_id to user_id, and carry the full long name. Any change to the
                // index in createAllTables has to be repeated here character for character.
                _indicesFeedPostKey.add(new TableInfo.Index("index_feed_post_key_filter_type_id_feed_type_id_lang_iso_add_lang_iso_country_iso_crops_focus_crops_peat_id_query_order_id_post_key_user_id", true, Arrays.asList("filter_type_id", "feed_type_id", "lang_iso", "add_lang_iso", "country_iso", "crops", "focus_crops", "peat_id", "query", "order_id", "post_key", "user_id")));
                final TableInfo _infoFeedPostKey = new TableInfo("feed_post_key", _columnsFeedPostKey, _foreignKeysFeedPostKey, _indicesFeedPostKey);
                final TableInfo _existingFeedPostKey = TableInfo.read(_db, "feed_post_key");
                if (! _infoFeedPostKey.equals(_existingFeedPostKey)) {
                    return new RoomOpenHelper.ValidationResult(false, "feed_post_key(com.lanrotro.plantix.data.database.room.entities.FeedPostKeyEntity).\n"
                            + " Expected:\n" + _infoFeedPostKey + "\n"
                            + " Found:\n" + _existingFeedPostKey);
                }
                // Thirteen columns. host_id and the five other descriptive TEXT columns are
                // nullable, and all range and cycle numbers are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsCrop = new HashMap<String, TableInfo.Column>(13);
                _columnsCrop.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("host_id", new TableInfo.Column("host_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("cultivation_type", new TableInfo.Column("cultivation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("soil_description", new TableInfo.Column("soil_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("labor_intensity", new TableInfo.Column("labor_intensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("watering_intensity", new TableInfo.Column("watering_intensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("ph_range_from", new TableInfo.Column("ph_range_from", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("ph_range_to", new TableInfo.Column("ph_range_to", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("temp_growth_min", new TableInfo.Column("temp_growth_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("temp_growth_max", new TableInfo.Column("temp_growth_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("cycle_length_min", new TableInfo.Column("cycle_length_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCrop.put("cycle_length_max", new TableInfo.Column("cycle_length_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCrop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCrop = new HashSet<TableInfo.Index>(1);
                // Unique over host_id, cultivation_type in that order, matching the DDL.
                _indicesCrop.add(new TableInfo.Index("index_crop_host_id_cultivation_type", true, Arrays.asList("host_id", "cultivation_type")));
                final TableInfo _infoCrop = new TableInfo("crop", _columnsCrop, _foreignKeysCrop, _indicesCrop);
                final TableInfo _existingCrop = TableInfo.read(_db, "crop");
                if (! _infoCrop.equals(_existingCrop)) {
                    return new RoomOpenHelper.ValidationResult(false, "crop(com.lanrotro.plantix.data.database.room.entities.CropEntity).\n"
                            + " Expected:\n" + _infoCrop + "\n"
                            + " Found:\n" + _existingCrop);
                }
                // Five columns. link is the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsDeepLink = new HashMap<String, TableInfo.Column>(5);
                _columnsDeepLink.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeepLink.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeepLink.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeepLink.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeepLink.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeepLink = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeepLink = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeepLink = new TableInfo("deep_link", _columnsDeepLink, _foreignKeysDeepLink, _indicesDeepLink);
                final TableInfo _existingDeepLink = TableInfo.read(_db, "deep_link");
                if (! _infoDeepLink.equals(_existingDeepLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "deep_link(com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity).\n"
                            + " Expected:\n" + _infoDeepLink + "\n"
                            + " Found:\n" + _existingDeepLink);
                }
                // Twelve columns. icon, summary, forecast_summary and farm_act are nullable, and
                // the numeric and time columns are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsWeatherDay = new HashMap<String, TableInfo.Column>(12);
                _columnsWeatherDay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("rain_prob", new TableInfo.Column("rain_prob", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("sunset_time", new TableInfo.Column("sunset_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("forecast_summary", new TableInfo.Column("forecast_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("temp_high", new TableInfo.Column("temp_high", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("temp_low", new TableInfo.Column("temp_low", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("farm_act", new TableInfo.Column("farm_act", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherDay.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherDay = new TableInfo("weather_day", _columnsWeatherDay, _foreignKeysWeatherDay, _indicesWeatherDay);
                final TableInfo _existingWeatherDay = TableInfo.read(_db, "weather_day");
                if (! _infoWeatherDay.equals(_existingWeatherDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_day(com.lanrotro.plantix.data.database.room.entities.WeatherEntity).\n"
                            + " Expected:\n" + _infoWeatherDay + "\n"
                            + " Found:\n" + _existingWeatherDay);
                }
                // Nine columns keyed by crop_key. sowing_date is the only INTEGER column passed
                // false for not-null, and crop_advisory_uid is the only nullable TEXT column.
                final HashMap<String, TableInfo.Column> _columnsFocusCrop = new HashMap<String, TableInfo.Column>(9);
                _columnsFocusCrop.put("crop_key", new TableInfo.Column("crop_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("sowing_date", new TableInfo.Column("sowing_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("crop_advisory_uid", new TableInfo.Column("crop_advisory_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("plot_size_ha", new TableInfo.Column("plot_size_ha", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("nitrogen_value", new TableInfo.Column("nitrogen_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("phosphorus_value", new TableInfo.Column("phosphorus_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("potassium_value", new TableInfo.Column("potassium_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFocusCrop.put("is_advisory_requested", new TableInfo.Column("is_advisory_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFocusCrop = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFocusCrop = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFocusCrop = new TableInfo("focus_crop", _columnsFocusCrop, _foreignKeysFocusCrop, _indicesFocusCrop);
                final TableInfo _existingFocusCrop = TableInfo.read(_db, "focus_crop");
                if (! _infoFocusCrop.equals(_existingFocusCrop)) {
                    return new RoomOpenHelper.ValidationResult(false, "focus_crop(com.lanrotro.plantix.data.database.room.entities.FocusCropEntity).\n"
                            + " Expected:\n" + _infoFocusCrop + "\n"
                            + " Found:\n" + _existingFocusCrop);
                }
                // Six columns keyed by pathogen_id. name and image are nullable, and there are no
                // foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsPathogenAlert = new HashMap<String, TableInfo.Column>(6);
                _columnsPathogenAlert.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenAlert.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenAlert.put("severity", new TableInfo.Column("severity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenAlert.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenAlert.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPathogenAlert.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPathogenAlert = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPathogenAlert = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPathogenAlert = new TableInfo("pathogen_alert", _columnsPathogenAlert, _foreignKeysPathogenAlert, _indicesPathogenAlert);
                final TableInfo _existingPathogenAlert = TableInfo.read(_db, "pathogen_alert");
                if (! _infoPathogenAlert.equals(_existingPathogenAlert)) {
                    return new RoomOpenHelper.ValidationResult(false, "pathogen_alert(com.lanrotro.plantix.data.database.room.entities.PathogenAlertEntity).\n"
                            + " Expected:\n" + _infoPathogenAlert + "\n"
                            + " Found:\n" + _existingPathogenAlert);
                }
                // Four NOT NULL columns. crop_key is the key and also the child column of the
                // foreign key below.
                final HashMap<String, TableInfo.Column> _columnsSelectedCropNpk = new HashMap<String, TableInfo.Column>(4);
                _columnsSelectedCropNpk.put("crop_key", new TableInfo.Column("crop_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSelectedCropNpk.put("nitrogen_value", new TableInfo.Column("nitrogen_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSelectedCropNpk.put("phosphorus_value", new TableInfo.Column("phosphorus_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSelectedCropNpk.put("potassium_value", new TableInfo.Column("potassium_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedCropNpk = new HashSet<TableInfo.ForeignKey>(1);
                // crop_key maps to focus_crop.crop_key with ON DELETE CASCADE. This links the NPK
                // and fertilizer tables into the focus_crop cascade chain.
                _foreignKeysSelectedCropNpk.add(new TableInfo.ForeignKey("focus_crop", "CASCADE", "NO ACTION", Arrays.asList("crop_key"), Arrays.asList("crop_key")));
                final HashSet<TableInfo.Index> _indicesSelectedCropNpk = new HashSet<TableInfo.Index>(1);
                _indicesSelectedCropNpk.add(new TableInfo.Index("index_selected_crop_npk_crop_key", false, Arrays.asList("crop_key")));
                final TableInfo _infoSelectedCropNpk = new TableInfo("selected_crop_npk", _columnsSelectedCropNpk, _foreignKeysSelectedCropNpk, _indicesSelectedCropNpk);
                final TableInfo _existingSelectedCropNpk = TableInfo.read(_db, "selected_crop_npk");
                if (! _infoSelectedCropNpk.equals(_existingSelectedCropNpk)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_crop_npk(com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkEntity).\n"
                            + " Expected:\n" + _infoSelectedCropNpk + "\n"
                            + " Found:\n" + _existingSelectedCropNpk);
                }
                // Two columns: a TEXT key and a nullable name.
                final HashMap<String, TableInfo.Column> _columnsFertilizer = new HashMap<String, TableInfo.Column>(2);
                _columnsFertilizer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFertilizer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFertilizer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFertilizer = new TableInfo("fertilizer", _columnsFertilizer, _foreignKeysFertilizer, _indicesFertilizer);
                final TableInfo _existingFertilizer = TableInfo.read(_db, "fertilizer");
                if (! _infoFertilizer.equals(_existingFertilizer)) {
                    return new RoomOpenHelper.ValidationResult(false, "fertilizer(com.lanrotro.plantix.data.database.room.entities.FertilizerEntity).\n"
                            + " Expected:\n" + _infoFertilizer + "\n"
                            + " Found:\n" + _existingFertilizer);
                }
                // Four columns. unit and crop_key are nullable, so crop_key is passed with false
                // for not-null even though it is the foreign-key column.
                final HashMap<String, TableInfo.Column> _columnsFertilizerScheme = new HashMap<String, TableInfo.Column>(4);
                _columnsFertilizerScheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheme.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheme.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheme.put("crop_key", new TableInfo.Column("crop_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFertilizerScheme = new HashSet<TableInfo.ForeignKey>(1);
                // crop_key maps to selected_crop_npk.crop_key with ON DELETE CASCADE, so schemes
                // that have a crop_key disappear together with their NPK row.
                _foreignKeysFertilizerScheme.add(new TableInfo.ForeignKey("selected_crop_npk", "CASCADE", "NO ACTION", Arrays.asList("crop_key"), Arrays.asList("crop_key")));
                final HashSet<TableInfo.Index> _indicesFertilizerScheme = new HashSet<TableInfo.Index>(1);
                _indicesFertilizerScheme.add(new TableInfo.Index("index_fertilizer_scheme_crop_key", false, Arrays.asList("crop_key")));
                final TableInfo _infoFertilizerScheme = new TableInfo("fertilizer_scheme", _columnsFertilizerScheme, _foreignKeysFertilizerScheme, _indicesFertilizerScheme);
                final TableInfo _existingFertilizerScheme = TableInfo.read(_db, "fertilizer_scheme");
                if (! _infoFertilizerScheme.equals(_existingFertilizerScheme)) {
                    return new RoomOpenHelper.ValidationResult(false, "fertilizer_scheme(com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity).\n"
                            + " Expected:\n" + _infoFertilizerScheme + "\n"
                            + " Found:\n" + _existingFertilizerScheme);
                }
                // Four columns. fertilizer_id is the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsFertilizerScheduled = new HashMap<String, TableInfo.Column>(4);
                _columnsFertilizerScheduled.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheduled.put("input_id", new TableInfo.Column("input_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheduled.put("fertilizer_id", new TableInfo.Column("fertilizer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerScheduled.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFertilizerScheduled = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysFertilizerScheduled.add(new TableInfo.ForeignKey("scheduled_input", "CASCADE", "NO ACTION", Arrays.asList("input_id"), Arrays.asList("id")));
                // "RESTRICT", "CASCADE" reads as ON DELETE RESTRICT, ON UPDATE CASCADE, the
                // reverse order of the DDL text, which lists ON UPDATE first. Swapping these two
                // arguments would fail validation.
                _foreignKeysFertilizerScheduled.add(new TableInfo.ForeignKey("fertilizer", "RESTRICT", "CASCADE", Arrays.asList("fertilizer_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFertilizerScheduled = new HashSet<TableInfo.Index>(2);
                // A unique index on input_id, fertilizer_id and a plain index on fertilizer_id are
                // both expected.
                _indicesFertilizerScheduled.add(new TableInfo.Index("index_fertilizer_scheduled_input_id_fertilizer_id", true, Arrays.asList("input_id", "fertilizer_id")));
                _indicesFertilizerScheduled.add(new TableInfo.Index("index_fertilizer_scheduled_fertilizer_id", false, Arrays.asList("fertilizer_id")));
                final TableInfo _infoFertilizerScheduled = new TableInfo("fertilizer_scheduled", _columnsFertilizerScheduled, _foreignKeysFertilizerScheduled, _indicesFertilizerScheduled);
                final TableInfo _existingFertilizerScheduled = TableInfo.read(_db, "fertilizer_scheduled");
                if (! _infoFertilizerScheduled.equals(_existingFertilizerScheduled)) {
                    return new RoomOpenHelper.ValidationResult(false, "fertilizer_scheduled(com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity).\n"
                            + " Expected:\n" + _infoFertilizerScheduled + "\n"
                            + " Found:\n" + _existingFertilizerScheduled);
                }
                // Four columns, with fertilizer_id nullable, as in fertilizer_scheduled.
                final HashMap<String, TableInfo.Column> _columnsFertilizerSeasonal = new HashMap<String, TableInfo.Column>(4);
                _columnsFertilizerSeasonal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerSeasonal.put("scheme_id", new TableInfo.Column("scheme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerSeasonal.put("fertilizer_id", new TableInfo.Column("fertilizer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFertilizerSeasonal.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFertilizerSeasonal = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysFertilizerSeasonal.add(new TableInfo.ForeignKey("fertilizer_scheme", "CASCADE", "NO ACTION", Arrays.asList("scheme_id"), Arrays.asList("id")));
                // The same RESTRICT on delete and CASCADE on update toward fertilizer as in
                // fertilizer_scheduled. The parent link here is scheme_id to fertilizer_scheme.id.
                _foreignKeysFertilizerSeasonal.add(new TableInfo.ForeignKey("fertilizer", "RESTRICT", "CASCADE", Arrays.asList("fertilizer_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFertilizerSeasonal = new HashSet<TableInfo.Index>(2);
                _indicesFertilizerSeasonal.add(new TableInfo.Index("index_fertilizer_seasonal_scheme_id_fertilizer_id", true, Arrays.asList("scheme_id", "fertilizer_id")));
                _indicesFertilizerSeasonal.add(new TableInfo.Index("index_fertilizer_seasonal_fertilizer_id", false, Arrays.asList("fertilizer_id")));
                final TableInfo _infoFertilizerSeasonal = new TableInfo("fertilizer_seasonal", _columnsFertilizerSeasonal, _foreignKeysFertilizerSeasonal, _indicesFertilizerSeasonal);
                final TableInfo _existingFertilizerSeasonal = TableInfo.read(_db, "fertilizer_seasonal");
                if (! _infoFertilizerSeasonal.equals(_existingFertilizerSeasonal)) {
                    return new RoomOpenHelper.ValidationResult(false, "fertilizer_seasonal(com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity).\n"
                            + " Expected:\n" + _infoFertilizerSeasonal + "\n"
                            + " Found:\n" + _existingFertilizerSeasonal);
                }
                // Three NOT NULL columns: surrogate id, scheme_id and week.
                final HashMap<String, TableInfo.Column> _columnsScheduledInput = new HashMap<String, TableInfo.Column>(3);
                _columnsScheduledInput.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScheduledInput.put("scheme_id", new TableInfo.Column("scheme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScheduledInput.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledInput = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysScheduledInput.add(new TableInfo.ForeignKey("fertilizer_scheme", "CASCADE", "NO ACTION", Arrays.asList("scheme_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesScheduledInput = new HashSet<TableInfo.Index>(1);
                // Unique over scheme_id, week, so each scheme has at most one input per week.
                _indicesScheduledInput.add(new TableInfo.Index("index_scheduled_input_scheme_id_week", true, Arrays.asList("scheme_id", "week")));
                final TableInfo _infoScheduledInput = new TableInfo("scheduled_input", _columnsScheduledInput, _foreignKeysScheduledInput, _indicesScheduledInput);
                final TableInfo _existingScheduledInput = TableInfo.read(_db, "scheduled_input");
                if (! _infoScheduledInput.equals(_existingScheduledInput)) {
                    return new RoomOpenHelper.ValidationResult(false, "scheduled_input(com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity).\n"
                            + " Expected:\n" + _infoScheduledInput + "\n"
                            + " Found:\n" + _existingScheduledInput);
                }
                // Two NOT NULL columns forming a composite key: crop_key at position 1 and
                // pathogen_id at position 2.
                final HashMap<String, TableInfo.Column> _columnsSadeCropPathogen = new HashMap<String, TableInfo.Column>(2);
                _columnsSadeCropPathogen.put("crop_key", new TableInfo.Column("crop_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeCropPathogen.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSadeCropPathogen = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSadeCropPathogen = new HashSet<TableInfo.Index>(1);
                _indicesSadeCropPathogen.add(new TableInfo.Index("index_sade_crop_pathogen_crop_key_pathogen_id", true, Arrays.asList("crop_key", "pathogen_id")));
                final TableInfo _infoSadeCropPathogen = new TableInfo("sade_crop_pathogen", _columnsSadeCropPathogen, _foreignKeysSadeCropPathogen, _indicesSadeCropPathogen);
                final TableInfo _existingSadeCropPathogen = TableInfo.read(_db, "sade_crop_pathogen");
                if (! _infoSadeCropPathogen.equals(_existingSadeCropPathogen)) {
                    return new RoomOpenHelper.ValidationResult(false, "sade_crop_pathogen(com.lanrotro.plantix.data.database.room.entities.SadeCropPathogenEntity).\n"
                            + " Expected:\n" + _infoSadeCropPathogen + "\n"
                            + " Found:\n" + _existingSadeCropPathogen);
                }
                // Seven columns. retailer_name and retailer_shop_front_image are nullable, and
                // there are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsSadeOrder = new HashMap<String, TableInfo.Column>(7);
                _columnsSadeOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("retailer_name", new TableInfo.Column("retailer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("retailer_shop_front_image", new TableInfo.Column("retailer_shop_front_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("retailer_phone_number", new TableInfo.Column("retailer_phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("crop_key", new TableInfo.Column("crop_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("pathogen_id", new TableInfo.Column("pathogen_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeOrder.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSadeOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSadeOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSadeOrder = new TableInfo("sade_order", _columnsSadeOrder, _foreignKeysSadeOrder, _indicesSadeOrder);
                final TableInfo _existingSadeOrder = TableInfo.read(_db, "sade_order");
                if (! _infoSadeOrder.equals(_existingSadeOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "sade_order(com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity).\n"
                            + " Expected:\n" + _infoSadeOrder + "\n"
                            + " Found:\n" + _existingSadeOrder);
                }
                // Five NOT NULL columns keyed by the INTEGER id.
                final HashMap<String, TableInfo.Column> _columnsSadeConfig = new HashMap<String, TableInfo.Column>(5);
                _columnsSadeConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeConfig.put("is_sade_active", new TableInfo.Column("is_sade_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeConfig.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeConfig.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSadeConfig.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSadeConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSadeConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSadeConfig = new TableInfo("sade_config", _columnsSadeConfig, _foreignKeysSadeConfig, _indicesSadeConfig);
                final TableInfo _existingSadeConfig = TableInfo.read(_db, "sade_config");
                if (! _infoSadeConfig.equals(_existingSadeConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "sade_config(com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity).\n"
                            + " Expected:\n" + _infoSadeConfig + "\n"
                            + " Found:\n" + _existingSadeConfig);
                }
                // Reached only when all 39 tables matched. A null message accompanies the success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f7ba7a35b51fbf3aa1267149b7fb5fd4", "78d6676bab9daa95d037f3ad8d11f5a6");
        // The helper configuration carries the builder's context, the file name and the callback
        // built above. A null name gives an in-memory database rather than a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder's configuration, so the SQLite implementation used
        // underneath depends on what the builder was given. This class only supplies the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room calls this while initialising the database. The tracker watches the listed tables so
     * that queries observing them can be re-run after a write.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty, because the schema declares no FTS tables whose shadow tables would need mapping
        // to a parent table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty, because the schema declares no database views whose underlying tables would need
        // tracking.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same 39 tables as createAllTables, in the same order. A table added to the
        // schema but left out here would be written without its observers hearing of the change.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fcm_notification","diagnosis_image","diagnosis_pathogen","pathogen","pathogen_image","pathogen_crop","pathogen_community_tag","pesticide_pathogen","pesticide","language","crop_advisory_event","crop_advisory_preventive_pathogen","crop_advisory_stage","user_profiles","user_follow","post","post_text_link","post_image","post_comment","post_vote","comment","comment_image","comment_text_link","comment_vote","feed_post_key","crop","deep_link","weather_day","focus_crop","pathogen_alert","selected_crop_npk","fertilizer","fertilizer_scheme","fertilizer_scheduled","fertilizer_seasonal","scheduled_input","sade_crop_pathogen","sade_order","sade_config");
    }

    /**
     * Deletes every row from all 39 tables in one transaction, then checkpoints the write-ahead
     * log and, when no outer transaction is active, compacts the file. room_master_table is left
     * untouched, so the schema check on later opens still passes.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and VACUUM below can take long on a large file.
        super.assertNotMainThread();
        // Getting the writable database may open the file for the first time, which runs the
        // delegate's create, migrate, validate and open steps before any delete is issued.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The finally block below ends the transaction and checkpoints even when a delete throws.
        // The exception then propagates to the caller after those steps.
        try {
            // Uses the database's own beginTransaction rather than _db's, so it pairs with the
            // super.endTransaction in the finally block and the superclass's transaction handling
            // applies.
            super.beginTransaction();
            // Foreign keys are on, since onOpen ran, so deleting a parent table's rows also
            // removes their cascading children. A child table further down the list may already be
            // empty by the time its own DELETE runs, which is harmless.
            _db.execSQL("DELETE FROM `fcm_notification`");
            // Deleting all images cascades to diagnosis_pathogen, so the next statement normally
            // finds nothing left to delete.
            _db.execSQL("DELETE FROM `diagnosis_image`");
            _db.execSQL("DELETE FROM `diagnosis_pathogen`");
            // Cascades to pathogen_image. pathogen_crop, pesticide_pathogen and pathogen_alert
            // have no foreign key to pathogen, so each needs its own statement.
            _db.execSQL("DELETE FROM `pathogen`");
            _db.execSQL("DELETE FROM `pathogen_image`");
            _db.execSQL("DELETE FROM `pathogen_crop`");
            _db.execSQL("DELETE FROM `pathogen_community_tag`");
            _db.execSQL("DELETE FROM `pesticide_pathogen`");
            _db.execSQL("DELETE FROM `pesticide`");
            _db.execSQL("DELETE FROM `language`");
            // Cascades to crop_advisory_preventive_pathogen. Advisory events whose focus crop is
            // deleted later would also be removed by that cascade.
            _db.execSQL("DELETE FROM `crop_advisory_event`");
            _db.execSQL("DELETE FROM `crop_advisory_preventive_pathogen`");
            _db.execSQL("DELETE FROM `crop_advisory_stage`");
            _db.execSQL("DELETE FROM `user_profiles`");
            _db.execSQL("DELETE FROM `user_follow`");
            // Cascades to post_text_link, post_image and post_comment. post_vote and comment have
            // no foreign key to post and are emptied by their own statements.
            _db.execSQL("DELETE FROM `post`");
            _db.execSQL("DELETE FROM `post_text_link`");
            _db.execSQL("DELETE FROM `post_image`");
            _db.execSQL("DELETE FROM `post_comment`");
            _db.execSQL("DELETE FROM `post_vote`");
            // Cascades to comment_image and comment_text_link. comment_vote is not linked and is
            // deleted separately.
            _db.execSQL("DELETE FROM `comment`");
            _db.execSQL("DELETE FROM `comment_image`");
            _db.execSQL("DELETE FROM `comment_text_link`");
            _db.execSQL("DELETE FROM `comment_vote`");
            _db.execSQL("DELETE FROM `feed_post_key`");
            _db.execSQL("DELETE FROM `crop`");
            _db.execSQL("DELETE FROM `deep_link`");
            _db.execSQL("DELETE FROM `weather_day`");
            // Starts the longest cascade. It removes advisory events and stages, then
            // selected_crop_npk, then fertilizer schemes that have a crop_key, then their
            // scheduled inputs and seasonal rows, and through the inputs their
            // fertilizer_scheduled rows.
            _db.execSQL("DELETE FROM `focus_crop`");
            _db.execSQL("DELETE FROM `pathogen_alert`");
            // Usually already empty after the focus_crop delete, because every row here must name
            // an existing focus crop while foreign keys are on.
            _db.execSQL("DELETE FROM `selected_crop_npk`");
            // Removes schemes that still remain, such as those with a NULL crop_key, and cascades
            // to their scheduled inputs and seasonal rows.
            _db.execSQL("DELETE FROM `fertilizer_scheme`");
            _db.execSQL("DELETE FROM `fertilizer_scheduled`");
            _db.execSQL("DELETE FROM `fertilizer_seasonal`");
            // fertilizer is protected by ON DELETE RESTRICT, so it is emptied only after
            // fertilizer_scheduled and fertilizer_seasonal, which point at it, even from schemes
            // without a crop_key that no cascade reaches.
            _db.execSQL("DELETE FROM `fertilizer`");
            // Usually already empty through the fertilizer_scheme cascade. It is kept so the
            // statement list covers every table even if that cascade changes.
            _db.execSQL("DELETE FROM `scheduled_input`");
            _db.execSQL("DELETE FROM `sade_crop_pathogen`");
            _db.execSQL("DELETE FROM `sade_order`");
            _db.execSQL("DELETE FROM `sade_config`");
            // Reached only if every DELETE succeeded. Otherwise endTransaction rolls the whole
            // clear back, and no table is left half emptied.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in all cases: it commits when marked successful and rolls back
            // otherwise.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor
            // is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // the connection is still in one here, so compaction is skipped rather than failing.
            if (!_db.inTransaction()) {
                // Rebuilds the file to return the space freed by the deletes to the file system.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazy, double-checked creation. Once the field is set, every call returns it from the
     * unlocked read without taking any lock. Only a call that sees null enters the synchronized
     * block.
     */
    @Override
    public FcmNotificationDao fcmNotificationDao() {
        if (_fcmNotificationDao != null) {
            return _fcmNotificationDao;
        } else {
            // Locks on the database object itself. First-time creation of any of the 19 DAOs
            // therefore queues on one monitor, which is also shared with any other code that
            // synchronizes on this database.
            synchronized(this) {
                // The second check is needed because two threads can both see null on the fast
                // path. The one that enters second finds the object the first one built and
                // returns that instead of building another.
                if(_fcmNotificationDao == null) {
                    // The implementation receives this database instance. If its constructor
                    // throws, the field stays null and the next call tries again.
                    _fcmNotificationDao = new FcmNotificationDao_Impl(this);
                }
                // Returning the field from inside the lock gives every caller the cached object,
                // whichever thread created it.
                return _fcmNotificationDao;
            }
        }
    }

    /**
     * Same pattern as fcmNotificationDao. Without volatile on the field, the unlocked read could
     * return a reference whose construction is not yet visible to the calling thread.
     */
    @Override
    public DiagnosisImageDao diagnosisImageDao() {
        if (_diagnosisImageDao != null) {
            return _diagnosisImageDao;
        } else {
            synchronized(this) {
                if(_diagnosisImageDao == null) {
                    _diagnosisImageDao = new DiagnosisImageDao_Impl(this);
                }
                return _diagnosisImageDao;
            }
        }
    }

    /**
     * After the first call this accessor costs one volatile read, so callers may call it
     * repeatedly rather than keeping their own reference.
     */
    @Override
    public PathogenDao pathogenDao() {
        if (_pathogenDao != null) {
            return _pathogenDao;
        } else {
            synchronized(this) {
                if(_pathogenDao == null) {
                    _pathogenDao = new PathogenDao_Impl(this);
                }
                return _pathogenDao;
            }
        }
    }

    /**
     * Same lazy pattern. The object is created on first use, not when the database is built, so a
     * pesticide DAO is never constructed if it is never asked for.
     */
    @Override
    public PesticideDao pesticideDao() {
        if (_pesticideDao != null) {
            return _pesticideDao;
        } else {
            synchronized(this) {
                if(_pesticideDao == null) {
                    _pesticideDao = new PesticideDao_Impl(this);
                }
                return _pesticideDao;
            }
        }
    }

    /**
     * Same lazy pattern. Because the field is public, a value assigned to it from outside is what
     * later calls return, since the null check is the only test made.
     */
    @Override
    public LanguageDao languageDao() {
        if (_languageDao != null) {
            return _languageDao;
        } else {
            synchronized(this) {
                if(_languageDao == null) {
                    _languageDao = new LanguageDao_Impl(this);
                }
                return _languageDao;
            }
        }
    }

    /**
     * The accessor is named advisoryDao while the field and implementation use CropAdvisory in
     * their names. It is otherwise identical to the other accessors.
     */
    @Override
    public CropAdvisoryDao advisoryDao() {
        if (_cropAdvisoryDao != null) {
            return _cropAdvisoryDao;
        } else {
            synchronized(this) {
                if(_cropAdvisoryDao == null) {
                    _cropAdvisoryDao = new CropAdvisoryDao_Impl(this);
                }
                return _cropAdvisoryDao;
            }
        }
    }

    /**
     * Same lazy pattern. The first caller pays for construction while holding the database's lock,
     * and later callers skip the lock entirely.
     */
    @Override
    public UserProfileDao userProfileDao() {
        if (_userProfileDao != null) {
            return _userProfileDao;
        } else {
            synchronized(this) {
                if(_userProfileDao == null) {
                    _userProfileDao = new UserProfileDao_Impl(this);
                }
                return _userProfileDao;
            }
        }
    }

    /**
     * Same lazy pattern. Every call on one database instance returns the same object once it
     * exists, so that object is shared across threads.
     */
    @Override
    public UserFollowDao userFollowDao() {
        if (_userFollowDao != null) {
            return _userFollowDao;
        } else {
            synchronized(this) {
                if(_userFollowDao == null) {
                    _userFollowDao = new UserFollowDao_Impl(this);
                }
                return _userFollowDao;
            }
        }
    }

    /**
     * Same lazy pattern. Two database instances each build their own post DAO, because the cache
     * lives in instance fields, not static ones.
     */
    @Override
    public PostDao postDao() {
        if (_postDao != null) {
            return _postDao;
        } else {
            synchronized(this) {
                if(_postDao == null) {
                    _postDao = new PostDao_Impl(this);
                }
                return _postDao;
            }
        }
    }

    /**
     * Same lazy pattern, using the CommentDao type and implementation imported from the entities
     * package.
     */
    @Override
    public CommentDao commentDao() {
        if (_commentDao != null) {
            return _commentDao;
        } else {
            synchronized(this) {
                if(_commentDao == null) {
                    _commentDao = new CommentDao_Impl(this);
                }
                return _commentDao;
            }
        }
    }

    /**
     * Same lazy pattern. The null check inside the lock reads the volatile field again, so a write
     * made by another thread just before is seen.
     */
    @Override
    public FeedDao feedDao() {
        if (_feedDao != null) {
            return _feedDao;
        } else {
            synchronized(this) {
                if(_feedDao == null) {
                    _feedDao = new FeedDao_Impl(this);
                }
                return _feedDao;
            }
        }
    }

    /**
     * Same lazy pattern. Construction happens inside the synchronized block, so at most one crop
     * DAO is built per field, even when many threads call this at once.
     */
    @Override
    public CropDao cropDao() {
        if (_cropDao != null) {
            return _cropDao;
        } else {
            synchronized(this) {
                if(_cropDao == null) {
                    _cropDao = new CropDao_Impl(this);
                }
                return _cropDao;
            }
        }
    }

    /**
     * Same lazy pattern. Callers on any thread receive the identical cached object after the first
     * call.
     */
    @Override
    public DeepLinkDao deepLinkDao() {
        if (_deepLinkDao != null) {
            return _deepLinkDao;
        } else {
            synchronized(this) {
                if(_deepLinkDao == null) {
                    _deepLinkDao = new DeepLinkDao_Impl(this);
                }
                return _deepLinkDao;
            }
        }
    }

    /**
     * Same lazy pattern. Only a null field triggers creation, and a non-null one is returned as
     * is.
     */
    @Override
    public WeatherDao weatherDao() {
        if (_weatherDao != null) {
            return _weatherDao;
        } else {
            synchronized(this) {
                if(_weatherDao == null) {
                    _weatherDao = new WeatherDao_Impl(this);
                }
                return _weatherDao;
            }
        }
    }

    /**
     * Same lazy pattern. The object is built once per database instance and reused for the life of
     * that instance.
     */
    @Override
    public FocusCropDao focusCropDao() {
        if (_focusCropDao != null) {
            return _focusCropDao;
        } else {
            synchronized(this) {
                if(_focusCropDao == null) {
                    _focusCropDao = new FocusCropDao_Impl(this);
                }
                return _focusCropDao;
            }
        }
    }

    /**
     * Same lazy pattern, guarded by the same monitor as every other accessor here.
     */
    @Override
    public PathogenAlertDao pathogenAlertDao() {
        if (_pathogenAlertDao != null) {
            return _pathogenAlertDao;
        } else {
            synchronized(this) {
                if(_pathogenAlertDao == null) {
                    _pathogenAlertDao = new PathogenAlertDao_Impl(this);
                }
                return _pathogenAlertDao;
            }
        }
    }

    /**
     * Same lazy pattern. As with the other accessors, the first call may wait briefly if another
     * thread holds the database's lock while building a different DAO.
     */
    @Override
    public NpkCalculatorDao npkCalculatorDao() {
        if (_npkCalculatorDao != null) {
            return _npkCalculatorDao;
        } else {
            synchronized(this) {
                if(_npkCalculatorDao == null) {
                    _npkCalculatorDao = new NpkCalculatorDao_Impl(this);
                }
                return _npkCalculatorDao;
            }
        }
    }

    /**
     * Same lazy pattern. The field is checked before locking and again after acquiring the lock.
     */
    @Override
    public SadeCropPathogensDao sadeCropPathogensDao() {
        if (_sadeCropPathogensDao != null) {
            return _sadeCropPathogensDao;
        } else {
            synchronized(this) {
                if(_sadeCropPathogensDao == null) {
                    _sadeCropPathogensDao = new SadeCropPathogensDao_Impl(this);
                }
                return _sadeCropPathogensDao;
            }
        }
    }

    /**
     * Last accessor, using the same double-checked pattern, with the cached field returned under
     * the lock on first creation.
     */
    @Override
    public SadeDao sadeDao() {
        if (_sadeDao != null) {
            return _sadeDao;
        } else {
            synchronized(this) {
                if(_sadeDao == null) {
                    _sadeDao = new SadeDao_Impl(this);
                }
                return _sadeDao;
            }
        }
    }
}
