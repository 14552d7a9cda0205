/*
 * Shows recent photos from PhotosViewModel in a three-column grid, with cell sizes taken from the
 * screen size, and asks for them only when a network connection is reported. onViewCreated gets
 * the view model, measures the display, creates the WallpaperSaver and the adapter, then calls
 * loadPhotos. loadPhotos observes the view model's LiveData and refills the adapter's list on each
 * emission. It reads pageViewModel, photosAdapter and networkHelper, so it must not run before
 * onViewCreated has set them.
 */
package app.gallery.adapter

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.ApplicationHolder
import app.storage.WallpaperSaver
import com.google.firebase.analytics.FirebaseAnalytics
import com.norlevel.hdislamicwallpapers.R
import com.norlevel.hdislamicwallpapers.domain.Photo
import com.norlevel.hdislamicwallpapers.widgets.CustomSwipeRefreshLayout
import kotlin.math.roundToInt

class RecentPhotosFragment : Fragment() {

    private lateinit var photosAdapter      : PhotoAdapter
    /**
     * Handed to PhotoAdapter when it is built; loadPhotos later writes through the adapter's
     * photos property, not this field.
     */
    private val photos        : MutableList<Photo> = mutableListOf()
    /**
     * Zero until onViewCreated sets both sizes from the display.
     */
    private var imageWidth               : Int = 0
    private var imageHeight              : Int = 0
    private var isOnline                 : Boolean = false
    private var networkHelper : WallpaperSaver? = null
    private lateinit var pageViewModel : PhotosViewModel

    /**
     * Connectivity is read at construction, but loadPhotos reads it again before use, so that
     * later value is the one that counts.
     */
    init {
        val connectivityManager = ApplicationHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        /**
         * The section number is stored under "section_number", the same key onViewCreated reads
         * back.
         */
        fun newInstance(sectionNumber: Int): RecentPhotosFragment {
            return RecentPhotosFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    fun loadPhotos() {
        val connectivityManager = ApplicationHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting
        if (isOnline) {
            // Each emission clears the adapter's list, fills it with the new items, reapplies the
            // cell size and calls notifyDataSetChanged to redraw every cell.
            pageViewModel.loadPopularPhotos().observe(this, Observer<List<Photo>> { item ->

                // Update UI
                val loadedPhotos = photosAdapter.photos
                loadedPhotos.clear()
                loadedPhotos.addAll(item)
                photosAdapter.setImageHeight(imageHeight)
                photosAdapter.setImageWidth(imageWidth)
                photosAdapter.notifyDataSetChanged()

                view?.findViewById<ProgressBar>(R.id.loaderPhotoHome)!!.visibility = View.GONE

            })
        } else {
            view?.findViewById<ProgressBar>(R.id.loaderPhotoHome)!!.visibility = View.GONE
            // networkHelper is only set in onViewCreated, so this offline branch relies on that
            // call order.
            networkHelper!!.showNetworkError()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recent, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        pageViewModel = ViewModelProviders.of(this).get(PhotosViewModel::class.java)
         arguments?.let {
             it.getInt("section_number")
         }

         pageViewModel.release()

         val activity = this.activity!!

         val displayMetrics = Point()
         activity.windowManager.defaultDisplay.getSize(displayMetrics)
         // For a 1080x1920 display, width is 1080 / 3 = 360 and height is 1920 / 3.3 ≈ 581.8,
         // rounded to 582.
         imageWidth = displayMetrics.x / 3
         imageHeight = (displayMetrics.y / 3.3).roundToInt()

         // Obtain the FirebaseAnalytics instance.
         FirebaseAnalytics.getInstance(activity.applicationContext)

    
        networkHelper = WallpaperSaver(context)


        // The adapter starts with zero sizes; the measured sizes are only passed in when the first
        // data arrives.
        photosAdapter = PhotoAdapter(photos, 0, 0)
        // Set the adapter
        view.findViewById<RecyclerView>(R.id.photosHomeFragmentRecyclerView).apply {
            adapter = photosAdapter
            layoutManager = GridLayoutManager(activity.applicationContext, 3)
        }

        loadPhotos()

        // The fragment itself is handed to RefreshListener, which is not defined in this file.
        view.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRecycleRecentPhotos).setOnRefreshListener(RefreshListener(this))


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
