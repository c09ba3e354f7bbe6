/*
 * Shows the user's favourites in a vertical RecyclerView. The view model, obtained through the
 * shared factory, exposes a LiveData of paged lists. Each list it emits goes to FavouriteAdapter,
 * which diffs it against the current list and binds every V2NiceCard with the search screen's view
 * holder on a simple list item layout. The up arrow finishes the activity.
 */
package com.torveria.gameplatform.ui.user

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedListAdapter
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.torveria.client.R
import com.torveria.gameplatform.adapter.V2SearchRecyclerViewAdapter
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.ui.user.ui.favourite.FavouriteViewModel
import com.torveria.gameplatform.viewmodel.ViewModelFactory

/**
 * The user's favourite apps as a paged list (apiv2 me/favourite); a row opens the detail screen.
 */
class FavouriteActivity : AppCompatActivity() {

    private lateinit var viewModel: FavouriteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.favourite_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ViewModelProviders returns the same instance across configuration changes, so pagedList,
        // built once in the view model, is not reloaded on rotation.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(FavouriteViewModel::class.java)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = FavouriteAdapter()
        list.adapter = adapter
        // With this activity as owner, lists arrive only while it is started and observation ends
        // at destroy. submitList diffs each new list against the shown one on a background thread
        // using CALLBACK.
        viewModel.pagedList.observe(this, Observer { adapter.submitList(it) })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rows reuse the search screen's view holder and its bindData, so each card is bound the same
     * way as a search result.
     */
    class FavouriteAdapter : PagedListAdapter<V2NiceCard, V2SearchRecyclerViewAdapter.SearchViewHolder>(CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V2SearchRecyclerViewAdapter.SearchViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.simple_list_item, parent, false)
            return V2SearchRecyclerViewAdapter.SearchViewHolder(v)
        }

        override fun onBindViewHolder(holder: V2SearchRecyclerViewAdapter.SearchViewHolder, position: Int) {
            // getItem can return null for an unloaded slot, and the let then leaves the holder
            // unbound instead of failing.
            getItem(position)?.let { holder.bindData(it) }
        }
    }

    companion object {
        val CALLBACK = object : DiffUtil.ItemCallback<V2NiceCard>() {
            // Matching by id lets a card whose fields changed be updated in place rather than
            // removed and reinserted, while content equality is decided by V2NiceCard's equals.
            override fun areItemsTheSame(oldItem: V2NiceCard, newItem: V2NiceCard) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: V2NiceCard, newItem: V2NiceCard) = oldItem == newItem
        }
    }
}
