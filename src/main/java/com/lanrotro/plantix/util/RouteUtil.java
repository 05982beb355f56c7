/*
 * Picks the route name from the build flavour and build type. The ALPHA flavour always gives
 * DEVELOP, and other flavours give DEVELOP for debug builds and RELEASE otherwise.
 */
package com.lanrotro.plantix.util;

import com.lanrotro.plantix.forum.log.PLogger;

public class RouteUtil {

    private static final PLogger LOG = PLogger.forClass(RouteUtil.class);

    public static String getRoute() {
        final String route;

        if (BuildFlavor.ALPHA.isCurrent()) {
            route = LOG.t("getRoute()", "DEVELOP");
        } else {
            // Only a debug build of a non-ALPHA flavour logs this warning.
            if (BuildType.DEBUG.isCurrent()) {
                LOG.w("WARNING: Debug build with " + BuildFlavor.getCurrent().getName() +
                        " flavor. You might not see content or get any correct response from FB Database.");
            }
            route = LOG.t("getRoute()", BuildType.DEBUG.isCurrent() ? "DEVELOP" : "RELEASE");
        }

        return route;
    }
}
