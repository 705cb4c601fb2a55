/*
 * Plays the bundled splash video once with no playback controls, then starts MainActivity and
 * finishes itself, so Back from the main screen does not return to the splash.
 */
package com.belsavia.xtvultra

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val videoView = findViewById<VideoView>(R.id.videoView)

        // Prepare path to video resource
        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.splash_video}")
        videoView.setVideoURI(videoUri)

        // Null leaves the video without on-screen controls, so it cannot be paused or skipped.
        videoView.setMediaController(null)

        // Start video when prepared
        videoView.setOnPreparedListener {
            // Looping must stay off, otherwise playback never completes and navigation never
            // happens.
            it.isLooping = false
            it.start()
        }

        // Navigate to main activity when video completes
        videoView.setOnCompletionListener {
            navigateToMainActivity()
        }
    }

    private fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }
}
