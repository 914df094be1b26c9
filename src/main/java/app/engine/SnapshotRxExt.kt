package app.engine

import app.gridframe.GridFrameService

// Extension form of SnapshotRxKt.rxSnapshot, as the Kotlin callers write it.
fun GridFrameService.rxSnapshot() = SnapshotRxKt.rxSnapshot(this)
