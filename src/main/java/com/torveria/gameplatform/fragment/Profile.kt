/*
 * Shows the signed-in user's name and avatar and a set of entry points: profile or login,
 * favourites, feedback and a version screen. Login state and user data come from two LiveData on
 * the view model's um object. Observers tied to the view lifecycle, the visibility hook and the
 * first draw in onViewCreated each redraw both title and avatar, since each depends on both
 * values. Taps go to the matching activity, or to login when not signed in. The host context must
 * implement OnFragmentInteractionListener, which onAttach enforces and onButtonPressed forwards
 * to.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.torveria.client.R
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.ui.CheckNewActivity
import com.torveria.gameplatform.ui.LoginActivity
import com.torveria.gameplatform.ui.ProfileActivity
import com.torveria.gameplatform.ui.user.FavouriteActivity
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.squareup.picasso.Picasso

class Profile : Fragment() {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mUsername: TextView
    private lateinit var avatar: ImageView
    /**
     * Built on first use through the factory's create, which constructs a new AuthViewModel rather
     * than taking one from a store; an activity must be attached at that moment.
     */
    private val mViewModel: AuthViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
            .create(AuthViewModel::class.java)
    }

    /**
     * Redraws when the page becomes visible, because the login state or user data may have changed
     * while it was hidden. A pager can mark the page visible before its view exists; onViewCreated
     * draws it then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            updateTitle(mViewModel.um.logind.value)
            updateUserInfo(mViewModel.um.user_info.value)
        }

    }

    private fun updateUserInfo(user: UserData?) {
        // The default icon is shown when there is no avatar URL or login is explicitly false; a
        // null login value alone still lets a stored avatar load.
        if (user?.user_avatar.isNullOrBlank() || mViewModel.um.logind.value == false) {
            avatar.setImageDrawable(resources.getDrawable(R.drawable.ic_person_black_24dp))
        } else {
            Picasso.get().load(user?.user_avatar).transform(PicassoRoundTransform(360)).into(avatar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    private fun updateTitle(loggedIn: Boolean?) {
        // Comparing with true treats a null login value as signed out, so the prompt text shows
        // until login is known to be true.
        if (true == loggedIn) {
            val userinfo = mViewModel.um.user_info.value
            mUsername.text = userinfo?.display_name ?: ""
        } else {
            mUsername.text = "点击头像登入/注册账户"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUsername = view.findViewById(R.id.username)
        avatar = view.findViewById(R.id.avatar)
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // added again on the next onViewCreated.
        mViewModel.um.logind.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loggedIn: Boolean?) {
                updateTitle(loggedIn)
                updateUserInfo(mViewModel.um.user_info.value)
            }
        })
        mViewModel.um.user_info.observe(viewLifecycleOwner, object : Observer<UserData> {
            override fun onChanged(userinfo: UserData?) {
                updateTitle(mViewModel.um.logind.value)
                updateUserInfo(userinfo)
            }
        })
        // Draws once with the current values so the page is filled even before either LiveData
        // changes.
        updateUserInfo(mViewModel.um.user_info.value)
        updateTitle(mViewModel.um.logind.value)
        // Shared by the avatar and the name; the target is chosen at tap time from the current
        // login value, with null counting as signed out.
        val listener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (true == mViewModel.um.logind.value) {
                    startActivity(Intent(activity, ProfileActivity::class.java))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        }
        avatar.setOnClickListener(listener)
        getView()!!.findViewById<TextView>(R.id.username).setOnClickListener(listener)
        // Favourites require login; otherwise the user is sent to the login screen instead.
        getView()!!.findViewById<TextView>(R.id.mine_farvirate).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (true == mViewModel.um.logind.value) {
                    startActivity(Intent(activity, FavouriteActivity::class.java))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        })
        getView()!!.findViewById<TextView>(R.id.feedback).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val url =
                    "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DQQ_GROUP_KEY_PLACEHOLDER"
                intent.data = Uri.parse(url)
                // If no app handles the URI, startActivity throws and the catch below takes over.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // QQ could not be opened, fall back to copying the group number
                    Toast.makeText(view.context, "打开QQ失败，尝试复制到剪切板", Toast.LENGTH_SHORT).show()
                    // Clipboard errors are ignored, so a failure here leaves only the toast shown.
                    try {
                        val cm =
                            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("", "100000000")
                        cm.primaryClip = clipData
                    } catch (e: Exception) {
                    }
                }
            }
        })
        val versionView = view.findViewById<TextView>(R.id.version_name)
        // Reads the app's own package info to show its version name and code; tapping the label
        // opens the update check screen.
        val packageInfo = context!!.packageManager.getPackageInfo(context!!.packageName, 0)
        versionView.text = "版本名称:${packageInfo.versionName} 版本号:${packageInfo.versionCode}"
        versionView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(clicked: View?) {
                startActivity(Intent(context,CheckNewActivity::class.java))
            }
        })
    }

    fun onButtonPressed(uri: Uri) {
        // Does nothing when no listener is set, which is the case after onDetach.
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws, so the attach fails
        // with an error.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the host after detaching.
        mListener = null
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle.
         */
        fun newInstance(): Profile {
            val fragment = Profile()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
