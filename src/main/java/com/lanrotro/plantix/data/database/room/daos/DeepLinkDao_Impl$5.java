/*
 * Callable that runs a prepared deep_link query on the DAO's database and turns its first row into
 * a DeepLinkEntity, or returns null when the result is empty. The cursor is always closed, and the
 * query object is released once this callable is finalized.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity;

import java.util.concurrent.Callable;

public class DeepLinkDao_Impl$5 implements Callable<DeepLinkEntity> {
  public final DeepLinkDao_Impl dao;
  public final RoomSQLiteQuery statement;

  public DeepLinkDao_Impl$5(DeepLinkDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
  
  public DeepLinkEntity call()
  throws Exception
  {
    Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
    try
    {
      // Looks columns up by name, so a result missing any of them throws IllegalArgumentException
      // before any row is read.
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
        // done is stored as an integer, and any nonzero value reads as true.
        if (cursor.getInt(doneIndex) != 0) {
          isDone = true;
        } else {
          isDone = false;
        }
        long createdAt = cursor.getLong(createdAtIndex);
        entity = new DeepLinkEntity(link, type, isDone, createdAt);
        // id is assigned after construction because the constructor does not take it.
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
