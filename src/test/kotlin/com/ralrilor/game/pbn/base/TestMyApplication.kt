package com.ralrilor.game.pbn.base

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.HandlerPoster
import org.robolectric.TestLifecycleApplication

/**
 * The application under Robolectric (it takes MyApplication's place by its name). Between tests Robolectric
 * empties the main looper, which can drop the message of EventBus's main-thread poster while the poster still
 * counts it as sent; it then never sends another, and every event posted from a background thread to a MAIN
 * subscriber is lost for the rest of the JVM. Before each test the poster drops what an earlier test left
 * queued, as the looper dropped its message, and sends again; and the subscribers earlier tests left are dropped.
 */
class TestMyApplication : MyApplication(), TestLifecycleApplication {

    override fun beforeTest(method: Method) {
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        val queue = HandlerPoster::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(poster)
        val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
        while (poll.invoke(queue) != null) Unit
        HandlerPoster::class.java.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        // the activities and fragments of earlier tests that were never destroyed stop hearing this test's events
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(EventBus.getDefault()) as Map<*, *>
        subscribers.keys.toList().forEach { EventBus.getDefault().unregister(it) }
    }

    override fun prepareTest(test: Any) = Unit

    /**
     * Destroys the activities the test left running, as their controllers' destroy() would. Work they started still
     * ends on other threads and posts to the main looper, which the next test's set-up idles before its ActivityThread
     * exists; their posted image loads then find them destroyed, and the data that lands finds no observer.
     */
    override fun afterTest(method: Method) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        (Stage.values().toList() - Stage.PRE_ON_CREATE - Stage.DESTROYED).flatMap { monitor.getActivitiesInStage(it) }
            .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
    }
}
