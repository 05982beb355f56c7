/*
 * Exception whose message names the deeplink type that could not be parsed and the link that
 * failed.
 */
package com.lanrotro.plantix.deeplink.mapper

import com.lanrotro.plantix.domain.deeplink.Deeplink
import kotlin.reflect.KClass

class DeeplinkMappingException(deeplink: KClass<out Deeplink>, brokenLink: String) :
    Exception("Could not parse ${deeplink.simpleName} from $brokenLink")
