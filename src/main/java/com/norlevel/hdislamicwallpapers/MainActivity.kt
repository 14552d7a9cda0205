/*
 * Builds the launcher screen. It inflates activity_main, sets a TabsAdapter on the ViewPager, and
 * then binds the TabLayout to that pager. TabLayout fills its tabs from the adapter's pages, so
 * the adapter has to be set before setupWithViewPager is called.
 */
package com.norlevel.hdislamicwallpapers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.gallery.tabs.TabsAdapter
import com.google.android.material.tabs.TabLayout

/**
 * The launcher: the recent photos and the categories, one tab each.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = TabsAdapter(this, supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
    }
}
