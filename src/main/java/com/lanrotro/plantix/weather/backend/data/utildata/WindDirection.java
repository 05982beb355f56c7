package com.lanrotro.plantix.weather.backend.data.utildata;

public enum WindDirection {
    N(degree(31), degree(1), 0),
    NNE(degree(1), degree(3), 0),
    NE(degree(3), degree(5), 0),
    ENE(degree(5), degree(7), 0),
    E(degree(7), degree(9), 0),
    ESE(degree(9), degree(11), 0),
    SE(degree(11), degree(13), 0),
    SSE(degree(13), degree(15), 0),
    S(degree(15), degree(17), 0),
    SSW(degree(17), degree(19), 0),
    SW(degree(19), degree(21), 0),
    WSW(degree(21), degree(23), 0),
    W(degree(23), degree(25), 0),
    WNW(degree(25), degree(27), 0),
    NW(degree(27), degree(29), 0),
    NNW(degree(29), degree(31), 0);

    /**
     * One unit is 11.25°, half of a 22.5° sector; for example, degree(3) is 33.75°.
     */
    private static float degree(int degrees) {
        return degrees * 11.25f;
    }

    private final float dStart;
    private final float dEnd;
    private final int resNameId;

    /**
     * Creates a WindDirection by an opend degree interval.
     * Eg. N is from 348.75° to 11.25°
     * @param dStart Degrees start of interval (in positiv degree!)
     * @param dEnd Degrees end of interval (in positv degree!)
     * @param resNameId Res of full name
     */
    WindDirection(float dStart, float dEnd, int resNameId) {
        this.dStart = dStart;
        this.dEnd = dEnd;
        this.resNameId = resNameId;
    }

    public static WindDirection fromDregrees(float dRotation) {
        if (dRotation < 0 || dRotation > 360) {
            throw new IllegalArgumentException(
                    "Can't get wind direction from invalid degree: " + dRotation);
        }
        // N wraps past 360°, so its start exceeds its end and the loop below can never match it;
        // 0° and 360° both land here.
        if (dRotation >= N.dStart || dRotation <= N.dEnd) {
            return N;
        }
        for (WindDirection direction : values()) {
            // Bounds are inclusive, so a shared boundary goes to the earlier constant; for
            // example, 33.75° gives NNE.
            if (direction.dStart <= dRotation && direction.dEnd >= dRotation) {
                return direction;
            }
        }
        // Reached only by NaN, which fails every comparison above.
        throw new IllegalStateException(
                "Could not classify degrees into " + WindDirection.class.getSimpleName()+": "+dRotation);
    }

}
