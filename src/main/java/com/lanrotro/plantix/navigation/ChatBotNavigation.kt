package com.lanrotro.plantix.navigation

/**
 * Routes out of the chat bot. No built screen asks for one yet, so it has no members.
 */
interface ChatBotNavigation
