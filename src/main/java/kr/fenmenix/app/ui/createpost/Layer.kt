/*
 * Holds one layer's index together with its mutable state and properties, each defaulting to a new
 * instance.
 */
package kr.fenmenix.app.ui.createpost

import app.gridframe.LayerProperties
import app.gridframe.LayerState

data class Layer(
    val layerIndex: Int,
    var state: LayerState = LayerState(),
    var context: LayerProperties = LayerProperties()
)
