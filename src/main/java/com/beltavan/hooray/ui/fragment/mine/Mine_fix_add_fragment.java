/*
 * Collects a repair request and posts it to the server. initView binds the views and builds the
 * house spinner from in-rent contracts whose status is 2. It builds the repair-type spinner from
 * the application-wide dictionary, and keeps maps from each spinner label back to its contract or
 * type id. The house spinner's callback stores the chosen contract, the date row opens a picker
 * that writes the expected completion date, and the slide button flips fixAtNoBody between 1 and
 * 2. submit reads this state, checks it, fills a ReqFixParamHandler and sends it through
 * Port_requestFix, going back a screen on a 200 status. setListener and setFunction use views
 * bound in initView, so they must run after it.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_requestFix;
import com.beltavan.hooray.doport.port.paramHandler.ReqFixParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AddFix_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.SlideButton;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineFixAdapter;
import com.beltavan.hooray.ui.function_block.AddImageInRecyclerView;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Mine_fix_add_fragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

  private MineFixAdapter mineFixAdapter;
  private RecyclerView recyclerView;
  private TextView title_tv;
  private TextView fixDate_tv;
  private ImageButton turnBack_ib;
  private EditText title_et;
  private EditText detail_et;
  private TextView time_tv;
  private List<ContractList_bean> contract_list;
  /**
   * Maps each house label shown in the spinner to its contract. Two contracts with the same name,
   * building and room give the same key, so the later put wins and both spinner rows resolve to
   * that contract.
   */
  private HashMap<String, ContractList_bean> map = new HashMap<>();
  /**
   * Maps a repair-type label (the dictionary entry's key) to the id sent as typeId. Labels that
   * repeat keep the id of the last entry.
   */
  private HashMap<String, String> fixTypeMap = new HashMap<>();
  /**
   * Index-aligned with the house spinner's rows, so onItemSelected can turn a position into a
   * label and then into a contract through map.
   */
  private String[] houseList;
  private String[] fixTypeList;
  private Spinner house_spinner;
  private LinearLayout selectDate;
  private Spinner fixType_spinner;
  private ContractList_bean currentContract;
  private TextView submit_btn;
  private SlideButton sv_but;
  /**
   * Starts at 2, matching the slide button's closed state. It becomes 1 while the button is open,
   * and submit sends it as the string "1" or "2" through setNoOneCanRepair.
   */
  private int fixAtNoBody = 2;

  @Override
  protected int setLayoutID() {
    return R.layout.fragment_mine_fix_add;
  }


  @Override
  public String fragTAG() {
    return this.getClass().getSimpleName();
  }

  @Override
  public void initView(View view) {
    sv_but = (SlideButton) view.findViewById(R.id.sv_but);
    selectDate = (LinearLayout) view.findViewById(R.id.frag_mine_fix_add_selectTime);
    fixDate_tv = (TextView) view.findViewById(R.id.frag_mine_fix_add_fix_time_tv);
    turnBack_ib = (ImageButton) view.findViewById(R.id.default_title_back);
    title_tv = (TextView) view.findViewById(R.id.default_title_txt);
    title_et = (EditText) view.findViewById(R.id.frag_mine_fix_add_title_et);
    detail_et = (EditText) view.findViewById(R.id.frag_mine_fix_add_detail_et);
    // Bound to the same view id as fixDate_tv, so the date that chooseTime writes into fixDate_tv
    // is the text submit reads from time_tv.
    time_tv = (TextView) view.findViewById(R.id.frag_mine_fix_add_fix_time_tv);
    submit_btn = (TextView) view.findViewById(R.id.submit_btn);

    recyclerView = (RecyclerView) view.findViewById(R.id.frag_mine_fix_add_rv);
    house_spinner = (Spinner) view.findViewById(R.id.frag_mine_fix_add_select_house_spinner);
    house_spinner.setOnItemSelectedListener(this);
    fixType_spinner = (Spinner) view.findViewById(R.id.frag_mine_fix_add_select_area_spinner);
    fixType_spinner.setOnItemSelectedListener(this);
    // Only contracts ContractHelper files under IN_RENT reach initHouseList, which narrows them
    // again by status.
    contract_list = ContractHelper.getInstance().getList(ContractHelper.Status.IN_RENT);
    // initHouseList must run first, because initHouseSpanner hands houseList to the adapter.
    initHouseList();
    initHouseSpanner();
    // Without a loaded repair type dictionary the type spinner stays without an adapter, and
    // submit() then finds no selected item and shows the prompt.
    if (ClientApplication.fixTypeDict.list != null) {
      initFixTypeList();
      initFixTypeSpanner();
    }
    // The images picked in this grid are not held by the fragment; submit collects their URLs
    // later through AddImageInRecyclerView's static getter.
    AddImageInRecyclerView.createRecyclerView(getContext(), recyclerView, 3, getActivity());
  }

  @Override
  public void setListener() {
    selectDate.setOnClickListener(this);
    submit_btn.setOnClickListener(this);
    turnBack_ib.setOnClickListener(this);
  }

  @Override
  public void setFunction() {
    title_tv.setText("报修申请");

    sv_but.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
      @Override
      public void onButtonChange(SlideButton view, boolean isOpen) {
        if (isOpen) {
          fixAtNoBody = 1;
        } else {
          fixAtNoBody = 2;
        }
      }
    });
  }

  /**
   * Works in two passes: it first counts and collects the matching contracts so houseList can be
   * sized exactly, then builds the labels. For example, contracts with statuses 2, 1, 2 give a
   * two-element array, and a contract named "Park" in building "3", room "202" becomes "Park 3
   * 栋202 室".
   */
  private void initHouseList() {
    int size = 0;
    ArrayList<ContractList_bean> temp = new ArrayList<>();
    for (ContractList_bean t : contract_list) {
      if (t.getStatus() == 2) {
        size++;
        temp.add(t);
      }
    }
    houseList = new String[size];
    for (int i = 0; i < temp.size(); i++) {
      String house = temp.get(i).getHouseItemName() + " " + temp.get(i).getBuildingNo() +
          " 栋" + temp.get(i).getHouseNo() + " 室";
      houseList[i] = house;
      map.put(house, temp.get(i));
    }
  }

  private void initHouseSpanner() {
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
        android.R.layout.simple_spinner_item,
        houseList);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    house_spinner.setAdapter(adapter);
  }

  /**
   * Builds fixTypeList in the dictionary's own order, so spinner position i shows the key of entry
   * i. Each key is also recorded with its id for the lookup in submit.
   */
  private void initFixTypeList() {
    fixTypeList = new String[ClientApplication.fixTypeDict.list.size()];
    for (int i = 0; i < ClientApplication.fixTypeDict.list.size(); i++) {
      String temp = ClientApplication.fixTypeDict.list.get(i).key;
      fixTypeList[i] = temp;
      fixTypeMap.put(temp, ClientApplication.fixTypeDict.list.get(i).id);
    }
  }

  private void initFixTypeSpanner() {
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
        R.layout.custom_spinner_item_right,
        fixTypeList);
    adapter.setDropDownViewResource(R.layout.custom_spinner_item_drop_center);
    fixType_spinner.setAdapter(adapter);
  }

  private void setRecyclerView1Function() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(mineFixAdapter);
  }

  /**
   * Clickability is turned off while the handler runs and restored as soon as it returns. That
   * happens before a started request or an opened picker has finished.
   */
  @Override
  public void onClick(View view) {
    view.setClickable(false);
    switch (view.getId()) {
      case R.id.default_title_back: {
        turnBack();
      }
      break;
      case R.id.submit_btn: {
        submit();
      }
      break;
      case R.id.frag_mine_fix_add_selectTime: {
        // The first argument of chooseTime is not read, so null changes nothing.
        chooseTime(null, fixDate_tv);
      }
      break;
    }
    view.setClickable(true);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Only the house spinner is tracked here; the repair type is read from the spinner's current
    // selection when submit runs.
    switch (parent.getId()) {
      case R.id.frag_mine_fix_add_select_house_spinner: {
        // Set only through this callback, so currentContract stays null until the spinner reports
        // a selection; an empty house list leaves it null and submit() then shows the prompt.
        currentContract = map.get(houseList[position]);
      }
      break;
    }
  }

  /**
   * Leaves currentContract as it was, so the last chosen contract is still used if the spinner
   * reports no selection.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }

  /**
   * Hides the keyboard and opens a picker that starts at the current time, shows only year, month
   * and day, and allows no earlier date. A chosen date is formatted with DateStyles.YYYY_MM_DD_DH
   * and written in black into the given view. A formatted string containing "1900" is not written
   * at all.
   */
  private void chooseTime(String nowTime, final TextView view) {
    UniversalTools.closeInPut(getActivity());
    TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        String time = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
        if (!time.contains("1900")) {
          view.setText(time);
          view.setTextColor(Color.BLACK);
        }
      }
    })
        .setRangDate(DateTools.getCurrentTime(), null)
        .setType(new boolean[]{true, true, true, false, false, false})
        .setTitleSize(20)
        .setTitleText("选择时间").isCenterLabel(false)
        .setSubmitColor(getResources().getColor(R.color.orange))
        .setCancelColor(getResources().getColor(R.color.orange))
        .build();
    pvTime.returnData();
    pvTime.setDate(Calendar.getInstance());
    pvTime.show();
  }

  /**
   * With no house or no repair type selected, the "complete the information" prompt is shown and
   * nothing is sent.
   */
  private void submit() {
    if (currentContract == null || fixType_spinner.getSelectedItem() == null) {
      PromptTools.showToast(getContext(), "请完善信息后再提交");
      return;
    }
    // Collected before the handler is filled; a null result later fails the completeness check.
    JsonArray urls = AddImageInRecyclerView.getSelectImageNetURL();
    final Port_requestFix port = new Port_requestFix();
    ReqFixParamHandler paramHandler = new ReqFixParamHandler();
    // Customer name and house id come from the selected contract, and the phone number comes from
    // the application-wide ClientApplication.phoneNumber.
    paramHandler.setCustomer(currentContract.getZukeName());
    paramHandler.setCustomerCalls(ClientApplication.phoneNumber);
    paramHandler.setHouserId(currentContract.getHouseId());
    paramHandler.setRepairServiceContent(title_et.getText().toString());
    paramHandler.setDescription(detail_et.getText().toString());
    // The selected label came from fixTypeList, which was built from the same dictionary as
    // fixTypeMap, so the lookup finds that entry's id.
    paramHandler.setTypeId(fixTypeMap.get(fixType_spinner.getSelectedItem().toString()));
    paramHandler.setUrls(urls);
    paramHandler.setFileType(null);
    paramHandler.setPicName(null);
    paramHandler.setExpectCompletionTime(time_tv.getText().toString());
    paramHandler.setNoOneCanRepair(fixAtNoBody + "");
    // This second check needs a non-empty title, detail and completion date and a non-null URL
    // array. A non-null but empty URL array passes, and any failure shows the same prompt as the
    // first check.
    if (!TextUtils.isEmpty(paramHandler.getRepairServiceContent())
        && !TextUtils.isEmpty(paramHandler.getDescription())
        && paramHandler.getUrls() != null
        && !TextUtils.isEmpty(paramHandler.getExpectCompletionTime())) {

      port.doPort(getContext(), paramHandler, new OkHttpListener() {
        @Override
        public void onSuccess(String jsonStr) {
          Gson gson = new Gson();
          AddFix_jsonBean json = gson.fromJson(jsonStr, AddFix_jsonBean.class);
          // Only status code 200 shows the success toast and leaves the form; any other code keeps
          // the user on the filled-in form with no message from this callback.
          if (json.status.getCode() == 200) {
            PromptTools.showToast(getContext(), "申请维修成功");
            turnBack();
          }
        }

        @Override
        public void onError(int resultCode) {
          port.doPortFinish(getContext());
          // A login failure starts the re-login flow tagged with MINE_FIX_ADD_UN_LOGIN; other
          // errors are only logged under this fragment's tag.
          if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
            LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIX_ADD_UN_LOGIN);
          } else {
            Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
          }
        }

        @Override
        public void onFinally() {
          port.doPortFinish(getContext());
        }


        @Override
        public void onNoticeMsg(Status_jsonBean msg) {
          // Server notices are shown in a dialog built on mContext rather than as a toast.
          PromptTools.showTouchDlg(mContext, msg.msg);
        }
      });
    } else {
      PromptTools.showToast(getContext(), "请完善信息后再提交");
    }

  }


  private void turnBack() {
    // Assumes the host is MainActivity and pops this fragment through its fragmentBack.
    MainActivity activity = (MainActivity) getActivity();
    activity.fragmentBack();
  }

}
