/*
 * Rebuilds post_vote and comment_vote with their unique indexes for the 34 to 35 step. The tables
 * are dropped through PlantixAuth helpers and created again with the same definitions as in
 * Migration_31_32, so stored vote rows do not carry over.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_34_35 extends Migration {

    public Migration_34_35() {
        super(34, 35);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.dropTable(db, "post_vote");
        PlantixAuth.dropIndex(db, "index_post_vote_post_key_user_id");
        PlantixAuth.dropTable(db, "comment_vote");
        PlantixAuth.dropIndex(db, "index_comment_vote_comment_key_user_id");

        // Creation must follow the drops. Because of IF NOT EXISTS, a table still present at this
        // point would be kept as it was.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_post_vote_post_key_user_id` ON `post_vote` (`post_key`, `user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_vote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `vote` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_vote_comment_key_user_id` ON `comment_vote` (`comment_key`, `user_id`)");
    }

}
