/*
 * Holds a single integer amount as an immutable data value.
 */
package kr.fenmenix.app.model

data class Point(
  val amount: Int
)
