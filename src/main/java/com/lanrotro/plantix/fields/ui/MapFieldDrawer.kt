package com.lanrotro.plantix.fields.ui

import android.graphics.Point
import android.graphics.PointF
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fields.utils.FieldUtils
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter

/**
 * Draws a field on the map: each map click adds a corner, a click on the first corner (or dragging
 * the last corner onto the first) closes the outline, a click on a line's midpoint splits the line,
 * and corners can be dragged. The draft lives on the overlay in screen points and follows the
 * camera; every change can be undone.
 */
class MapFieldDrawer(
    private val mapGraphicOverlay: MapGraphicOverlay,
    private val googleMap: GoogleMap,
    private val areaUnit: AreaUnit,
) : GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener {

    enum class ErrorType {
        CROSSING_BOARDERS,
    }

    private var draft = MapFieldDraft()
    private val history = ArrayDeque<MapFieldDraft>()
    private var onFieldMarkingChanged: () -> Unit = {}
    private var onMapClicked: () -> Boolean = { false }

    /** Input (map clicks, corner drags) is taken only while this is on. */
    var isEditEnabled: Boolean = false
        set(value) {
            field = value
            mapGraphicOverlay.isEnabled = value
        }

    /** Whether there is a change to undo. */
    val hasChanges: Boolean get() = history.isNotEmpty()

    init {
        mapGraphicOverlay.onGraphicClicked = ::onGraphicClicked
        mapGraphicOverlay.onGraphicMoveStart = { history.addLast(draft.snapshot()) }
        mapGraphicOverlay.onGraphicMove = ::updatePointsOnGraphicMoved
        mapGraphicOverlay.onGraphicSnapped = ::updatePointsOnGraphicMoved
        mapGraphicOverlay.snapGraphicOnMoveIfNeeded = ::showCloseFieldHighlightOnMoveIfNeeded
        mapGraphicOverlay.onGraphicMoveStop = ::onGraphicMoveStop
    }

    fun setOnFieldMarkingChanged(listener: () -> Unit) {
        onFieldMarkingChanged = listener
    }

    /** The listener may consume a map click (return true), so no corner is added for it. */
    fun setOnMapClicked(listener: () -> Boolean) {
        onMapClicked = listener
    }

    override fun onMapClick(latLng: LatLng) {
        if (!isEditEnabled || onMapClicked() || draft.isAreaClosed) return
        history.addLast(draft.snapshot())
        apply(draft.newPoint(toScreenPoint(latLng), latLng))
        onChanged()
    }

    override fun onCameraMove() {
        draft.updatePointsByLatLng(::toScreenPoint)
        mapGraphicOverlay.renderGraphics()
    }

    fun onGraphicClicked(graphic: Graphic) {
        if (!isEditEnabled) return
        when {
            graphic is LatLngPointGraphic && draft.isFirstPoint(graphic) && draft.canCloseArea && !draft.isAreaClosed -> {
                history.addLast(draft.snapshot())
                apply(draft.closeAreaByConnectingFirstAndLastPoint())
                onChanged()
            }
            graphic is SplitLinePointGraphic -> {
                val snapshot = draft.snapshot()
                val update = draft.splitLine(graphic, toLatLng(graphic.splitPoint)) ?: return
                history.addLast(snapshot)
                apply(update)
                onChanged()
            }
        }
    }

    /**
     * While the first or last corner of an open outline is dragged near the other end, it snaps
     * onto it and that corner is highlighted; otherwise the touch point is kept.
     */
    fun showCloseFieldHighlightOnMoveIfNeeded(graphic: Graphic, touchPoint: PointF): PointF {
        val target = closingPartnerOf(graphic)
        val snap = target != null && draft.isInMergeDistance(touchPoint, target.centerPoint)
        target?.drawClickHighlight = snap
        return PointF().apply { set(if (snap) target!!.centerPoint else touchPoint) }
    }

    fun updatePointsOnGraphicMoved(graphic: Graphic) {
        if (graphic is LatLngPointGraphic) {
            graphic.latLng = toLatLng(graphic.centerPoint)
            updateAreaText()
        }
    }

    fun onGraphicMoveStop(graphic: Graphic) {
        val target = closingPartnerOf(graphic)
        if (graphic is LatLngPointGraphic && target != null && draft.canMergeFirstOrLastPoint) {
            apply(draft.closeAreaByMergeFirstAndLastPoint(merge = draft.isLastPoint(graphic)))
        }
        onChanged()
    }

    fun undoLastChange() {
        val previous = history.removeLastOrNull() ?: return
        showDraft(previous)
        onChanged()
    }

    fun clear() {
        history.clear()
        showDraft(MapFieldDraft())
        onFieldMarkingChanged()
    }

    /**
     * Shows the given outline as a closed field. With updateOriginalField it becomes the state that
     * undo goes back to; otherwise the import itself can be undone.
     */
    fun importField(outline: List<LatLng>, updateOriginalField: Boolean) {
        if (updateOriginalField) history.clear() else history.addLast(draft.snapshot())
        val imported = MapFieldDraft()
        // A closed outline repeats its first corner at the end.
        val corners = if (outline.size > 1 && outline.first() == outline.last()) outline.dropLast(1) else outline
        corners.forEach { imported.newPoint(toScreenPoint(it), it) }
        if (imported.canCloseArea) imported.closeAreaByConnectingFirstAndLastPoint()
        showDraft(imported)
    }

    fun getLatLngOutline(): List<LatLng> = draft.getOutlineAsLatLng()

    fun getMarkingError(): ErrorType? = if (draft.containsIntersectingLines()) ErrorType.CROSSING_BOARDERS else null

    fun isFieldAreaClosed(): Boolean = draft.isAreaClosed

    fun isDraftEmpty(): Boolean = draft.firstPoint == null

    private fun closingPartnerOf(graphic: Graphic): LatLngPointGraphic? = when {
        graphic !is LatLngPointGraphic || draft.isAreaClosed || draft.firstPoint == draft.lastPoint -> null
        draft.isLastPoint(graphic) -> draft.firstPoint
        draft.isFirstPoint(graphic) -> draft.lastPoint
        else -> null
    }

    private fun showDraft(newDraft: MapFieldDraft) {
        draft = newDraft
        draft.updatePointsByLatLng(::toScreenPoint)
        mapGraphicOverlay.clearGraphics()
        mapGraphicOverlay.addAll(draft.getAllGraphics())
        updateAreaText()
    }

    private fun apply(update: FieldDraftGraphicsUpdate?) {
        update ?: return
        mapGraphicOverlay.removeAll(update.removeGraphics)
        mapGraphicOverlay.addAll(update.addGraphics)
        updateAreaText()
    }

    private fun onChanged() {
        draft.fieldHasErrors = getMarkingError() != null
        mapGraphicOverlay.renderGraphics()
        onFieldMarkingChanged()
    }

    private fun updateAreaText() {
        draft.areaSizeText?.text = if (draft.isAreaClosed) {
            val hectare = FieldUtils.getHectareSize(draft.getOutlineAsLatLng())
            UnitNumberFormatter.format(AreaUnit.Hectare.to(areaUnit, hectare), areaUnit, mapGraphicOverlay.resources, true)
        } else null
        mapGraphicOverlay.renderGraphics()
    }

    private fun toScreenPoint(latLng: LatLng): PointF =
        googleMap.projection.toScreenLocation(latLng).let { PointF(it.x.toFloat(), it.y.toFloat()) }

    private fun toLatLng(point: PointF): LatLng =
        googleMap.projection.fromScreenLocation(Point(point.x.toInt(), point.y.toInt()))
}
