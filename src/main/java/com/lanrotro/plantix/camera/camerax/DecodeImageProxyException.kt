/*
 * Exception that carries only a cause and no message of its own.
 */
package com.lanrotro.plantix.camera.camerax

class DecodeImageProxyException(override val cause: Throwable?) : Exception()
