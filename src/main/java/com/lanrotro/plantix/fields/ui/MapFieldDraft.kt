/*
 * Keeps the editable outline of a field drawn on a map and turns each edit into a
 * FieldDraftGraphicsUpdate that lists the graphics to add or remove. Points sit in outline order,
 * each line joins two of them, and each line has one split point, which splitLine uses to insert a
 * new point into that line. Closing the outline, either by joining the last point to the first or
 * by merging the two, sets the closed flag and builds the fill area and its size text. Screen
 * positions come from the points' LatLng through updatePointsByLatLng, and snapshot gives an
 * independent copy.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.PointF
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.fields.utils.FieldUtils
import timber.log.Timber
import kotlin.math.abs

/**
 * Lines refer to the outline's own point objects, and split points refer to their own line
 * objects, so the methods that rebuild or copy these graphics must keep those references
 * consistent.
 */
internal data class MapFieldDraft(
    private val drawOutline: MutableList<LatLngPointGraphic> = mutableListOf(),
    private val lines: MutableList<LineGraphic> = mutableListOf(),
    private val splitLinePoints: MutableList<SplitLinePointGraphic> = mutableListOf(),
    private var area: FillAreaGraphic? = null,
    internal var areaSizeText: FillAreaSizeTextGraphic? = null,
    private var _isAreaClosed: Boolean = false,
) {

    companion object {
        /**
         * Compared with the screen distance between two point centers, so the merge range stays
         * the same in pixels at any zoom.
         */
        private const val MERGE_DISTANCE_PIXELS = 65.0
    }

    var fieldHasErrors: Boolean = false
        set(value) {
            field = value
            drawOutline.forEach { point ->
                point.drawAsError = value
            }
            splitLinePoints.forEach { splitPoint ->
                splitPoint.drawAsError = value
            }
            lines.forEach { line ->
                line.drawAsError = value
            }
            area?.drawAsError = value
        }

    val isAreaClosed: Boolean get() = _isAreaClosed
    val firstPoint get() = drawOutline.firstOrNull()
    val lastPoint get() = drawOutline.lastOrNull()
    /**
     * Requires four points because a merge removes one, leaving three, which is the same count
     * canCloseArea requires.
     */
    val canMergeFirstOrLastPoint: Boolean get() = drawOutline.size >= 4 && isLastOrFirstPointInMergeDistance()
    val canCloseArea: Boolean get() = drawOutline.size >= 3

    /**
     * Points get new PointF and LatLng instances. Lines and split points are then rebuilt against
     * the copied points and lines, which are matched by equality, so the copy shares no mutable
     * screen positions with this draft.
     */
    fun snapshot(): MapFieldDraft {
        val copiedOutline = drawOutline.map(::copyPoint).toMutableList()
        val copiedLines = lines.map { line -> copyLine(line, points = copiedOutline) }.toMutableList()
        val copiedSplitPoints = splitLinePoints.map { splitPoint -> copySplitPoint(splitPoint, lines = copiedLines) }
            .toMutableList()
        val copiedArea = area?.copy(points = copiedOutline)
        return MapFieldDraft(
            drawOutline = copiedOutline,
            lines = copiedLines,
            splitLinePoints = copiedSplitPoints,
            area = copiedArea,
            areaSizeText = copiedArea?.let { areaSizeText?.copy(area = it) },
            _isAreaClosed = _isAreaClosed,
        )
    }

    /**
     * Collecting into a set first means equal graphics are listed only once.
     */
    fun getAllGraphics(): List<Graphic> {
        return buildSet {
            addAll(drawOutline)
            addAll(lines)
            addAll(splitLinePoints)
            area?.let(::add)
            areaSizeText?.let(::add)
        }.toList()
    }

    fun getOutlineAsLatLng(): List<LatLng> {
        // A closed outline repeats its first coordinate, so A, B, C becomes A, B, C, A. This call
        // throws if the outline is closed but empty.
        val appendFirstToClose = if (_isAreaClosed) listOf(drawOutline.first().latLng) else emptyList()
        return buildList {
            addAll(drawOutline.map { point -> point.latLng })
            addAll(appendFirstToClose)
        }
    }

    /**
     * Changes each PointF in place, so lines and areas that refer to these point objects show the
     * new screen positions without being rebuilt.
     */
    fun updatePointsByLatLng(convertToPoint: (LatLng) -> PointF) {
        drawOutline.forEach { pointGraphic ->
            pointGraphic.centerPoint.set(convertToPoint(pointGraphic.latLng))
        }
    }

    fun isFirstPoint(point: LatLngPointGraphic): Boolean {
        return point == drawOutline.firstOrNull()
    }

    fun isLastPoint(point: LatLngPointGraphic): Boolean {
        return point == drawOutline.lastOrNull()
    }

    fun isInMergeDistance(centerPoint1: PointF, centerPoint2: PointF): Boolean {
        return FieldUtils.distance(centerPoint1, centerPoint2) <= MERGE_DISTANCE_PIXELS
    }

    fun newPoint(point: PointF, latLng: LatLng): FieldDraftGraphicsUpdate {
        val updateBuilder = FieldDraftGraphicsUpdate.Builder()
        // Read before the insert so the new line runs from the previous last point to the new one;
        // the first point gets no line.
        val lastPoint = drawOutline.lastOrNull()
        val newPoint = createAndAddPoint(point = point, latLng = latLng, index = drawOutline.size)
        updateBuilder.add(newPoint)
        Timber.i("MarkField: Add point, index ${drawOutline.size}")
        if (lastPoint != null) {
            val newLineGraphics = createAndAddLine(start = lastPoint, end = newPoint)
            updateBuilder.addAll(newLineGraphics)
        }
        return updateBuilder.build()
    }

    fun addFieldFillArea(): FieldDraftGraphicsUpdate? {
        // Returns null if an area already exists, so repeated calls add only one fill.
        if (area == null) {
            val fillArea = FillAreaGraphic(points = drawOutline)
            area = fillArea
            return FieldDraftGraphicsUpdate.Builder()
                .add(fillArea)
                .build()
        }
        return null
    }

    fun clearFieldFillArea(): FieldDraftGraphicsUpdate? {
        val previousFillArea = area
        // Null when there was no area. The size text is left unchanged.
        val areaUpdate = previousFillArea?.let { previousArea ->
            FieldDraftGraphicsUpdate.Builder()
                .remove(previousArea)
                .build()
        }
        area = null
        return areaUpdate
    }

    fun containsIntersectingLines(): Boolean {
        // Every ordered pair is tested, so each pair is checked twice and each line is also tested
        // against itself.
        return lines.any { lineA ->
            lines.any { lineB ->
                FieldUtils.isIntersect(
                    lineA = lineA,
                    lineB = lineB
                )
            }
        }
    }

    fun isClosedFieldALine(): Boolean {
        // An open outline never counts as a line.
        if (!_isAreaClosed) return false

        val counterClockwiseOrientationsCount = lines.map { lineA ->
            lines.map { lineB ->
                FieldUtils.getLineOrientations(
                    lineA = lineA,
                    lineB = lineB
                ).sumOf { orientation -> abs(orientation.toDouble()) }
            }.sum()
        }.sum()
        // The sum of absolute values is zero only when every orientation returned for every pair
        // of lines is zero.
        return counterClockwiseOrientationsCount == 0.0
    }

    /**
     * Requires a non-empty outline. The closing line also gets its own split point, like any other
     * line.
     */
    fun closeAreaByConnectingFirstAndLastPoint(): FieldDraftGraphicsUpdate {
        _isAreaClosed = true

        val updateBuilder = FieldDraftGraphicsUpdate.Builder()
        val firstPoint = drawOutline.first()
        updateBuilder.addAll(createAndAddLine(start = drawOutline.last(), end = firstPoint))

        val newArea = FillAreaGraphic(drawOutline)
        area = newArea
        updateBuilder.add(newArea)

        val sizeText = FillAreaSizeTextGraphic(newArea)
        areaSizeText = sizeText
        updateBuilder.add(sizeText)

        // Don't draw the highlight anymore:
        firstPoint.drawClickHighlight = false

        return updateBuilder.build()
    }

    /**
     * Example with outline A, B, C, D, E: with merge true, A is removed, line A→B becomes E→B, and
     * the outline is B, C, D, E. With merge false, E is removed, line D→E becomes D→A, and the
     * outline is A, B, C, D.
     */
    fun closeAreaByMergeFirstAndLastPoint(merge: Boolean): FieldDraftGraphicsUpdate {
        val firstPoint = drawOutline.first()
        val lastPoint = drawOutline.last()
        if (firstPoint == lastPoint) {
            throw IllegalStateException("Can't merge point into itself.")
        }
        _isAreaClosed = true
        // Don't draw the highlight anymore:
        firstPoint.drawClickHighlight = false
        val keepPoint = if (merge) lastPoint else firstPoint
        val removedPoint = if (merge) firstPoint else lastPoint
        // The line to redirect is the only one touching the removed point, because the outline is
        // still open and no closing line exists yet.
        val lineOfRemovedPoint = lines.firstOrNull { line ->
            if (merge) {
                line.start == firstPoint
            } else {
                line.end == lastPoint
            }
        } ?: throw IllegalStateException("Can't find line victim point.")

        if (!drawOutline.remove(removedPoint)) {
            throw IllegalStateException("Can't find victim point in outline to remove.")
        }

        val updateBuilder = FieldDraftGraphicsUpdate.Builder()

        updateBuilder.remove(removedPoint)

        // The split point to remove:
        val splitPointOfRemovedLine = splitLinePoints.firstOrNull { splitPoint ->
            splitPoint.lineToSplit == lineOfRemovedPoint
        } ?: throw IllegalStateException("Can't find split line of victim point.")

        // Line to replace:
        val lineIndex = lines.indexOf(lineOfRemovedPoint)
        val splitPointIndex = splitLinePoints.indexOf(splitPointOfRemovedLine)
        if (lineIndex < 0) {
            throw IllegalStateException("Can't find index of victim line.")
        }
        if (splitPointIndex < 0) {
            throw IllegalStateException("Can't find index of victim line split point.")
        }

        // Line graphics are replaced through copies, so the update can remove the old graphic and
        // add the new one.
        val lineAdjusted = if (merge) {
            lineOfRemovedPoint.copy(start = keepPoint)
        } else {
            lineOfRemovedPoint.copy(end = keepPoint)
        }
        updateBuilder
            .add(lineAdjusted)
            .remove(lineOfRemovedPoint)
        val splitPointAdjusted = splitPointOfRemovedLine.copy(lineToSplit = lineAdjusted)
        updateBuilder
            .add(splitPointAdjusted)
            .remove(splitPointOfRemovedLine)

        // The list positions are kept, so the order of lines and split points does not change.
        lines[lineIndex] = lineAdjusted
        splitLinePoints[splitPointIndex] = splitPointAdjusted

        val newArea = FillAreaGraphic(drawOutline)
        area = newArea
        updateBuilder.add(newArea)

        val sizeText = FillAreaSizeTextGraphic(newArea)
        areaSizeText = sizeText
        updateBuilder.add(sizeText)

        return updateBuilder.build()
    }

    fun splitLine(splitPoint: SplitLinePointGraphic, latLng: LatLng): FieldDraftGraphicsUpdate? {
        // The split point is removed only if its line was found and removed first, because of the
        // && short-circuit. Otherwise nothing changes and the result is null.
        if (lines.remove(splitPoint.lineToSplit) && splitLinePoints.remove(splitPoint)) {
            val updateBuilder = FieldDraftGraphicsUpdate.Builder()
                .remove(graphic = splitPoint)
                .remove(graphic = splitPoint.lineToSplit)

            val splitLine = splitPoint.lineToSplit
            val start = splitLine.start
            val end = splitLine.end
            // The new point goes directly after the line's start point. Splitting B→C in A, B, C
            // gives A, B, N, C, and splitting the closing line C→A puts N at the end.
            val indexOfNewPoint = drawOutline.indexOf(start) + 1
            Timber.i(
                "MarkField: Split line, between ${drawOutline.indexOf(start)} - ${
                    drawOutline.indexOf(
                        end
                    )
                }, add new point at index $indexOfNewPoint"
            )
            val newPoint = createAndAddPoint(
                index = indexOfNewPoint, point = splitPoint.splitPoint, latLng = latLng
            )
            updateBuilder.add(newPoint)
            // The two new lines are appended at the end of the lines list, so that list does not
            // follow outline order. The fill area is not rebuilt here.
            updateBuilder.addAll(createAndAddLine(start = start, end = newPoint))
            updateBuilder.addAll(createAndAddLine(start = newPoint, end = end))

            return updateBuilder.build()
        }
        return null
    }

    private fun isLastOrFirstPointInMergeDistance(): Boolean {
        // False when the outline is empty or has one point, since the first and last points are
        // then the same.
        if (drawOutline.firstOrNull() == null) {
            return false
        }
        val firstPoint = drawOutline.first()
        val lastPoint = drawOutline.last()
        if (firstPoint == lastPoint) {
            return false
        }
        return isInMergeDistance(firstPoint.centerPoint, lastPoint.centerPoint)
    }

    private fun createAndAddPoint(point: PointF, latLng: LatLng, index: Int): LatLngPointGraphic {
        val newGraphic = LatLngPointGraphic(
            centerPoint = point, latLng = latLng, drawAsError = fieldHasErrors
        )
        drawOutline.add(index, newGraphic)

        // Update draw mode of the first point:
        drawOutline.first().drawClickHighlight = !isAreaClosed && canCloseArea

        return newGraphic
    }

    private fun createAndAddLine(
        start: LatLngPointGraphic, end: LatLngPointGraphic
    ): List<Graphic> {
        // Each line is created with exactly one split point, and both start in the current error
        // state.
        val newLineGraphic = LineGraphic(start, end, fieldHasErrors)
        val splitPoint = SplitLinePointGraphic(newLineGraphic, fieldHasErrors)
        lines.add(newLineGraphic)
        splitLinePoints.add(splitPoint)
        return listOf(newLineGraphic, splitPoint)
    }

    private fun copySplitPoint(splitPoint: SplitLinePointGraphic, lines: List<LineGraphic>) =
        splitPoint.copy(lines.firstOrNull { line -> line == splitPoint.lineToSplit }!!)

    private fun copyLine(line: LineGraphic, points: List<LatLngPointGraphic>): LineGraphic {
        val start = points.firstOrNull { point -> point == line.start }
        val end = points.firstOrNull { point -> point == line.end }
        return line.copy(start = start!!, end = end!!)
    }

    private fun copyPoint(point: LatLngPointGraphic): LatLngPointGraphic {
        return point.copy(
            centerPoint = PointF().apply { set(point.centerPoint) }, latLng = copyLatLng(point.latLng)
        )
    }

    private fun copyLatLng(lng: LatLng): LatLng = LatLng(lng.latitude, lng.longitude)
}
