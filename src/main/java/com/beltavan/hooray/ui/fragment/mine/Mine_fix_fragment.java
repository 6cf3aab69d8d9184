/*
 * Shows the user's repair requests in a pull-to-refresh list, with a title-bar button that pushes
 * Mine_fix_add_fragment onto the back stack. setFunction waits 400 ms on a background task and
 * then calls update, but only if the fragment still has a context. update asks Port_getFixList for
 * the requests tied to ClientApplication.phoneNumber. A 200 response replaces list, builds a new
 * MineFixAdapter and installs it, while other responses leave the current rows. Pulling down ends
 * the refresh indicator at once and runs update again.
 */
package com.beltavan.hooray.ui.fragment.mine;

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
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getFixList;
import com.beltavan.hooray.entity.accountInfo.FixList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.FixList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineFixAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.List;

public class Mine_fix_fragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener {


  /**
   * Replaced wholesale by each successful load and handed to a freshly built adapter.
   */
  private List<FixList_bean> list;
  private MineFixAdapter mineFixAdapter;
  private TextView title_tv;
  private ImageButton turnBack_ib;
  private PullToRefreshRecyclerView recyclerView;
  private ImageButton addFix_ib;

  @Override
  protected int setLayoutID() {
    return R.layout.fragment_mine_fix;
  }

  @Override
  public String fragTAG() {
    return this.getClass().getSimpleName();
  }

  @Override
  public void initView(View view) {
    recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_mine_fix_rv);
    title_tv = (TextView) view.findViewById(R.id.default_title_txt);
    turnBack_ib = (ImageButton) view.findViewById(R.id.default_title_back);

    // Reuses the shared title bar's right button as the add button by making it visible, giving it
    // the add icon and clearing its background.
    addFix_ib = (ImageButton) view.findViewById(R.id.default_title_right_ib);
    addFix_ib.setVisibility(View.VISIBLE);
    addFix_ib.setImageResource(R.drawable.cur_ic_add);
    addFix_ib.setBackground(null);

    recyclerView.setPullRefreshEnabled(true);
    // Loading more is switched off, which is why onLoadMore does nothing.
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.displayLastRefreshTime(true);
    recyclerView.setPullToRefreshListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  @Override
  public void setListener() {
    addFix_ib.setOnClickListener(this);
    turnBack_ib.setOnClickListener(this);
  }

  @Override
  public void setFunction() {
    title_tv.setText("报修列表");
    //设置数据
    MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
      @Override
      public Object doInBackground() {
        SystemClock.sleep(400);
        return true;
      }

      @Override
      public void onSuccess(Object o) {
        if (getContext() != null) {
          update();
        }
      }

      @Override
      public void onFailure() {

      }
    });
  }

  /**
   * Called after every successful load; the layout manager, divider and animator are set once in
   * initView, so a refresh only swaps the adapter.
   */
  private void setRecyclerView1Function() {
    recyclerView.setAdapter(mineFixAdapter);

  }

  @Override
  public void onClick(View view) {
    view.setClickable(false);
    switch (view.getId()) {
      case R.id.default_title_back: {
        MainActivity activity = (MainActivity) getActivity();
        activity.fragmentBack();
      }
      break;
      case R.id.default_title_right_ib: {
        // A new add-repair form is created on each tap and pushed with back-stack support, so
        // going back returns to this list.
        Mine_fix_add_fragment fix_add_fragment = new Mine_fix_add_fragment();
        MainActivity activity = (MainActivity) getActivity();
        activity.addFragmentWithBackStack(fix_add_fragment);
      }
      break;
    }
    view.setClickable(true);
  }

  private void update() {
    final Port_getFixList port = new Port_getFixList();
    // Requests are looked up by the phone number held in ClientApplication.
    port.doPort(getContext(), ClientApplication.phoneNumber, new OkHttpListener() {
      @Override
      public void onSuccess(String jsonStr) {
        doPortDataOnSuccess(jsonStr);
      }

      @Override
      public void onError(int resultCode) {
        // A login failure starts re-login tagged MINE_FIX_LIST_UN_LOGIN; any other error is only
        // logged.
        if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
          LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIX_LIST_UN_LOGIN);
        } else {
          Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
        }
      }

      @Override
      public void onFinally() {
        // Runs after success or error to let the port finish its request handling.
        port.doPortFinish(getContext());
      }

      @Override
      public void onNoticeMsg(Status_jsonBean msg) {
        PromptTools.showTouchDlg(mContext, msg.msg);
      }
    });
  }

  /**
   * Parses the response with Gson. Only status code 200 replaces the rows; any other code keeps
   * the list and adapter from the previous load.
   */
  private void doPortDataOnSuccess(String jsonStr) {
    Gson gson = new Gson();
    FixList_jsonBean fix = gson.fromJson(jsonStr, FixList_jsonBean.class);
    if (fix.status.getCode() == 200) {
      list = fix.result.list;
      mineFixAdapter = new MineFixAdapter(getContext(), list);
      setRecyclerView1Function();
    }
  }

  @Override
  public void onRefresh() {
    // The indicator is closed before the request is sent, so it does not wait for the server's
    // reply.
    recyclerView.setRefreshComplete();
    update();
  }

  @Override
  public void onLoadMore() {

  }
}
