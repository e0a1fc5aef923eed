/*
 * A debug menu that lists nine fixed labels in a vertical RecyclerView with dividers. The activity
 * builds the label list and hands the same list object to TestAdapter, which inflates item_test
 * rows and routes each row tap to onItemClick by position. Positions choose the action, so the
 * order of the items.add calls and the switch cases must stay in step; reordering the labels
 * changes what each row does. The navigation bar's left button closes the screen.
 */
package com.valdazo.tanke.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

public class TestActivity extends SwipeBackActivity {
    public RecyclerView recyclerView;
    public List<String> items;
    public UINavigationView navigationView;
    public TestAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        navigationView = findViewById(R.id.test_navigation);
        navigationView.setTitle("测试");
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The index of each label here is its case number in onItemClick.
        items = new ArrayList<>();
        items.add("重制手机是新设备");
        items.add("设置服务器是p05");
        items.add("设置服务器是正式服");
        items.add("设置服务器是测试服");
        items.add("本地通知测试");
        items.add("接口API测试");
        items.add("加载补丁");
        items.add("临时测试1");
        items.add("临时测试2");

        // The adapter keeps this same list rather than a copy, so any later change to items needs
        // an adapter notify call to appear.
        adapter = new TestAdapter(this, items);
        recyclerView = findViewById(R.id.rc_test);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Adapter that binds each label to a row and turns a row tap into a call to onItemClick with
     * that row's position.
     */
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {
        public Context context;
        public List<String> items;
        public View currentView;

        public TestAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(TestViewHolder holder, int position) {
            // The position is read at bind time and captured by the listener, so a tap reports the
            // position the row had when it was last bound.
            final int adapterPosition = holder.getAdapterPosition();
            holder.titleView.setText(items.get(adapterPosition));
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(adapterPosition);
                }
            });
        }

        private void onItemClick(int adapterPosition) {
            // Rows 0–3 pass a code to CommonUtils.handleDebugCode, and row 5 opens ApiTestActivity.
            // Rows 4, 6, 7 and 8 have no case, so tapping them does nothing.
            switch (adapterPosition) {
                case 0:
                    CommonUtils.handleDebugCode(TestActivity.this, "20150601");
                    break;
                case 1:
                    CommonUtils.handleDebugCode(TestActivity.this, "20150602");
                    break;
                case 2:
                    CommonUtils.handleDebugCode(TestActivity.this, "20150603");
                    break;
                case 3:
                    CommonUtils.handleDebugCode(TestActivity.this, "20150604");
                    break;
                case 5:
                    Intent intent = new Intent();
                    intent.setClass(TestActivity.this, ApiTestActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView add the row itself; the parent only
            // supplies layout params.
            currentView = LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
            return new TestViewHolder(currentView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the single TextView of an item_test row, looked up once per created row rather
         * than on every bind.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public TestViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.text_view);
            }
        }
    }


}
