package com.lanrotro.plantix.navigation

/**
 * Routes out of a pathogen's details. No built screen asks for one yet, so it has no members.
 */
interface PathogenNavigation
