package kr.fenmenix.app.ui.createpost

import app.gridframe.b_2
import app.gridframe.c_2

/**
 * State and context are var, so reassigning either changes equals and hashCode.
 */
data class Layer(
    val layerIndex: Int,
    var state: c_2 = c_2(),
    var context: b_2 = b_2()
)
