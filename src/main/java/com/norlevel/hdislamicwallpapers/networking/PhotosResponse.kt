/*
 * Nests three data classes in the shape of a Flickr list answer, down to each photo's id, secret,
 * server, farm and title.
 */
package com.norlevel.hdislamicwallpapers.networking

/**
 * Flickr's answer to a photo list call: photos.photo[] holds the photos of the page.
 */
data class PhotosResponse(val photos: PhotoPage)

data class PhotoPage(val photo: List<FlickrPhoto>)

data class FlickrPhoto(val id: String, val secret: String, val server: String, val farm: Int, val title: String)
