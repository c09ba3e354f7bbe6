package com.torveria.gameplatform.fragment.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.SimpleTypedCard
import com.torveria.gameplatform.data.torveria.Term
import com.torveria.gameplatform.utils.Launcher

class SimpleTypedCardHolder : RecyclerView.ViewHolder {

    val recyclerView: RecyclerView
    val left: TextView
    val view: View

    constructor(view: View) : super(view) {
        this.view = view
        recyclerView = view.findViewById<RecyclerView>(R.id.bottom_recycler)
        left = view.findViewById(R.id.left_subtitle)

    }

    fun bind(card: SimpleTypedCard) {
        val titleView = view.findViewById<TextView>(R.id.title)
        titleView.text = card.title

        // The link shows only for a real term with more than five cards: count 6 shows it, 5 hides
        // it. INVISIBLE keeps its space, so row height stays the same.
        if (card.term_id > 0 && card.count > 5) {
            left.visibility = View.VISIBLE
        } else {
            left.visibility = View.INVISIBLE
        }
        left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val launcher = Launcher(this@SimpleTypedCardHolder.view.context)
                // A Term is built from the card's title and term_id to open that category.
                val term = Term()
                term.name = card.title
                term.term_id = card.term_id
                launcher.viewCategorys(term)
            }
        })
        // A fresh layout manager and adapter on each bind make the nested list show this card's
        // data.
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = AppGroupAdapter(card.data)
    }
}
