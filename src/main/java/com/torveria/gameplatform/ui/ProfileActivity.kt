/*
 * Shows the signed-in user's profile: onCreate sets up the toolbar and calls setupData, which
 * links UserViewModel's status, user and result LiveData to the screen. Each non-null user that
 * arrives is also written into AuthViewModel's cached user_info and then drawn by updateUI. A hash
 * of the cached user info, taken at setup, is compared in onResume, and a difference calls the
 * view model's update. The options menu opens the editor, logs out and closes, or closes.
 */
package com.torveria.gameplatform.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.torveria.client.R
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.components.StyledSwipeRefreshLayout
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.ui.user.FavouriteActivity
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.torveria.gameplatform.viewmodel.ViewModelFactory
import com.squareup.picasso.Picasso

import android.support.v7.app.AppCompatActivity

class ProfileActivity : AppCompatActivity() {

    /**
     * Holds the hashCode of the cached user info at setup time, or 0 when none was cached.
     */
    private var newestHash=0
    override fun onResume() {
        super.onResume()
        // Reload the profile when the cached user info differs from the one seen at setup
        if((newestHash!=mAuthModel.um.user_info.value?.hashCode())){
            mViewModel.update()
        }
    }
    /**
     * Built by calling the factory's create directly instead of going through a provider, so this
     * instance is not kept in the activity's ViewModelStore.
     */
    private val mAuthModel:AuthViewModel by lazy{
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(AuthViewModel::class.java)
    }
    /**
     * Scoped to this activity through the provider, so it outlives configuration changes.
     */
    private val mViewModel:UserViewModel by lazy {
        ViewModelProviders.of(this, ViewModelFactory.getInstance(this.application)).get(UserViewModel::class.java)
    }

    private fun setupData() {
        // Pull-to-refresh is off; the layout only shows the loading state driven by the status
        // observer.
        findViewById<StyledSwipeRefreshLayout>(R.id.swipe_refresh).isEnabled=false
        ViewHelper.observerRefreshStatus(mViewModel.status, findViewById(R.id.swipe_refresh), this)
        mViewModel.user.observe(this, object : Observer<UserData?> {
            override fun onChanged(data: UserData?) {
                // Only real data overwrites the shared cache, but updateUI still runs on null and
                // blanks the fields.
                if (data != null) {
                    mAuthModel.um.user_info.value=data
                }
                updateUI(data)
            }
        })
        // Taken during onCreate, before the observers above can receive anything, because LiveData
        // delivers only once the activity is started.
        newestHash=mAuthModel.um.user_info.value?.hashCode()?:0
        mViewModel.mResult.observe(this, Observer { response ->
            if (response != null) {
                Snackbar.make(findViewById(R.id.avatar), response.msg, Snackbar.LENGTH_SHORT).show()
            }
        })
        findViewById<TextView>(R.id.userid).setOnClickListener {
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // When the cache is empty, a fixed placeholder text is copied instead of an id.
            val clip = ClipData.newPlainText("TorveriaId", mAuthModel.um.user_info.value?.let { it.id.toString() }?:"正在更新")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this@ProfileActivity,"用户Id已复制",
                Toast.LENGTH_LONG).show()
        }

    }

    private fun updateUI(user: UserData?) {
        // Falls back to a fixed remote image when the user has no background URL.
        Picasso.get().load(user?.backgroud_url?:"http://bing.ioliu.cn/v1/rand?w=1366&h=768").into(findViewById<ImageView>(R.id.background))
        Picasso.get().load(user?.user_avatar).transform(PicassoRoundTransform(360)).into(findViewById<ImageView>(R.id.avatar))
        findViewById<TextView>(R.id.username).text=user?.display_name?:""
        // Blank or missing registration text leaves the field empty, rather than showing the
        // suffix alone.
        if (user?.user_registered.isNullOrBlank()) {
            findViewById<TextView>(R.id.register_time).text=""
        }else{
            findViewById<TextView>(R.id.register_time).text="${user?.user_registered}: 注册"
        }
        findViewById<TextView>(R.id.userid).text="Id: ${user?.id}"
        // Shows "0" when the user or the count is missing.
        findViewById<TextView>(R.id.fav_num).text=user?.favorite_count?.toString()?:0.toString()
        // The count and the label share one listener, and both open the favourites screen.
        findViewById<TextView>(R.id.fav_num).setOnClickListener(onFavouriteClick)
        findViewById<TextView>(R.id.favorite).setOnClickListener(onFavouriteClick)
    }

    private val onFavouriteClick=object : View.OnClickListener{
        override fun onClick(v: View?) {
            startActivity(Intent(v!!.context, FavouriteActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity)
        val toolbar: Toolbar =findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupData()
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_edit_profile -> {
                startActivity(Intent(this, ProfileEditActivity::class.java))
            }
            R.id.action_logout -> {
                // Logs out through the shared auth model before closing, so the next screen sees
                // the logged-out state.
                mAuthModel.um.logout()
                finish()
            }
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.profile_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
