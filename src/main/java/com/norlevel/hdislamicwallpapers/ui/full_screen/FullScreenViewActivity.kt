/*
 * Shows one wallpaper full screen and lets the user set it as the wallpaper or save it. onCreate
 * binds the views and reads the photo URL, title, density suffix and screen size from the intent
 * and display through setupViews. Each onResume then asks for storage permission if needed and
 * calls loadImage, which has Picasso fetch the URL plus suffix, resized to the screen. A tap on
 * either action takes the bitmap now shown, logs an analytics event, passes the bitmap to
 * WallpaperSaver and then calls showInterstitialAd. onResume relies on the lateinit fields that
 * onCreate has already set.
 */
package com.norlevel.hdislamicwallpapers.ui.full_screen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.norlevel.hdislamicwallpapers.R

import f.c.b.b.a.b
import f.c.b.b.a.d_2
import f.c.b.b.a.h_2
import app.storage.ApplicationHolder
import app.storage.WallpaperSaver
import com.squareup.picasso.Picasso

class FullScreenViewActivity : Activity(), View.OnClickListener{
	private var fullScreenImage: ImageView? = null
	private var setWallpaperLayout: LinearLayout? = null
	private var downloadWallpaperLayout: LinearLayout? = null
	private var wallpaperActions: WallpaperSaver? = null
	/**
	 * Set from an intent extra in setupViews and read by loadImage, so it must be assigned before
	 * the first onResume.
	 */
	private lateinit var selectedPhotoUrl: String
	private lateinit var selectedPhotoTitle: String
	private var progressBar: ProgressBar? = null

	private var analyticsBundle: Bundle? = null
	private var firebaseAnalytics: FirebaseAnalytics? = null
	private lateinit var imageType: String
	/**
	 * Zero until setupViews fills them in pixels; loadImage uses them as Picasso's resize target.
	 */
	private var screenWidth = 0
	private var screenHeight = 0
	/**
	 * onResume runs again once the permission dialog closes, so without this flag a denial would
	 * re-prompt on every resume.
	 */
	private var storagePermissionAsked = false


	private lateinit var interstitialAd: h_2
	/**
	 * Computed when the activity is constructed; loadImage overwrites it before using it.
	 */
	private var isConnected: Boolean = (ApplicationHolder.application
			.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
			.activeNetworkInfo?.isConnectedOrConnecting == true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN)

		setContentView(R.layout.activity_fullscreen)

		fullScreenImage = findViewById<View>(R.id.imgFullscreen) as ImageView
		setWallpaperLayout = findViewById<View>(R.id.llSetWallpaper) as LinearLayout
		downloadWallpaperLayout = findViewById<View>(R.id.llDownloadWallpaper) as LinearLayout
		progressBar = findViewById<View>(R.id.pbLoader) as ProgressBar
		firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

		wallpaperActions = WallpaperSaver(applicationContext)

		setupViews()

		//interstitial Ad
		interstitialAd = h_2(this)
		interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID")
		loadInterstitialAd()
		// Each time this listener's a() callback fires, loadInterstitialAd runs again.
		interstitialAd.a(object : b() {
			override fun a() {
				loadInterstitialAd()
			}
		})
	}

	override fun onResume() {
		super.onResume()
			// Both branches of loadImage hide the spinner again.
			progressBar!!.visibility = View.VISIBLE
			// Below API 23 the permission is granted at install time, so only a runtime grant is
			// checked there.
			if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				WallpaperSaver.createWallpaperDir()
			} else if (!storagePermissionAsked) {
				storagePermissionAsked = true
				ActivityCompat.requestPermissions(this,
						arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), AUTO_LOADER_PERMISSION_REQUEST)
			}
			// Runs whatever the permission state is, because showing the image needs no storage.
			loadImage()
	}



	/**
	 * Both back controls (index 0 and 1) close the activity.
	 */
	private class FinishClickListener(private val index: Int, private val activity: FullScreenViewActivity) : View.OnClickListener {
		override fun onClick(v: View?) {
			when (index) {
				0, 1 -> activity.finish()
				else -> throw NullPointerException()
			}
		}
	}

	private fun setupViews() {
		setWallpaperLayout!!.setOnClickListener(this)
		downloadWallpaperLayout!!.setOnClickListener(this)
		// Alpha ranges from 0 to 255, so 70 makes the button backgrounds about 27% opaque.
		setWallpaperLayout!!.background.alpha = WALLPAPER_OVERLAY_BLACK_OPACITY
		downloadWallpaperLayout!!.background.alpha = WALLPAPER_OVERLAY_BLACK_OPACITY

		findViewById<ImageView>(R.id.imgBackBtn).setOnClickListener(FinishClickListener(0, this))
		findViewById<LinearLayout>(R.id.llBackBtn).setOnClickListener(FinishClickListener(1, this))
		// The non-null assertion throws if the launching intent lacks the "img_link" or
		// "img_title" extra.
		selectedPhotoUrl = intent.getStringExtra(INTENT_EXTRA_IMAGE_URL)!!
		selectedPhotoTitle = intent.getStringExtra(INTENT_EXTRA_IMAGE_TITLE)!!
		val metrics = DisplayMetrics()
		val windowManager = this.windowManager
		windowManager.defaultDisplay.getMetrics(metrics)
		// Image file suffix chosen by screen density
		imageType = if (metrics.densityDpi > 720) "_b_d.jpg" else  "_c_d.jpg"
		val display = windowManager.defaultDisplay
		val size = Point()
		display.getSize(size)
		screenWidth = size.x
		screenHeight = size.y
	}

	private fun loadImage(){
		val connectivityManager = ApplicationHolder.application
				.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Connectivity is checked again on every load, so a network that returns between resumes
		// is picked up.
		isConnected = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
		if (isConnected) {
			if (selectedPhotoUrl != null) {
				// Loads the URL with the density suffix appended; centerCrop fills the
				// screen-sized target and cuts off any overflow.
				val request = Picasso.get().load(selectedPhotoUrl + imageType)
				request.resize(screenWidth, screenHeight)
				request.centerCrop()
				request.into(fullScreenImage)
				// This runs as soon as the asynchronous request is queued, which can be before the
				// image arrives; onClick checks the drawable for that case.
				progressBar!!.visibility = View.GONE
				setWallpaperLayout!!.visibility = View.VISIBLE
			} else {
				Toast.makeText(applicationContext, getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show()
			}
		}else {
			progressBar!!.visibility = View.GONE
			wallpaperActions!!.showNetworkError()
		}
	}

	private fun loadInterstitialAd() {
		val adRequest = d_2.a().a()
		interstitialAd.a.a(adRequest.a)
	}

	private fun showInterstitialAd() {
		if (interstitialAd.a.b()) {
			interstitialAd.a.c()
		}
	}

	override fun onClick(v: View) {
		// Logs SELECT_CONTENT with the photo title as item name and the button constant as content
		// type.
		fun analytics(id : String){
			analyticsBundle = Bundle()
			analyticsBundle!!.putString(FirebaseAnalytics.Param.ITEM_NAME, selectedPhotoTitle)
			analyticsBundle!!.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id)
			firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticsBundle)
		}
		// The drawable is null until Picasso has delivered the image.
		if (fullScreenImage!!.drawable != null) {
			val picture = (fullScreenImage!!.drawable as BitmapDrawable).bitmap
			when (v.id) {
				R.id.llSetWallpaper -> {
					analytics(BTN_SET_WALLPAPER)
					wallpaperActions!!.setWallpaper(picture)
				}

				R.id.llDownloadWallpaper -> {
					analytics(BTN_DOWNLOAD)
					wallpaperActions!!.saveBitmap(picture)
				}
				else -> return
			}
			// Runs after either the set or the download action.
			showInterstitialAd()
		} else {
			Toast.makeText(applicationContext, getString(R.string.msg_picture_not_loaded),Toast.LENGTH_SHORT).show()
		}
	}

	override fun onRequestPermissionsResult(
			requestCode: Int,
			permissions: Array<String>,
			grantResults: IntArray) {
		// grantResults is ignored and the permission is read again directly; a denial just leaves
		// the folder uncreated.
		if (requestCode == AUTO_LOADER_PERMISSION_REQUEST) {
			if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				WallpaperSaver.createWallpaperDir()
			}
		}
	}

	companion object {
		private val TAG = FullScreenViewActivity::class.java.simpleName
		/**
		 * Must match the request code passed from onResume for the result to be handled.
		 */
		private const val AUTO_LOADER_PERMISSION_REQUEST = 45
		private const val WALLPAPER_OVERLAY_BLACK_OPACITY = 70
		private const val INTENT_EXTRA_IMAGE_URL = "img_link"
		private const val INTENT_EXTRA_IMAGE_TITLE = "img_title"
		private const val BTN_SET_WALLPAPER = "btn_set_wallpaper"
		private const val BTN_DOWNLOAD = "btn_download"
	}
}
