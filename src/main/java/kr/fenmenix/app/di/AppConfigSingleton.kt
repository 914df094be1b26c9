package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import l.c.b.m.a_2

internal object AppConfigSingleton : ((a_2, l.c.b.j.a_2) -> SchedulerProvider) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): SchedulerProvider {
        // No scope lookups here, so AppSchedulers depends on no other binding.
        return AppSchedulers()
    }
}
