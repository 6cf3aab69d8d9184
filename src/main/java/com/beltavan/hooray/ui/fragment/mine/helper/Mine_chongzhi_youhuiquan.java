/*
 * Tracks the coupons chosen for a single recharge and shows each chosen coupon as a row in a
 * layout the caller supplies. showSelectYouHuiDlg opens a full-screen bottom dialog listing every
 * coupon, without filtering. The adapter's select and cancel callbacks update resultList, add or
 * remove a cached row view and set the coupon's shared select flag. Callers then read the result
 * through makeYouHuiIDList, useYouHui and getTotalAmount, and reset everything with
 * releaseSelected.
 */
package com.beltavan.hooray.ui.fragment.mine.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineChongZhiYouhuiquanDlgAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class Mine_chongzhi_youhuiquan {

    private Activity activity;
    /**
     * Held by reference, and changeStatus writes the select flags directly onto these beans.
     */
    private List<YouHuiQuan_bean> allYouhui_list;
    /**
     * Holds each id at most once, in the order it was picked.
     */
    private LinkedList<String> resultList;//用于记录选择的优惠券id
    /**
     * One row view per coupon id, reused so that removeView finds the instance that was added.
     */
    private HashMap<String, View> viewMap;
    private AlertDialog dlg;

    public Mine_chongzhi_youhuiquan(Activity activity, List<YouHuiQuan_bean> youhui_list) {
        this.activity = activity;
        allYouhui_list = youhui_list;
        resultList = new LinkedList<>();
        viewMap = new HashMap<>();
    }

    public void showSelectYouHuiDlg(LinearLayout youhuiquan_content) {
        if (allYouhui_list != null && allYouhui_list.size() > 0) {
            // The full list is passed to the adapter, so selected coupons stay visible and can be
            // cancelled.
            showDlg(allYouhui_list, youhuiquan_content);
        } else
            PromptTools.showToast(activity, "无可用优惠券");

    }

    //获取选择的优惠券 遍历他
    public JSONArray makeYouHuiIDList() {
        // The ids are returned in selection order, and the array is empty when nothing is chosen.
        JSONArray jsonArray_cid = new JSONArray();
        if (resultList != null) {
            for (String youhuiID : resultList) {
                jsonArray_cid.put(youhuiID);
            }
        }
        return jsonArray_cid;
    }

    //是否使用了优惠券的标识 只要点击了使用优惠券的选择按钮
    public boolean useYouHui() {
        // True as soon as at least one coupon id is recorded.
        return !resultList.isEmpty();
    }

    //获取选中的优惠券 总共的钱数
    public double getTotalAmount(){
        // Adds the money of every bean whose id is chosen. For chosen coupons worth 10 and 5, the
        // result is 15.0. Two beans sharing an id are both counted.
        double totalAmount =0;
        for(YouHuiQuan_bean bean : allYouhui_list){
            if(resultList.contains(bean.getId()))
                totalAmount+=bean.getCouponMoney();
        }
        return totalAmount;
    }


    private void showDlg(List<YouHuiQuan_bean> list, LinearLayout youhuiquan_content) {
        dlg = new AlertDialog.Builder(activity).create();
        // The layout is set only after show(), because the dialog installs its own content while
        // it is being shown and would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_youhuiquan_select);
        setDlgView(window, list, youhuiquan_content);
        //设置dialog的自适应屏幕
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值

        Point size = new Point();
        d.getSize(size);
        // Stretches the dialog to the full display size in pixels, so the content sits at the
        // bottom over a transparent background.
        p.width = size.x;  //宽度设置适应屏幕宽度
        p.height = size.y; //高度设置适应屏幕高度
        dlg.getWindow().setAttributes(p);
    }

    private void setDlgView(Window window, List<YouHuiQuan_bean> list, LinearLayout youhuiquan_content) {
        RecyclerView rv = (RecyclerView) window.findViewById(R.id.youhuiquan_rv);
        TextView sure_btn = (TextView) window.findViewById(R.id.sure_btn);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerGridItemDecoration(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        MineChongZhiYouhuiquanDlgAdapter adapter = new MineChongZhiYouhuiquanDlgAdapter(activity, list);
        rv.setAdapter(adapter);
        // Each tap updates resultList and the row layout at once, not when the dialog is closed.
        adapter.setOnItemSelect(new MineChongZhiYouhuiquanDlgAdapter.OnItemSelect() {


            @Override
            public void onSelect(YouHuiQuan_bean youHuiQuanBean) {
                // The contains check keeps a repeated select from adding the id or its row twice.
                if (!resultList.contains(youHuiQuanBean.getId())) {
                    resultList.add(youHuiQuanBean.getId());
                    showYouhuiList(youhuiquan_content, youHuiQuanBean, true);
                }
                changeStatus(youHuiQuanBean.getId(), true);
            }

            @Override
            public void onCancel(YouHuiQuan_bean youHuiQuanBean) {
                // Cancelling an id that was never recorded changes only the flag.
                if (resultList.contains(youHuiQuanBean.getId())) {
                    resultList.remove(youHuiQuanBean.getId());
                    showYouhuiList(youhuiquan_content, youHuiQuanBean, false);
                }
                changeStatus(youHuiQuanBean.getId(), false);
            }
        });
        // Closing the dialog keeps every choice made in it.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                dlg.dismiss();
                view.setEnabled(true);
            }
        });
    }

    /**
     * The cached view lets removal find the same instance that was added.
     */
    private void showYouhuiList(LinearLayout youhuiquan_content, YouHuiQuan_bean bean, boolean isAdd) {
        View v = getItemView(bean);
        if (isAdd)
            youhuiquan_content.addView(v);
        else
            youhuiquan_content.removeView(v);

    }

    /**
     * Creates the row on first use from the coupon's title and amount. Later calls return the
     * cached view without updating its text.
     */
    private View getItemView(YouHuiQuan_bean bean) {
        View view = null;
        if (viewMap.containsKey(bean.getId())) {
            view = viewMap.get(bean.getId());
        } else {
            ItemView v = new ItemView(activity);
            v.setValue(bean.getCouponTitle(), bean.getCouponMoney());
            viewMap.put(bean.getId(), v);
            view = v;
        }
        return view;
    }

    /**
     * Sets the flag on every bean whose id matches.
     */
    private void changeStatus(String youhuiID, boolean isSelect) {
        for (YouHuiQuan_bean bean : allYouhui_list) {
            if (bean.getId().equals(youhuiID))
                bean.setSelect(isSelect);
        }
    }

    /**
     * The flags are cleared before resultList is emptied, because the loop reads the ids from that
     * list. removeAllViews then empties the whole layout, including views that are not coupon
     * rows.
     */
    public void releaseSelected(LinearLayout youhuiquan_content) {
        for (String youhuiID : resultList) {
            changeStatus(youhuiID, false);
        }
        resultList.clear();
        youhuiquan_content.removeAllViews();
    }


    /**
     * A row with the coupon title aligned left and the amount aligned right.
     */
    private class ItemView extends RelativeLayout {
        TextView textView1;
        TextView textView2;

        /**
         * Only this constructor builds the two text views that setValue writes to.
         */
        public ItemView(Context context) {
            super(context);
            init(context);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        private void init(Context context) {
            // Padding is given in raw pixels, not dp.
            setPadding(40, 5, 40, 5);
            textView1 = new TextView(context);
            textView2 = new TextView(context);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params1.addRule(ALIGN_PARENT_LEFT);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(ALIGN_PARENT_RIGHT);
            textView1.setLayoutParams(params1);
            textView1.setTextColor(Color.rgb(255, 152, 0));
            textView2.setLayoutParams(params2);
            textView2.setTextColor(Color.rgb(242, 12, 12));
            addView(textView1);
            addView(textView2);
        }

        protected void setValue(String name, double amount) {
            textView1.setText(name);
            // The double is shown through string concatenation, so 5 appears as "5.0".
            textView2.setText("" + amount);
        }

    }


}
