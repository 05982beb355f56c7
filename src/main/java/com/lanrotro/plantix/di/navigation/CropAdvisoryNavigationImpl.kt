package com.lanrotro.plantix.di.navigation

import com.lanrotro.plantix.navigation.CropAdvisoryNavigation

class CropAdvisoryNavigationImpl : CropAdvisoryNavigation
