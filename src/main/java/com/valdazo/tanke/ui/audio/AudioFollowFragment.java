/*
 * A LazyLoadFragment that sets up a follow list in rv_audio with an AudioFollowAdapter and shows a
 * toast when asked to load data.
 */
package com.valdazo.tanke.ui.audio;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;

public class AudioFollowFragment extends LazyLoadFragment {

    public static AudioFollowFragment newInstance() {
        AudioFollowFragment fragment = new AudioFollowFragment();
        return fragment;
    }

    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;

    public int currentPage;

    public AudioFollowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    public void initViews() {
        // rvAudio must already be bound at this point. The adapter starts with no items, so the
        // list is empty.
        adapter = new AudioFollowAdapter(getContext());
        rvAudio.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAudio.setAdapter(adapter);
    }

    @Override
    public boolean shouldReload() {
        // Always true, whatever the base class does with it.
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        CommonUtils.showShortToast("关注列表--请求数据中。。。");
    }

}
