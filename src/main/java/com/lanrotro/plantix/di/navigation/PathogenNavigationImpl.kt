package com.lanrotro.plantix.di.navigation

import com.lanrotro.plantix.navigation.PathogenNavigation

class PathogenNavigationImpl : PathogenNavigation
