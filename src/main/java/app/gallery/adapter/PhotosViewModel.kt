package app.gallery.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.storage.ApplicationHolder
import app.storage.WallpaperSaver
import com.norlevel.hdislamicwallpapers.domain.Photo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PhotosViewModel : ViewModel() {
    private val _photos = MutableLiveData<List<Photo>>()
    val photos: LiveData<List<Photo>> = _photos
    // A failed fetch (no answer, a timeout, an HTTP error) shows the network error.
    private val fetchFailed = CoroutineExceptionHandler { _, _ ->
        WallpaperSaver(ApplicationHolder.application).showNetworkError()
    }
    // The "flickr.photos" setting, else Flickr's own host for the photo's farm.
    private fun photoHost(farm: Int) = System.getProperty("flickr.photos") ?: "https://farm$farm.staticflickr.com"



    /**
     * This returns right away. The list arrives later through the same photos LiveData.
     */
    fun loadPopularPhotos(): LiveData<List<Photo>> {

        viewModelScope.launch(fetchFailed) {
            val response = ApiClient.INSTANCE.getClient().fetchImages()

            val photoList = response.photos.photo.map {
                Photo(
                    it.id,
                    "${photoHost(it.farm)}/${it.server}/${it.id}_${it.secret}",
                    it.title
                )
            }

            // Met à jour les photos dans LiveData
            _photos.value = photoList
        }
        return photos
    }

    fun loadPhotosByTags(nameCategory: String): LiveData<List<Photo>> {
        // This writes the same _photos as loadPopularPhotos, so the last fetch to finish replaces
        // the list.
        viewModelScope.launch(fetchFailed) {
            val response = ApiClient.INSTANCE.getClient().fetchImagesByTags(nameCategory)

            val photoList = response.photos.photo.map {
                Photo(
                    it.id,
                    "${photoHost(it.farm)}/${it.server}/${it.id}_${it.secret}",
                    it.title
                )
            }

            // Met à jour les photos dans LiveData
            _photos.value = photoList
        }
        return photos
    }

    fun release() {

    }

}
