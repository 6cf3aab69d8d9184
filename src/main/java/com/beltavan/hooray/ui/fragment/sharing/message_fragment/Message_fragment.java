/*
 * Shows the client message list in a pull-to-refresh recycler view. setFunction waits 300 ms on a
 * background worker and then triggers the view's refresh, which reaches onRefresh through the
 * listener set in initView. onRefresh asks MessageHelper to request messages. In its callback it
 * takes the list for argument 0 and builds a fresh adapter around it. onLoadMore appends the
 * helper's list for the current size to messageList and marks the end when the helper reports it.
 * messageList and adapter are shared by both paths, so load-more works only after a refresh has
 * completed.
 */
package com.beltavan.hooray.ui.fragment.sharing.message_fragment;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_clientMessage;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.MessageHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.MessageRecycAdapter;

import java.util.List;

/**
 * 功能描述：消息列表界面
 */
@Route(path = "/clientMessage/fragment")
public class Message_fragment extends BaseFragment implements PullToRefreshListener {
    private int                            currentPage = 1;
    private int                            totlePage;
    private final int pageSize=7;
    private TextView title_tv;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
  private MessageRecycAdapter adapter;
  private List<DB_clientMessage> messageList;
  private boolean isListEnd;
    private int messageType=1;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_message_list;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        title_tv= (TextView) view.findViewById(R.id.default_title_txt);
        pullToRefreshRecyclerView= (PullToRefreshRecyclerView) view.findViewById(R.id.pullToRefreshRV);
        
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRecyclerView.setLayoutManager(layoutManager);
        pullToRefreshRecyclerView.setPullRefreshEnabled(true);
        pullToRefreshRecyclerView.setLoadingMoreEnabled(true);
        pullToRefreshRecyclerView.displayLastRefreshTime(true);
        pullToRefreshRecyclerView.setPullToRefreshListener(this);
        pullToRefreshRecyclerView.setRefreshArrowResource(R.drawable.result_ok);
        pullToRefreshRecyclerView.setRefreshingResource(R.drawable.right);
        view.findViewById(R.id.default_title_back).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable( false );
                ((MainActivity)getActivity()).fragmentBack();
                v.setClickable( true );
            }
        } );
        isListEnd=false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        title_tv.setText( "消 息" );

        // 延时后在主线程触发首次刷新
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Sleeping in doInBackground delays the first refresh by 300 ms without blocking
                // the UI thread; onSuccess ignores the returned value.
                SystemClock.sleep( 300 );
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                 // Starts the refresh through the view, which has this fragment registered as its
                 // pull-to-refresh listener.
                 pullToRefreshRecyclerView.onRefresh();
            }

            @Override
            public void onFailure() {

            }
        });
    }


    private void setContentRV(){
        // A new adapter is built around messageList on every refresh; onLoadMore later appends to
        // messageList and notifies this adapter.
        adapter=new MessageRecycAdapter(getContext(),messageList);
        pullToRefreshRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onRefresh() {
        MessageHelper.getInstance().requestMessages( getContext(), new MessageHelper.MsgDataListener() {
            @Override
            public void callback() {
                // Argument 0 is used on refresh, so the list starts over and replaces any earlier
                // list and its loaded pages.
                messageList=MessageHelper.getInstance().getMsgList(0);
                setContentRV();
                pullToRefreshRecyclerView.setRefreshComplete();
            }
        } );
    }

    @Override
    public void onLoadMore() {
      // Before the first refresh callback there is neither a list nor an adapter, so only the
      // loading indicator is stopped.
      if(messageList==null){
          pullToRefreshRecyclerView.setLoadMoreComplete();
      }
      else{
          adapter.setIsEnd(false);
          // The current size is passed where refresh passes 0. For example, with 7 messages held,
          // getMsgList(7) supplies what is appended.
          messageList.addAll(MessageHelper.getInstance().getMsgList(messageList.size()));
         // isEnd is read after the append, so the last batch is still added before the end toast
         // and loadMoreEnd.
         if(MessageHelper.getInstance().isEnd()) {
             PromptTools.showToast( getContext(),"已没有更多" );
             pullToRefreshRecyclerView.loadMoreEnd();
             adapter.setIsEnd( true );
         }
          adapter.notifyDataSetChanged();
          // Completion is signalled in both branches, so the load-more indicator is always
          // stopped.
          pullToRefreshRecyclerView.setLoadMoreComplete();
      }
    }

}
