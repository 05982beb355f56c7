package com.lanrotro.plantix.fields.utils

import android.graphics.PointF
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanrotro.plantix.fields.ui.LineGraphic
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

internal object FieldUtils {

    /**
     * Calculate the size of the field in hectare
     *
     * @param field List of LatLng
     */
    fun getHectareSize(field: List<LatLng>): Double =
        roundToFourDecimalPlaces(SphericalUtil.computeArea(field) / 10_000)

    /**
     * Solution to round a number to four decimal places.
     *
     * @param value Double to round
     */
    fun roundToFourDecimalPlaces(value: Double): Double =
        round(value * 10_000) / 10_000

    /**
     * Get the distance from a given point to another given point
     *
     * @param point1 PointF to originate from
     * @param point2 PointF to go to
     */
    fun distance(point1: PointF, point2: PointF): Float {
        return sqrt((point2.x - point1.x).pow(2) + (point2.y - point1.y).pow(2))
    }

    fun isIntersect(lineA: LineGraphic, lineB: LineGraphic): Boolean {
        // A zero threshold means a shared endpoint or a collinear point gives orientation zero and
        // never counts as a crossing, so neighbouring edges that meet at a vertex are not flagged.
        val threshold: Float = 0.0f

        // identity - don't check self
        if (lineA === lineB) return false

        val orientations = getLineOrientations(lineA, lineB)

        val o1 = orientations[0]
        val o2 = orientations[1]
        val o3 = orientations[2]
        val o4 = orientations[3]

        // True only when c and d lie strictly on opposite sides of line a-b; rc2 does the same for
        // a and b against line c-d.
        var rc1 = (o1 > threshold) && (o2 < threshold)
        rc1 = rc1 || ((o1 < threshold) && (o2 > threshold))
        var rc2 = (o3 > threshold) && (o4 < threshold)
        rc2 = rc2 || ((o3 < threshold) && (o4 > threshold))

        // operators are properly assigned to and(&&) or (||)
        return rc1 && rc2
    }

    // a = start, b = end, c = start, d = end
    fun getLineOrientations(lineA: LineGraphic, lineB: LineGraphic): Array<Float> {
        val a = lineA.start.centerPoint
        val b = lineA.end.centerPoint
        val c = lineB.start.centerPoint
        val d = lineB.end.centerPoint

        // a,b,c
        val o1: Float = orientation(a, b, c)
        // a,b,d
        val o2: Float = orientation(a, b, d)

        // c,d,a
        val o3: Float = orientation(c, d, a)
        // c,d,b
        val o4: Float = orientation(c, d, b)

        return arrayOf(o1, o2, o3, o4)
    }

    fun orientation(p1: PointF, p2: PointF, p3: PointF): Float {
        // The sign of this cross product tells which side of p1→p2 holds p3, and zero means
        // collinear. Example: (0,0), (1,0), (1,1) gives 0*0 - 1*1 = -1.
        return ((p2.y - p1.y) * (p3.x - p2.x)) - ((p2.x - p1.x) * (p3.y - p2.y))
    }
}
