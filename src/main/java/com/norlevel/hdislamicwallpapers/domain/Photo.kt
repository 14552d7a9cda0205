/*
 * Holds a photo's id, URL and title as an immutable value.
 */
package com.norlevel.hdislamicwallpapers.domain

data class Photo(val id: String, val url: String, val title: String)
