/*
 * Application.onCreate runs once per process, before any activity. It stores this application in
 * ApplicationHolder and sets Picasso's global instance, which Picasso lets be set only once.
 */
package com.norlevel.hdislamicwallpapers

import android.app.Application
import app.storage.ApplicationHolder
import com.squareup.picasso.Picasso

open class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The screens read the application while they are built.
        ApplicationHolder.application = this
        Picasso.setSingletonInstance(Picasso.Builder(this).build())
    }
}
