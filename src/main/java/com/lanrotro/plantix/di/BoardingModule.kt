package com.lanrotro.plantix.di

import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.core.languages.LanguageHelperImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Random

@Module
@InstallIn(SingletonComponent::class)
object BoardingModule {

    /**
     * The random source only shuffles the Indian languages of the language list.
     */
    @Provides
    fun provideLanguageHelper(): LanguageHelper = LanguageHelperImpl(Random())
}
