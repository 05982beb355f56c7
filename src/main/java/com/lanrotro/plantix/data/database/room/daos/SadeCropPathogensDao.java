/*
 * Abstract Room DAO for crop-to-pathogen links. It adds a list update that replaces the whole
 * table and a lookup of a single link. The update reaches the database and the delete-all
 * statement by casting itself to the generated SadeCropPathogensDao_Impl.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.SadeCropPathogenEntity;

import java.util.List;

public abstract class SadeCropPathogensDao extends BaseDao<SadeCropPathogenEntity> {

    // Replaces all stored entries: clears the table, then inserts the given list.
    @Override
    public void update(final List<SadeCropPathogenEntity> sadeCropPathogenEntities) {
        // The cast succeeds only when this object is SadeCropPathogensDao_Impl; any other subclass
        // gets a ClassCastException.
        SadeCropPathogensDao_Impl impl = (SadeCropPathogensDao_Impl) this;
        impl.__db.assertNotSuspendingTransaction();
        final FrameworkSQLiteStatement statement = impl.__preparedStmtOfDeleteAll.acquire();
        impl.__db.beginTransaction();
        try {
            // The delete commits in its own transaction before the insert runs. Only when this is
            // called through SadeCropPathogensDao_Impl.update(List) does an outer transaction make
            // a failed insert roll back the delete as well.
            statement.executeUpdateDelete();
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
            // The pooled statement is released after the transaction ends so it can be reused.
            impl.__preparedStmtOfDeleteAll.release(statement);
        }
        insert(sadeCropPathogenEntities);
    }

    public abstract LiveData<SadeCropPathogenEntity> get(String cropKey, int pathogenId);
}
