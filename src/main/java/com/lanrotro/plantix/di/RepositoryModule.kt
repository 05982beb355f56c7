package com.lanrotro.plantix.di

import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the data layer's repository implementations to their domain interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    fun provideFocusCropRepository(dao: FocusCropDao): FocusCropRepository = FocusCropRepositoryImpl(dao)
}
