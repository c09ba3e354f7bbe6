/*
 * Shows a forum topic and its replies in one TypedAdapter list, and lets the user reply, bookmark
 * and page. TopicDetailViewModel holds the topic, the replies and a page status. The activity
 * rebuilds the list whenever the replies change and forwards the status to the adapter. It is also
 * passed to the adapter as its OnCommonPageResponse, whose onLoadMore and onRefresh page through
 * the view model. Tapping the topic or a reply opens a ReplyBottomSheet for its guid, and the send
 * button posts the input box's text.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torveria.client.R;
import com.torveria.client.databinding.TopicItemBinding;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.adapter.adv.TypedAdapter;
import com.torveria.gameplatform.components.custom.dialog.ReplyBottomSheet;
import com.torveria.gameplatform.data.torveria.BbsReply;
import com.torveria.gameplatform.data.torveria.TopicDetailResponse;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a forum topic followed by its replies, with an input box for posting a reply. The topic id
 * and FORUM_ID both come from intent extras.
 */
public class TopicDetailActivity extends BaseActivity implements OnCommonPageResponse {
    /**
     * Intent extra keys. Callers must use these constants, since the key string of FORUM_ID is
     * FOURM_ID.
     */
    public static final String TOPIC_ID = "TOPIC_ID";
    public static final String FORUM_ID = "FOURM_ID";
    private String mTopicId;
    private String mForumId;
    private TopicDetailViewModel mViewModel;


    /**
     * Row tap callback, with one overload for the topic header and one for replies. Both binders
     * below share one instance.
     */
    public interface ReplyClick{
        void click(TopicDetailResponse.InfoBean.TopicBean topic);
        void click(BbsReply reply);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicId = getIntent().getStringExtra(TOPIC_ID);
        mForumId = getIntent().getStringExtra(FORUM_ID);
        setContentView(R.layout.activity_topic_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView view = findViewById(R.id.recycler_view);


        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Draws the item_decoration drawable between vertically stacked rows.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        view.addItemDecoration(itemDecoration);

        view.setLayoutManager(new LinearLayoutManager(this));

        TypedAdapter adapter = new TypedAdapter(this);

        Mapper mapper = new Mapper();

        ReplyClick replyClick = new ReplyClick() {
            @Override
            public void click(TopicDetailResponse.InfoBean.TopicBean topic) {
                // Opens a new bottom sheet on each tap, with the topic's guid as the second
                // argument to show.
                new ReplyBottomSheet().show(getSupportFragmentManager(),topic.getGuid());
            }

            @Override
            public void click(BbsReply reply) {
                new ReplyBottomSheet().show(getSupportFragmentManager(),reply.getGuid());
            }
        };

        // The topic header and the replies each get a binder holding the same replyClick, so a tap
        // on either row type reaches the handler above.
        mapper.addModel(TopicDetailResponse.InfoBean.TopicBean.class,new TopicDetailItem(replyClick));

        mapper.addModel(BbsReply.class,new TopicReplyItem(replyClick));
        mapper.addModel(Object.class, new GameListActivity.NoErrorFilterBinder());

        adapter.setMapper(mapper);

        view.setAdapter(adapter);

        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(TopicDetailViewModel.class);

        // Builds a new list each time the replies change: the topic first once it has loaded, then
        // every reply. For example, a topic and 20 replies give 21 rows. A change to topic alone
        // does not trigger this, since only data is observed.
        mViewModel.data.observe(this, replies ->{

            List<Object> data=new ArrayList<>();
            if (mViewModel.topic.getValue()!=null){
                data.add(mViewModel.topic.getValue());
            }

            data.addAll(replies);

            adapter.submitList(data);

        });
        // The adapter receives each status, RUNNING, READY, DONE or ERROR, as the view model sets
        // it.
        mViewModel.status.observe(this, adapter::setStatus);

        // Requests the first page right away, unless the view model kept a load across a
        // configuration change. This activity is also handed to TypedAdapter as its
        // OnCommonPageResponse.
        if (mViewModel.status.getValue()==null){
            onLoadMore();
        }

        EditText content= findViewById(R.id.content);
        View emotion= findViewById(R.id.emotion);
        View send= findViewById(R.id.send);


        emotion.setOnClickListener(v->{

        });


        send.setOnClickListener(v->{
            // Sends the text as typed. The box is cleared at once, before the post's result
            // arrives, and a successful post adds the reply locally in the view model.
            mViewModel.replyContent(mForumId,mTopicId,content.getText().toString());

            content.getText().clear();

            // Hides the soft keyboard using the input box's window token.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(content.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        });



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case R.id.action_bookmark:
                // Always passes true, so the menu item bookmarks the topic and never removes the
                // bookmark.
                mViewModel.favTopic(true,mTopicId);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page. The view model derives the offset from the replies it holds.
        mViewModel.loadMore(mTopicId,false);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the first page in place of what is held.
        mViewModel.loadMore(mTopicId,true);
    }


    /**
     * Binds the topic header: author, comment count, title and HTML post content, with a fixed
     * avatar drawable. Tapping the row passes the topic to click, so this binder needs the
     * ReplyClick constructor.
     */
    public static class TopicDetailItem implements Mapper.ViewBinder<RecyclerView.ViewHolder, TopicDetailResponse.InfoBean.TopicBean> {
        private final ReplyClick click;

        public TopicDetailItem() {
            this.click=null;
        }

        public TopicDetailItem(ReplyClick click) {
            this.click = click;
        }

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return Mapper.Model.wrap(inflater.inflate(R.layout.topic_item,parent,false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder viewHolder, TopicDetailResponse.InfoBean.TopicBean topic) {
            viewHolder.itemView.setOnClickListener(v->{
                click.click(topic);
            });
            TopicItemBinding bind = DataBindingUtil.bind(viewHolder.itemView);
            bind.name.setText(topic.getPost_author());
            bind.down.setText(topic.getComment_count());

            bind.title.setText(topic.getPost_title());

            // The topic body is parsed as HTML, while reply bodies are shown as plain text.
            bind.subtitle.setText(Html.fromHtml(topic.getPost_content()));

            // Every topic shows the same ic_person_black_24dp drawable, not an image of the
            // author.
            bind.avatar.setImageDrawable(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_person_black_24dp));

        }
    }

    /**
     * Binds a reply row in the same topic_item layout, adds the post date to the time field and
     * shows the content as plain text. A tap passes the reply to click, which must be set through
     * the ReplyClick constructor.
     */
    public static class TopicReplyItem implements Mapper.ViewBinder<RecyclerView.ViewHolder, BbsReply> {
        private final ReplyClick click;

        public TopicReplyItem() {
            this.click=null;
        }

        public TopicReplyItem(ReplyClick click) {
            this.click = click;
        }

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return Mapper.Model.wrap(inflater.inflate(R.layout.topic_item,parent,false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder viewHolder, BbsReply reply) {
            viewHolder.itemView.setOnClickListener(v->{
                click.click(reply);
            });
            TopicItemBinding bind = DataBindingUtil.bind(viewHolder.itemView);
            bind.name.setText(reply.getPost_author());
            bind.down.setText(reply.getComment_count());

            bind.time.setText(reply.getPost_date());
            bind.title.setText(reply.getPost_title());

            bind.subtitle.setText(reply.getPost_content());

        }
    }
}
