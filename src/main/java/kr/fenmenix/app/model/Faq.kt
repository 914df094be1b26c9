/*
 * Immutable value holding one question and its answer under a numeric id.
 */
package kr.fenmenix.app.model

data class Faq(
    val id: Int,
    val question: String,
    val answer: String
)
