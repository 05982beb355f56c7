package com.lanrotro.plantix

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric as Android starts the app: the manifest's content providers (Firebase, androidx
 * startup) are installed before App.onCreate, and the process has a default uncaught-exception
 * handler, which Crashlytics' own handler passes each uncaught exception on to; here it prints the
 * exception as the JVM does without one.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // ButterKnife's debouncing takes clicks again only when the runnable it posts to the main looper runs; the looper's
        // reset between tests drops it, so a click at the end of any earlier test would leave every later click ignored.
        ReflectionHelpers.setStaticField(sandbox.robolectricClassLoader.loadClass("butterknife.internal.DebouncingOnClickListener"), "enabled", true)
    }
}
