package com.ralrilor.game.pbn.base

import android.app.Activity
import android.app.Application
import android.content.Context
import app.sync.ActivityTracker
import app.sync.ApiRequest
import app.sync.BoxStoreHolder
import app.sync.ModelSchema
import app.sync.ResultCallAdapterFactory
import app.sync.TokenInterceptor
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.ralrilor.game.pbn.base.lifecycle.ApplicationObserver
import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper
import com.ralrilor.game.pbn.service.WorkService
import com.google.firebase.FirebaseApp
import java.lang.ref.WeakReference

/** The program's Application: holds the app context and the current activity, and starts the singletons. */
open class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        FirebaseApp.initializeApp(this)
        com.blankj.utilcode.util.Utils.init(this)
        BoxStoreHolder.init(ModelSchema.buildModel().androidContext(this))
        // The game server's base URL: -Dpbn.api.base (the stand-in's address in tests and the start).
        ApiRequest.configure {
            defaultBaseUrl = System.getProperty("pbn.api.base", "https://api.game.example/")
            callAdapterFactories.add(ResultCallAdapterFactory())
            interceptors.add(TokenInterceptor())
        }
        // library manifests are not merged here, so androidx.startup does not run this initializer by itself
        AppInitializer.getInstance(this).initializeComponent(ProcessLifecycleInitializer::class.java)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        // The keep-alive service that NotificationScheduler.startKeepAliveService starts and binds.
        KeepWorkHelper.getInstance().init(WorkService::class.java)
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    companion object {
        @JvmStatic
        var context: Context? = null
            private set

        /** Whether the app's start-up work has finished. */
        @JvmStatic
        var isReady = false

        private var currentActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun getAppContext(): Context = context!!

        @JvmStatic
        fun setActivity(activity: Activity?) {
            currentActivity = activity?.let { WeakReference(it) }
        }
    }
}
