/*
 * Callable that queries deep_link through the DAO's database and maps only the first returned row
 * into a DeepLinkEntity. Further rows are ignored, and an empty result gives null. The cursor
 * closes in finally whatever happens, and the statement it holds is released when the object is
 * finalized.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity;

import java.util.concurrent.Callable;

public class DeepLinkDao_Impl$6 implements Callable<DeepLinkEntity> {
  public final DeepLinkDao_Impl dao;
  public final RoomSQLiteQuery statement;

  public DeepLinkDao_Impl$6(DeepLinkDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
  
  public DeepLinkEntity call()
  throws Exception
  {
    Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
    try
    {
      // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, ending the
      // call before moveToFirst.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int doneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "done");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      DeepLinkEntity entity = null;
      boolean isDone;
      if (cursor.moveToFirst())
      {
        String link = cursor.getString(linkIndex);
        int type = cursor.getInt(typeIndex);
        // SQLite has no boolean type, so done comes back as an int: 0 is false and anything else
        // is true.
        if (cursor.getInt(doneIndex) != 0) {
          isDone = true;
        } else {
          isDone = false;
        }
        long createdAt = cursor.getLong(createdAtIndex);
        entity = new DeepLinkEntity(link, type, isDone, createdAt);
        // The id column is copied onto the public field after construction, since the
        // four-argument constructor leaves it out.
        entity.id = cursor.getInt(idIndex);
      }
      return entity;
    }
    finally
    {
      cursor.close();
    }
  }

  public void finalize()
  {
    this.statement.release();
  }

}
