package com.lanrotro.plantix.data.database.room

import com.lanrotro.plantix.data.database.room.daos.FocusCropDao

interface RoomDataSource {
    fun focusCropDao(): FocusCropDao

    suspend fun runInTransaction(block: suspend () -> Unit)
}
