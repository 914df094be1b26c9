package kr.fenmenix.app.model

// Extension form of VoteToggleKt.toggle, as the Kotlin callers write it.
fun VoteState.toggle(after: VoteState): VoteState = VoteToggleKt.toggle(this, after)
