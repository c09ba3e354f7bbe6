/*
 * Lets the user edit their nickname and avatar, sending each change to the server through
 * ProfileEditViewModel. Nickname edits are copied into the view model's mUsername as the user
 * types, and either the keyboard Done action or the sync button calls submit. An avatar tap opens
 * the Matisse picker with request code 1. onActivityResult passes the chosen image to a square
 * UCrop crop, then uploads the cropped PNG. After a successful upload the view model calls
 * uploadDone, which reloads the profile and updates both this screen and the shared user_info, so
 * uploadDone must be assigned before any upload runs.
 */
package com.torveria.gameplatform.ui.ui.frag

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.torveria.client.R
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.application.LogUtil
import com.torveria.gameplatform.components.StyledSwipeRefreshLayout
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.utils.PicassoEngineV2
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.torveria.gameplatform.viewmodel.ViewModelFactory
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class ProfileEditFragment : Fragment() {

    /**
     * Built lazily because activity is only available once the fragment is attached; its
     * um.user_info supplies the user shown when the screen opens and is refreshed after saves.
     */
    internal val mAuthModel: AuthViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application).create(AuthViewModel::class.java)

    }

    /**
     * Assigned in onActivityCreated; the listeners and callbacks below read it, so using it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProfileEditViewModel

    companion object {
        fun newInstance() = ProfileEditFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_edit_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory supplies the repository that the view model's constructor needs; scoping to
        // this fragment keeps pending status and responses across configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(activity!!.application)).get(ProfileEditViewModel::class.java)

        view!!.findViewById<ImageView>(R.id.notice).setOnClickListener(onAvatarClick)
        view!!.findViewById<ImageView>(R.id.avatar).setOnClickListener(onAvatarClick)

        // Re-assigned on every onActivityCreated so that the view model's post-upload callback
        // always calls back into the current fragment instance.
        viewModel.uploadDone = uploadDone
        // Prefills the fields from the cached user; a null user leaves the layout defaults in
        // place.
        updateUI(mAuthModel.um.user_info.value)

        view!!.findViewById<TextInputEditText>(R.id.edit_nickname).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // submit reads this value rather than the EditText, so every edit must be copied
                // here; blank text makes submit do nothing.
                viewModel.mUsername.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        view!!.findViewById<TextInputEditText>(R.id.edit_nickname).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action submits; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.submit()
                    return true
                }
                return false
            }
        })
        // Pulling to refresh is disabled, so the layout only shows progress driven by mStatus
        // through ViewHelper.
        view!!.findViewById<StyledSwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
        ViewHelper.observerRefreshStatus(viewModel.mStatus, view!!.findViewById(R.id.swipe_refresh), this)
        viewModel.mResponse.observe(this, object : Observer<V2Response<Any?>> {
            override fun onChanged(response: V2Response<Any?>?) {
                response?.let {
                    // An errcode of 0 means the server accepted the change, so the profile is
                    // reloaded; the server message is shown either way.
                    if (it.errcode == 0)
                        mAuthModel.um.updateProfile()
                    Snackbar.make(view!!.findViewById<TextInputEditText>(R.id.edit_nickname), it.msg, Snackbar.LENGTH_LONG).show()
                }
            }
        })
        view!!.findViewById<FloatingActionButton>(R.id.profile_edit_sync).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.submit()
            }
        })
    }

    private val onAvatarClick = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Allows still images only: every image MIME type except GIF.
            val mimeTypes = MimeType.ofImage()
            mimeTypes.remove(MimeType.GIF)
            with(Matisse.from(this@ProfileEditFragment)
                    .choose(mimeTypes)
                    .captureStrategy(CaptureStrategy(true, "com.torveria.appfileprovider"))
                    .capture(ActivityCompat.checkSelfPermission(v.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(PicassoEngineV2())) {
                // Request code 1 is the branch that onActivityResult matches to read the picker
                // result.
                forResult(1)
            }
        }
    }


    internal fun updateUI(user: UserData?) {
        user?.run {
            view!!.findViewById<TextInputEditText>(R.id.edit_nickname).setText(display_name ?: "")
            // Falls back to the placeholder drawable when the user has no avatar URL.
            if (user.user_avatar != null)
                Picasso.get().load(user.user_avatar).transform(PicassoRoundTransform(360)).into(view!!.findViewById<ImageView>(R.id.avatar))
            else
                Picasso.get().load(R.drawable.ic_person_black_24dp).transform(PicassoRoundTransform(360)).into(view!!.findViewById<ImageView>(R.id.avatar))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from both the picker and the cropper are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val selected = Matisse.obtainResult(data)
                    // Only the first pick is used (maxSelectable is 1); an empty result does
                    // nothing.
                    selected.firstOrNull()?.let { u ->
                        LogUtil.e("act", u.toString())
                        // The crop is written to a fixed cache file that each crop overwrites,
                        // forced to 1:1 and capped at 512x512. Starting UCrop from this fragment
                        // sends its result back here with UCrop.REQUEST_CROP.
                        UCrop.of(u, Uri.fromFile(File(context!!.cacheDir, "tmp.png")))
                                .withAspectRatio(1f, 1f)
                                .withMaxResultSize(512, 512)
                                .start(context!!, this)
                    }

                }
            }
            // Checked separately from the when above, which only handles request code 1.
            if (requestCode == UCrop.REQUEST_CROP) {
                data?.let {
                    UCrop.getOutput(it)?.run {
                        // Wraps the cropped file on disk as the PNG body that uploadAvatar puts
                        // into its multipart form.
                        val part = RequestBody.create(MediaType.parse("image/png"), File(this.path))
                        viewModel.uploadAvatar(part)
                    }
                }
            }
        }
    }

    /**
     * The observer is tied to this fragment's lifecycle. Only a non-empty, error-free response
     * updates the views and posts the new user to user_info, so other observers of user_info also
     * see the new avatar.
     */
    private val uploadDone: () -> Unit = {
        mAuthModel.um.updateProfile(object : Observer<ApiResponse<V2Response<UserData>>> {
            override fun onChanged(response: ApiResponse<V2Response<UserData>>?) {
                response?.run {
                    if (!isEmpty() && isError() == null) {
                        updateUI(get()?.body)
                        get()?.body?.let { u ->
                            mAuthModel.um.user_info.postValue(u)
                        }
                    }
                }
            }

        }, this)
    }

}
