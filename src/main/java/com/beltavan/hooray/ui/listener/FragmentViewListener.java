/*
 * Operations a host exposes for showing fragments and managing their back stack.
 * MainActivity_FragmentInterfaceAchieve implements them over a FragmentManager, and both add
 * methods take a BaseFragment.
 */
package com.beltavan.hooray.ui.listener;

import android.support.v4.app.FragmentTransaction;

import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public interface FragmentViewListener {
	/**
	 * 替换显示Fragment并加入回退栈
	 */
	void addFragmentWithBackStack(BaseFragment frag) ;

	/**
	 * 替换显示Fragment
	 */
	void addFragmentUnBackStack(BaseFragment frag) ;

	/**
	 * The implementation returns a new transaction that the caller must commit.
	 */
	FragmentTransaction getFragmentTransaction() ;

	/**
	 * 获取当前栈中的Fragment数量
	 */
	int getBackStackEntryCount() ;

	void fragmentBack();

	/**
	 * 从栈中移除name指定的Fragment
	 */
	void removeFragmentFromStack(String name) ;

	/**
	 * 清除Fragment栈
	 */
	void clearFragmentStack();
}
