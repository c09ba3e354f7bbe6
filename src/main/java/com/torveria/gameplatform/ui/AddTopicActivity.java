/*
 * Screen whose only work is inflating activity_add_topic on creation. It adds nothing else beyond
 * BaseActivity.
 */
package com.torveria.gameplatform.ui;

import android.os.Bundle;

import com.torveria.client.R;
import com.torveria.gameplatform.BaseActivity;

public class AddTopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic);
    }
}
