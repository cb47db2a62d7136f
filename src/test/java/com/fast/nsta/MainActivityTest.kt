/*
 * Robolectric tests for the home screen, backed by one shared MockWebServer. launch queues
 * responses, registers Picasso's provider and starts the activity. idle then pumps the main looper
 * between short real sleeps so network and image work can finish. rows renders each visible row as
 * "title: description", marking rows showing the default drawable.
 */
package com.fast.nsta

import android.view.ViewGroup
import android.widget.*
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fast.nsta.ui.screens.home.HomeViewModel
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.util.concurrent.TimeUnit.*
import okhttp3.mockwebserver.*
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

fun idle(steps: Int = 100) = repeat(steps) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, MILLISECONDS) }

/**
 * The property is set on first access, and launch's enqueue makes that access before the
 * activity's client reads the URL.
 */
val server by lazy { MockWebServer().apply { System.setProperty("api.url", "${url("/")}") } }

fun launch(vararg answers: MockResponse) = answers.forEach { server.enqueue(it) }.let {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    // setup drives the activity to resumed, and idle lets the fetch and row binding complete.
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
}

fun MainActivity.rows() = findViewById<RecyclerView>(R.id.items).run {
    List(childCount) { getChildAt(it) }.map { row ->
        val icon = shadowOf(row.findViewById<ImageView>(R.id.iconImageView).drawable).createdFromResId
        listOf(R.id.titleTextView, R.id.descTextView).joinToString(": ") { row.findViewById<TextView>(it).text } +
            if (icon == R.drawable.icona) " (default icon)" else ""
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsMainItemsAndKeepsThemOnErrors() {
        // Serves the stub settings file with its icon URL swapped for the given value.
        fun settings(icon: Any) = MockResponse().setBody(File("stubs/api/settings").readText().replace("http://127.0.0.1:8080/icon.png", "$icon"))
        val icon = MockResponse().setBody(Buffer().write(File("stubs/icon.png").readBytes()))
        val controller = launch(settings(server.url("/icon.png")), icon)
        val rows = listOf("First item: Icon from the server", "Second item: No icon given (default icon)")
        assertEquals(rows, controller.get().rows())
        controller.get().findViewById<RecyclerView>(R.id.items).getChildAt(1).performClick()
        assertEquals("Second item", ShadowToast.getTextOfLatestToast())
        server.enqueue(MockResponse().setResponseCode(500))
        // The recreated activity fetches again and gets a 500, but the earlier rows must remain
        // and the loader must be hidden.
        controller.recreate()
        idle()
        assertEquals("Error fetching settings: 500", ShadowToast.getTextOfLatestToast())
        assertEquals(rows, controller.get().rows())
        assertFalse(controller.get().findViewById<ProgressBar>(R.id.loading).isShown)
        // A row still loading an icon shows the default one once its item has none.
        listOf(settings(server.url("/x")), icon.setBodyDelay(3, SECONDS), settings("")).forEach(server::enqueue)
        // The first refresh points the icon at a slow path, and the second drops the icon while
        // that load is still delayed.
        repeat(2) { ViewModelProvider(controller.get())[HomeViewModel::class.java].refresh(); idle() }
        assertEquals("First item: Icon from the server (default icon)", controller.get().rows()[0])
    }

    @Test
    fun movesTheImagesWhileShownOnly() {
        val controller = launch(MockResponse()).pause().resume() // restarts a loop left by earlier tests
        ShadowChoreographer.setPaused(true) // a frame an idle step
        val (a1, a2) = listOf(R.id.a1, R.id.a2).map { controller.get().findViewById<ImageView>(it) }
        val shown = List(100) { idle(1); a1.translationX to a2.translationX }
        // The offsets must reach both extremes, stay in range, and always move opposite each
        // other.
        assertTrue((-10f to 10f) in shown && shown.all { (x, y) -> x in -10f..0f && y == -x })
        controller.pause()
        // The first 25 frames after pausing are ignored while motion settles, and every later
        // frame must be at zero.
        assertTrue(List(75) { idle(1); a1.translationX }.drop(25).all { it == 0f })
    }

    @Test
    fun showsTheNotificationsIcon() {
        val view = launch(MockResponse()).get().findViewById<ViewGroup>(R.id.notifications)
        val icon = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true).single { ContentDescription in it.config }
        assertEquals(listOf("Notifications"), icon.config[ContentDescription])
        // The icon is 40 dp wide, converted to pixels by the screen density.
        assertEquals(40 * view.resources.displayMetrics.density, icon.size.width.toFloat())
    }
}

// The app's start (README).
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Prints the rows that the started app shows.
     */
    @Test
    fun start() = launch().get().rows().forEach(::println)
}
