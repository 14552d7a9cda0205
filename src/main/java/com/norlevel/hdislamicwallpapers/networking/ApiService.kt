/*
 * Declares the Flickr photo list calls as Retrofit suspend functions returning PhotosResponse.
 * Each path is only a fixed query string naming the method and key, and the search call appends
 * the tags as a query parameter.
 */
package com.norlevel.hdislamicwallpapers.networking

import retrofit2.http.GET
import retrofit2.http.Query

private const val API_KEY = "YOUR_FLICKR_API_KEY"

/**
 * The Flickr REST calls, relative to the base URL that ClientFactory gives Retrofit.
 */
interface ApiService {

    @GET("?method=flickr.interestingness.getList&api_key=$API_KEY&format=json&nojsoncallback=1")
    suspend fun fetchImages(): PhotosResponse

    @GET("?method=flickr.photos.search&api_key=$API_KEY&format=json&nojsoncallback=1")
    suspend fun fetchImagesByTags(@Query("tags") tags: String): PhotosResponse
}
