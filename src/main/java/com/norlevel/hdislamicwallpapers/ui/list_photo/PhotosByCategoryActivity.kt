/*
 * Shows the photos of one category in a three-column grid, taking the category from the
 * "categoryID" and "categoryName" extras of the starting intent. onCreate sizes the grid cells
 * from the screen, sets up the action bar and the adapter, then calls loadPhotos. loadPhotos
 * checks the network and, when online, asks PhotosViewModel for the category's photos and observes
 * the LiveData it returns. Each new list replaces the adapter's contents and hides the loader;
 * when offline, the loader is hidden and a network error is shown instead. Pulling to refresh runs
 * loadPhotos again.
 */
package com.norlevel.hdislamicwallpapers.ui.list_photo

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppIds
import app.gallery.adapter.PhotoAdapter
import app.gallery.adapter.PhotosViewModel
import app.storage.ApplicationHolder
import app.storage.WallpaperSaver
import com.google.firebase.analytics.FirebaseAnalytics
import com.norlevel.hdislamicwallpapers.R
import com.norlevel.hdislamicwallpapers.domain.Photo
import com.norlevel.hdislamicwallpapers.widgets.CustomSwipeRefreshLayout
import kotlin.math.roundToInt

class PhotosByCategoryActivity : AppCompatActivity() {

    private var itemWidth = 0
    private var itemHeight = 0
    private val photos: MutableList<Photo> = mutableListOf()

    private lateinit var photosAdapter: PhotoAdapter
    private lateinit var categoryId: String
    private lateinit var categoryName: String
    private var isConnected = false
    private lateinit var connectionHandler:WallpaperSaver
    private val photosViewModel: PhotosViewModel by viewModels()

    init {
        val connectivityManager =
            ApplicationHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Cell width is a third of the screen width, and cell height is the screen height divided by
     * 3.3; on a 1080 by 2340 screen that gives 360 wide and 2340 / 3.3 = 709.09 high, rounded to
     * 709.
     */
    private fun calculateItemSize(context: Context) {
        // Obtenir la taille de l'écran pour calculer la taille des éléments
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)

        // Calculer la largeur et la hauteur des éléments de la grille (3 colonnes)
        itemWidth = screenSize.x / 3 // Pour 3 colonnes
        itemHeight =
            (screenSize.y / 3.3).roundToInt() // Ajuste la hauteur selon la proportion désirée
    }

    /**
     * The connection state is read again on each call, so a refresh made after the network comes
     * back can succeed.
     */
    private fun loadPhotos() {
        val connectivityManager =
            ApplicationHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting

        if (isConnected) {
            photosViewModel.loadPhotosByTags(categoryId).observe(this) { newPhotos ->
                photosAdapter.photos.clear()
                photosAdapter.photos.addAll(newPhotos)
                // The adapter was built with zero sizes, so the sizes computed in onCreate are
                // handed to it here with each new list.
                photosAdapter.imageHeight = itemHeight
                photosAdapter.imageWidth = itemWidth
                photosAdapter.notifyDataSetChanged()
                val loader = findViewById<ProgressBar>(AppIds.loaderPhotoByCategories)
                loader.visibility = View.GONE
            }
        } else {

            val loader = findViewById<ProgressBar>(AppIds.loaderPhotoByCategories)
            loader.visibility = View.GONE

            // Afficher un message d'erreur si aucune connexion Internet n'est disponible
            connectionHandler.showNetworkError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)

        connectionHandler = WallpaperSaver(applicationContext)

        // This must run before loadPhotos, and so must the setup of the lateinit fields
        // categoryId, photosAdapter and connectionHandler, because loadPhotos reads the sizes and
        // uses all three fields.
        calculateItemSize(this)

        // Both extras are required; if either is missing, !! throws and the activity fails to
        // start.
        categoryId = intent.getStringExtra("categoryID")!!
        categoryName = intent.getStringExtra("categoryName")!!
        supportActionBar!!.title = categoryName
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(
                this.resources
                    .getColor(R.color.colorPrimaryDark)
            )
        )
        FirebaseAnalytics.getInstance(applicationContext)

        photosAdapter = PhotoAdapter(photos, 0, 0)
        val recyclerView = findViewById<RecyclerView>(AppIds.photosRecyclerView)
        recyclerView.adapter = photosAdapter
        recyclerView.layoutManager = GridLayoutManager(this, 3)

        loadPhotos()

        val swipeRefreshLayout =
            findViewById<CustomSwipeRefreshLayout>(AppIds.swipeRecycleCategoriesPhotos)

        swipeRefreshLayout.setOnRefreshListener {
            loadPhotos()

            // Stoppe l'animation
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The up arrow in the action bar acts as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
