/*
 * Runs a repeating nudge animation on two images found under a given view. A main-thread handler
 * posts a runnable that moves a1 10 px left and a2 10 px right over 200 ms, moves each back over
 * 200 ms, then reposts itself one second after it started. Because the state lives in a
 * process-wide object, startAnimation does nothing until stopAnimation removes the handler's
 * callbacks and clears the flag.
 */
package com.fast.nsta.ui.screens.home

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fast.nsta.R

// Helper object to handle home screen animations
object HomeScreenAnimationHelper {
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var isStarted = false

    fun startAnimation(view: View) {
        // A second call while running would otherwise create another handler and a second loop,
        // which stopAnimation could no longer reach.
        if (isStarted) return
        isStarted = true

        val a1 = view.findViewById<ImageView>(R.id.a1)
        val a2 = view.findViewById<ImageView>(R.id.a2)

        handler = Handler(Looper.getMainLooper())
        runnable = object : Runnable {
            override fun run() {
                // a1 right-to-left and back
                a1?.animate()?.translationXBy(-10f)?.setDuration(200)?.withEndAction {
                    a1.animate().translationXBy(10f).setDuration(200)
                }

                // a2 left-to-right and back
                a2?.animate()?.translationXBy(10f)?.setDuration(200)?.withEndAction {
                    a2.animate().translationXBy(-10f).setDuration(200)
                }

                handler?.postDelayed(this, 1000) // repeat every second
            }
        }
        handler?.post(runnable!!)
    }

    fun stopAnimation() {
        // Passing null drops every pending post, which ends the self-reposting loop; a move that
        // has already started still completes and returns.
        handler?.removeCallbacksAndMessages(null)
        runnable = null
        isStarted = false
    }
}
