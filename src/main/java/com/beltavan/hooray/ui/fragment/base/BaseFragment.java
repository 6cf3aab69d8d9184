/*
 * Base fragment whose onCreateView inflates the layout given by setLayoutID, then calls initView,
 * setListener and setFunction on the new view in that order. Because of that order, views found in
 * initView are ready when setFunction uses them. mContext is stored in onAttach, which runs before
 * view creation, so all three hooks can use it.
 */
package com.beltavan.hooray.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltavan.hooray.ui.listener.FragmentUIListener;

/**
 * Fragment 基类：onCreateView 中加载 setLayoutID() 的布局，再依次 initView(view)、setListener()、setFunction()。
 */
public abstract class BaseFragment extends Fragment implements FragmentUIListener {
    protected Context mContext;

    /**
     * 布局ID
     */
    protected abstract int setLayoutID();

    /**
     * Fragment 标记，用作回退栈名
     */
    public abstract String fragTAG();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here because attach precedes onCreateView, so the hooks can rely on it being
        // present.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false inflates the view without attaching it to container; the fragment itself
        // adds the returned view.
        View view = inflater.inflate(setLayoutID(), container, false);
        initView(view);
        setListener();
        setFunction();
        return view;
    }
}
