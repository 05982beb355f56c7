package com.lanrotro.plantix.navigation

/**
 * Routes out of the crop advisory. No built screen asks for one yet, so it has no members.
 */
interface CropAdvisoryNavigation
