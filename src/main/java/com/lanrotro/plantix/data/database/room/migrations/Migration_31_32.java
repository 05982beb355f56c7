/*
 * Builds the local forum schema when moving from version 31 to 32: posts and comments, each with
 * text links, images and votes, plus feed_post_key, which stores post keys per feed query. Each
 * child table is created after its parent and each index after its table, since an index needs its
 * table to exist. Every statement uses IF NOT EXISTS, so a rerun against tables already present
 * changes nothing, and a differing older table is left as it is.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_31_32 extends Migration {

    public Migration_31_32() {
        super(31, 32);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // post rows are keyed by their TEXT key, which post_text_link, post_image and post_comment
        // reference through post_key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`key` TEXT NOT NULL, `creator_uid` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `tags` TEXT, `upvote_ctn` INTEGER NOT NULL, `downvote_ctn` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `solve_comments` TEXT, `view_ctn` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // With ON DELETE CASCADE, deleting a post also deletes its text links, provided SQLite
        // foreign key enforcement is on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_text_link` (`key` TEXT NOT NULL, `post_key` TEXT NOT NULL, `text` TEXT NOT NULL, `item_id` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index foreign key columns by itself, so this index on post_key lets
        // lookups and cascading deletes by post avoid a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_text_link_post_key` ON `post_text_link` (`post_key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_image` (`key` TEXT NOT NULL, `post_key` TEXT NOT NULL, `position` REAL NOT NULL, `url` TEXT NOT NULL, `is_placeholder` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_image_post_key` ON `post_image` (`post_key`)");
        // post_comment only pairs a post with a comment key and has no foreign key to comment, so
        // removing a comment leaves this row in place, while removing the post cascades to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, FOREIGN KEY(`post_key`) REFERENCES `post`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on comment_key links each comment key to at most one post.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_comment_comment_key` ON `post_comment` (`comment_key`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_comment_post_key` ON `post_comment` (`post_key`)");
        // post_vote has no foreign key to post, so votes stay when a post is deleted. The unique
        // index below allows one row per user and post.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_vote_post_key_user_id` ON `post_vote` (`post_key`, `user_id`)");
        // parent_comment_key is NOT NULL, so every comment row must store some value there, even
        // one with no parent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`key` TEXT NOT NULL, `creator_uid` TEXT NOT NULL, `post_key` TEXT NOT NULL, `parent_comment_key` TEXT NOT NULL, `text` TEXT NOT NULL, `upvote_ctn` INTEGER NOT NULL, `downvote_ctn` INTEGER NOT NULL, `view_ctn` INTEGER NOT NULL, `sub_comment_ctn` INTEGER NOT NULL, `is_answer` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_text_link` (`key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, `text` TEXT NOT NULL, `item_id` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`comment_key`) REFERENCES `comment`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_text_link_comment_key` ON `comment_text_link` (`comment_key`)");
        // comment_image lacks the is_placeholder column that post_image has. Migration_43_44 adds
        // it later.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_image` (`key` TEXT NOT NULL, `comment_key` TEXT NOT NULL, `position` REAL NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`comment_key`) REFERENCES `comment`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_image_comment_key` ON `comment_image` (`comment_key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_vote_comment_key_user_id` ON `comment_vote` (`comment_key`, `user_id`)");
        // Each feed row stores the full filter set (type, languages, country, crops, peat_id,
        // query, order) together with the post key and user, so the same post can be listed once
        // for each distinct query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_type_id` INTEGER NOT NULL, `feed_type_id` INTEGER NOT NULL, `lang_iso` TEXT, `add_lang_iso` TEXT, `country_iso` TEXT, `crops` TEXT, `focus_crops` TEXT, `peat_id` INTEGER NOT NULL, `query` TEXT, `order_id` INTEGER NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `synced_at` INTEGER NOT NULL)");
        // The unique index spans all twelve columns, so two rows clash only when every column
        // matches. In SQLite, a NULL in any nullable column such as query makes the rows distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_post_key_filter_type_id_feed_type_id_lang_iso_add_lang_iso_country_iso_crops_focus_crops_peat_id_query_order_id_post_key_user_id` ON `feed_post_key` (`filter_type_id`, `feed_type_id`, `lang_iso`, `add_lang_iso`, `country_iso`, `crops`, `focus_crops`, `peat_id`, `query`, `order_id`, `post_key`, `user_id`)");
    }

}
