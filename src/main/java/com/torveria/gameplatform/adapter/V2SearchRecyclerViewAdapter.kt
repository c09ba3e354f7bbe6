/*
 * Shows search result cards in a RecyclerView, with DiffUtil matching rows by id and treating only
 * the identical object as unchanged. createHolder inflates each row and hands it the
 * ActivityGetter that is current at that moment, so setActivityGetter has to run before holders
 * are created if they should use shared-element transitions. bindHolder sets edge margins and then
 * passes the item to SearchViewHolder.bindData. bindData fills in the title, logo, score and tag
 * chips and wires their clicks to Launcher.
 */
package com.torveria.gameplatform.adapter

import android.graphics.Color
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.ui.DpUtils
import com.torveria.gameplatform.utils.ActivityGetter
import com.torveria.gameplatform.utils.Launcher
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.squareup.picasso.Picasso

class V2SearchRecyclerViewAdapter(mResponse: OnCommonPageResponse) : AbsRecyclerAdapter<V2NiceCard, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<V2NiceCard>() {
            /**
             * Two cards count as the same row when their ids match, even if other fields differ.
             */
            override fun areItemsTheSame(oldItem: V2NiceCard, newItem: V2NiceCard): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: V2NiceCard, newItem: V2NiceCard): Boolean {
                // Compares by reference, so a newly built card with equal fields still counts as
                // changed and its row is rebound.
                return oldItem === newItem
            }
        }, mResponse) {

    // This stays null until setActivityGetter is called, and it is read only in createHolder, so
    // holders created earlier keep a null getter.
    private var mActivityGetter: ActivityGetter? = null

    fun setActivityGetter(activityGetter: ActivityGetter) {
        this.mActivityGetter = activityGetter
    }

    override fun createHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.simple_list_item, viewGroup, false)
        return SearchViewHolder(view, mActivityGetter, true)
    }

    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Extra spacing above the first item and below the last one.
        val params = FrameLayout.LayoutParams(viewHolder.itemView.layoutParams)
        // The margins are raw pixels, not dp. With 5 items, position 0 gets a top margin of 20 and
        // position 4 gets a bottom margin of 20, and a single item gets both.
        params.topMargin = if (position == 0) 20 else 0
        params.bottomMargin = if (position == itemCount - 1) 20 else 0
        viewHolder.itemView.layoutParams = params
        viewHolder as SearchViewHolder
        // The !! makes a null item at this position throw instead of binding an empty row.
        val item = getItem(position)!!
        viewHolder.bindData(item, position)
    }


    internal var mResponse: OnCommonPageResponse

    init {
        // The same response object is also passed to the superclass constructor.
        this.mResponse = mResponse
    }

    class SearchViewHolder : RecyclerView.ViewHolder {

        @JvmOverloads
        constructor(itemView: View, isRank: Boolean = false) : super(itemView) {
            mIsRank = isRank
            title = itemView.findViewById<TextView>(R.id.title)!!
            mLogo = itemView.findViewById<ImageView>(R.id.app_logo)!!
            rating = itemView.findViewById<TextView>(R.id.rating)!!
            mCounter = itemView.findViewById<TextView>(R.id.counter)!!
            mLayout = itemView.findViewById<LinearLayout>(R.id.tag_container)!!
            mStarIcon = itemView.findViewById<View>(R.id.star_icon)!!
        }

        /**
         * This constructor is used by createHolder to attach an optional getter on top of the base
         * view lookup.
         */
        constructor(itemView: View, getter: ActivityGetter?, rank: Boolean) : this(itemView, rank) {
            this.getter = getter
        }

        private var getter: ActivityGetter? = null
        internal val mIsRank: Boolean
        internal var title: TextView
        internal var mLogo: ImageView
        internal var rating: TextView
        internal var mCounter: TextView
        internal var mLayout: LinearLayout
        private lateinit var mStarIcon: View

        /**
         * bindHolder passes the adapter position as counter, and the default of -1 applies when it
         * is left out.
         */
        @JvmOverloads
        fun bindData(item: V2NiceCard, counter: Int = -1) {
            // The listener is reinstalled on every bind so that it captures the current item
            // rather than the one a recycled view last showed.
            itemView.setOnClickListener {
                if (getter != null) {
                    val activity = getter?.get()
                    // When the getter returns null, compat stays null and viewDetail receives a
                    // null bundle, so no transition runs.
                    val compat = activity?.let {
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(it, Pair(mLogo, "image"),
                                        Pair(title, "title"))
                    }
                    Launcher(it.context).viewDetail(item, compat?.toBundle())
                } else {
                    Launcher(it.context).viewDetail(item)
                }
            }
            title.text = item.title
            // A null or empty logo clears the image, so a recycled row does not keep showing the
            // previous card's logo.
            if (item.logo != null && item.logo != "") {
                Picasso.get().load(item.logo).transform(PicassoRoundTransform(80)).into(mLogo)
            } else {
                mLogo.setImageDrawable(null)
            }
            /**
             * if rating is null or is blank, hide the star icon.
             */
            if (item.score.isNullOrBlank()) {
                mStarIcon.visibility = View.INVISIBLE
                rating.text = ""
            } else {
                mStarIcon.visibility = View.VISIBLE
                rating.text = item.score
            }

            // Clearing the container first keeps tag chips from piling up each time a recycled row
            // is rebound.
            mLayout.removeAllViews()
            item.terms?.forEach { term ->
                val paddingX = DpUtils.dp2px(itemView.context, 4f)
                val paddingY = DpUtils.dp2px(itemView.context, 1f)
                val tagText = TextView(itemView.context).apply {
                    text = term.name
                    setTextColor(Color.WHITE)
                    textSize = 12f
                    setBackgroundDrawable(itemView.context.resources.getDrawable(R.drawable.icon2))
                    setPadding(paddingX, paddingY, paddingX, paddingY)
                    setOnClickListener {
                        // Tapping a chip opens that term through viewTags, which is separate from
                        // the row's detail click.
                        Launcher(itemView.context).viewTags(term)
                    }
                }
                mLayout.addView(tagText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // An 8dp right margin separates each chip from the next one.
                    rightMargin = DpUtils.dp2px(itemView.context, 8f)
                } )
            }
        }
    }

}
