/*
 * Shows a fixed list of cards as rounded app items, inflating rounded_app_item for each holder and
 * handing the card at each position to RoundedCardHolder.bind.
 */
package com.torveria.gameplatform.fragment.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.V2NiceCard

class AppGroupAdapter(val data: List<V2NiceCard>) : RecyclerView.Adapter<RoundedCardHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundedCardHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rounded_app_item, parent, false)
        return RoundedCardHolder(v)
    }

    override fun getItemCount(): Int {
        // The count comes straight from data, which this adapter neither copies nor observes.
        return data.size
    }

    override fun onBindViewHolder(holder: RoundedCardHolder, position: Int) {
        holder.bind(data.get(position))
    }
}
