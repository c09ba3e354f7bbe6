/*
 * Binds one card as a rounded icon and a title that open the card's detail screen when tapped.
 */
package com.torveria.gameplatform.fragment.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.utils.Launcher
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.squareup.picasso.Picasso

class RoundedCardHolder(val v: View) : RecyclerView.ViewHolder(v) {
    val icon: ImageView

    val title: TextView

    /**
     * Views are looked up once per holder, not on each bind.
     */
    init {
        icon = v.findViewById(R.id.app_icon)
        title = v.findViewById(R.id.title)
    }

    fun bind(card: V2NiceCard) {
        v.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                Launcher(v.context).viewDetail(card)
            }
        })
        // Picasso loads the logo asynchronously into the icon, passing it through
        // PicassoRoundTransform(70).
        Picasso.get().load(card.logo).transform(PicassoRoundTransform(70)).into(icon)
        title.text = card.title
    }

}
