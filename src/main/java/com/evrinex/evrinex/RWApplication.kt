/*
 * Sets up the process once in onCreate (static context, Firebase, Koin) and then receives every
 * activity's lifecycle callbacks. A started-activity counter starts a five-minute CountDownTimer
 * when the app becomes visible and cancels it when the last activity stops. If five minutes pass
 * while visible, the timer logs an event through TimeAnalytics and marks the session expired, so
 * it never starts again in this process. Resume and pause callbacks keep a static foreground flag
 * for the companion.
 */
package com.evrinex.evrinex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer

import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner

import app.di.AppModule
import app.torvefen.FirstResumeObserver

import com.evrinex.core.analytics.interactor.TimeAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.di.koinDomainModule
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.di.module.BaseUrlBridge
import com.evrinex.data.di.module.koinDataModule
import com.google.firebase.FirebaseApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class RWApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; Main runs the logging
     * coroutine on the main thread.
     */
    private val appJob = SupervisorJob()
    private val appScope = CoroutineScope(appJob + Dispatchers.Main)

    /**
     * Resolved lazily because Koin is only started in onCreate; by then the timer can first fire.
     */
    private val timeAnalytics: TimeAnalytics by lazy { getKoin().get<TimeAnalytics>() }
    fun getBaseUrlBridge(): BaseUrlBridge = getKoin().get<BaseUrlBridge>()

    private var startedActivityCount = 0
    /**
     * Rotation example: the stop sets this true and the count goes 1→0 without a cancel, then the
     * recreated activity's start goes 0→1 without a restart, so the timer keeps running.
     */
    private var isChangingConfig = false
    private var sessionExpired = false

    /**
     * 5 * 60 * 1000 = 300000 ms; the per-second ticks are ignored.
     */
    private val inactivityTimer = object : CountDownTimer(5 * 60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            appScope.launch {
                timeAnalytics.logFiveMinEvent(
                    bundleOf(
                        InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionParamValue.MOBILE.toAnalyticsParamValue()
                    )
                )
            }
            sessionExpired = true
            cancel()
        }
    }

    companion object {
        /**
         * Assigned in onCreate; calling getAppContext earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appContext: Context

        fun getAppContext(): Context = appContext

        var isSessionActive = false

        /**
         * Between activities this is briefly false, since the old one pauses before the new one
         * resumes.
         */
        var isResumed = false
            private set

        fun isAppInForeground(): Boolean = isResumed

        fun isAppClosed(): Boolean = !isResumed

        /** Set by the access (sign-in) screen; deep links then keep HomeScreen under their target. */
        var isConfirmScreenOpen = false
            private set

        fun setAccessScreenShown(shown: Boolean) {
            isConfirmScreenOpen = shown
        }

    }

    override fun onCreate() {
        super.onCreate()
        appContext = this

        registerActivityLifecycleCallbacks(this)

        // The default FirebaseApp from the google-services values in resources, as the library's
        // FirebaseInitProvider makes it (it returns that one when the provider has run).
        FirebaseApp.initializeApp(this)

        startKoin {
            androidContext(this@RWApplication)
            modules(
                listOf(
                    koinDomainModule,
                    koinDataModule,
                    AppModule.module
                )
            )
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(FirstResumeObserver())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Only the 0→1 transition starts the timer, and start() always counts from the full five
        // minutes.
        if (++startedActivityCount == 1 && !isChangingConfig && !sessionExpired) {
            inactivityTimer.start()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        isResumed = true
    }

    override fun onActivityPaused(activity: Activity) {
        isResumed = false
    }

    override fun onActivityStopped(activity: Activity) {
        isChangingConfig = activity.isChangingConfigurations
        // Cancelling resets the timer, so returning later begins a fresh five-minute count.
        if (--startedActivityCount == 0 && !isChangingConfig) {
            inactivityTimer.cancel()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
