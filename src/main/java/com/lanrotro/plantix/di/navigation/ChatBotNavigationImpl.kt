/*
 * Adds no members, so it only compiles while ChatBotNavigation leaves nothing abstract.
 */
package com.lanrotro.plantix.di.navigation

import com.lanrotro.plantix.navigation.ChatBotNavigation

class ChatBotNavigationImpl : ChatBotNavigation
