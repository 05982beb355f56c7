package com.lanrotro.plantix.di.navigation

import com.lanrotro.plantix.navigation.CarnotNavigation

class CarnotNavigationImpl : CarnotNavigation
