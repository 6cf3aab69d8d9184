/*
 * Shows the signed-in user's complaint and suggestion history in a pull-to-refresh list. initView
 * reads the contract position from the arguments, resolves the contract through ContractHelper and
 * sets up the list. setFunction waits 400 ms in the background and then calls update(), which
 * fetches the history for ClientApplication.phoneNumber, parses it with Gson and, on status 200,
 * builds a new adapter around the result. A pull-down refresh and the adapter's update callback
 * both call update() again, so every reload replaces the adapter rather than changing its rows.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getSuggestList;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.SuggestHistory_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.SuggestList_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineReserveRecycAdapter;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineSuggestHistoryItemAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * Implements PullToRefreshListener so that pull gestures on the list are delivered to onRefresh
 * and onLoadMore below.
 */
public class Mine_suggestHistory_fragment extends BaseFragment implements View.OnClickListener,PullToRefreshListener {
	private TextView title_tv;

	private PullToRefreshRecyclerView recyclerView;
	/**
	 * Replaced as a whole by each successful fetch and handed straight to a new adapter.
	 */
	private List<SuggestHistory_bean> history_list;
	private int indentChengzuPos=0;//订单租客相关信息列表位置
	/**
	 * Left null when ContractHelper holds no contracts, when the position is negative, or when the
	 * lookup returns null; it is passed to the adapter either way.
	 */
	private ContractList_bean currentContract;//当前订单租客信息 合同

	private ImageButton turnBack_ib;

	/**
	 * Null until the first fetch with status 200 succeeds, so the list shows no rows before then.
	 */
	private MineSuggestHistoryItemAdapter mineSuggestHistoryItemAdapter;

	@Override
	protected int setLayoutID() {
		return R.layout.fragment_mine_recyclerview;
	}

	@Override
	public String fragTAG() {
		return getClass().getSimpleName();
	}

	@Override
	public void initView(View view) {
		// Defaults to position 0 when there are no arguments or no "currentConPos" key;
		// Mine_suggest_fragment passes its own position under this key.
		Bundle bund = getArguments();
		if(null != bund) {
			indentChengzuPos=bund.getInt("currentConPos",indentChengzuPos);
		}
		// The lookup is skipped when the helper's list is empty or the position is negative; for
		// example, a position of -1 leaves currentContract null.
		if(ContractHelper.getInstance().getMainListCount()>0 && indentChengzuPos >-1){
			currentContract=ContractHelper.getInstance().getContract(indentChengzuPos);
			if(currentContract==null){
			}
		}


		title_tv = (TextView) view.findViewById(R.id.default_title_txt);
		recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_mine_rvPage_rv);
		turnBack_ib = (ImageButton) view.findViewById(R.id.default_title_back);

		/*RecyclerView需要布局管理器，思想是分割了View的展示和View的内容，
		进而RecyclerView具有很好的扩展性，我们可以实现ListView,GridView，或瀑布流，或向上或向下滚动*/
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		//进行vertical划线
		recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
		/*因为RecyclerView没有实现默认的动画效果，因此当视图改变时，需要一个动画效果来执行某个过渡，
		这3个方法实现了承载在RecyclerView内的各子view的动画效果*/
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Pull-down refresh is on and load-more is off, and this fragment receives the pull
		// callbacks.
		recyclerView.setPullRefreshEnabled(true);

		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.displayLastRefreshTime(true);
		recyclerView.setPullToRefreshListener(this);


		/*RecyclerView需要布局管理器，思想是分割了View的展示和View的内容，
		进而RecyclerView具有很好的扩展性，我们可以实现ListView,GridView，或瀑布流，或向上或向下滚动*/
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		//进行vertical划线
		recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
		/*因为RecyclerView没有实现默认的动画效果，因此当视图改变时，需要一个动画效果来执行某个过渡，
		这3个方法实现了承载在RecyclerView内的各子view的动画效果*/
		recyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	@Override
	public void setListener() {
		turnBack_ib.setOnClickListener(this);
	}

	@Override
	public void setFunction() {
		title_tv.setText("投诉建议记录");
		// getContext() is null once the fragment is detached, so the check in onSuccess skips the
		// fetch if the user leaves during the 400 ms delay.
		MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
			@Override
			public Object doInBackground() {

				SystemClock.sleep(400);
				return true;
			}
			@Override
			public void onSuccess(Object data) {
				if(getContext()!=null){
					update();
				}
			}
			@Override
			public void onFailure() {

			}
		});
	}
	/**
	 * This has an effect only after update() has built the adapter; called earlier, it would set a
	 * null adapter.
	 */
	private void setRecyclerView1Function(){
		recyclerView.setAdapter(mineSuggestHistoryItemAdapter);
	}

	private void update() {


		// Kept final so that onFinally can call doPortFinish on the same instance that started the
		// request.
		final Port_getSuggestList portGetSuggestList = new Port_getSuggestList();
		portGetSuggestList.doPort(getContext(), ClientApplication.phoneNumber, new OkHttpListener() {
			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				SuggestList_jsonBean jsonBean = gson.fromJson(data, SuggestList_jsonBean.class);
				// Only code 200 rebuilds the list; any other code leaves the current adapter and
				// rows as they are.
				if (jsonBean.status.getCode() == 200) {
					history_list = jsonBean.result.list;

					mineSuggestHistoryItemAdapter = new MineSuggestHistoryItemAdapter(getContext(),history_list,currentContract);
					// When the adapter reports a change, the whole history is fetched again and a
					// fresh adapter replaces this one.
					mineSuggestHistoryItemAdapter.setUpDateListListener(new MineReserveRecycAdapter.UpDateListListener() {
						@Override
						public void updateList() {
							update();
						}
					});
					setRecyclerView1Function();
				}
			}

			@Override
			public void onError(int resultCode) {

				}

			@Override
			public void onFinally() {
				portGetSuggestList.doPortFinish(getContext());
			}

			@Override
			public void onNoticeMsg(Status_jsonBean status_jsonBean) {
				// Server notices are shown in a touch dialog, using the mContext field from
				// BaseFragment.
				PromptTools.showTouchDlg(mContext, status_jsonBean.msg);

			}
		});

	}



	@Override
	public void onClick(View v) {
		// The view is unclickable only while this switch runs synchronously, then it is enabled
		// again.
		v.setClickable(false);
		switch (v.getId()) {
			case R.id.default_title_back:
				turnBack();
				break;

		}


		v.setClickable(true);
	}


	private void turnBack() {
		// The cast expects the host activity to be MainActivity, whose fragmentBack leaves this
		// page.
		MainActivity activity = (MainActivity) getActivity();
		activity.fragmentBack();
	}

	@Override
	public void onRefresh() {
		// The refresh indicator is closed before the fetch starts, so it does not wait for the
		// network result.
		recyclerView.setRefreshComplete();
		update();
	}

	@Override
	public void onLoadMore() {

	}
}
