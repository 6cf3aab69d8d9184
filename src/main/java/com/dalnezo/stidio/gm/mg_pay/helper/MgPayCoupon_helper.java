/*
 * Runs coupon selection for a payment screen: it shows the coupon list in a bottom dialog, records
 * the ids the user picks and mirrors each pick as a name-and-amount row in a caller-supplied
 * LinearLayout. The dialog's adapter works on the same entity objects as allYouhui_list, so
 * isSelect flags set in the dialog outlast it and the next showSelectYouHuiDlg shows the earlier
 * picks again. Callers read the outcome through useYouHui, makeYouHuiIDList and getTotalAmount,
 * and releaseSelected resets flags, ids and rows together.
 */
package com.dalnezo.stidio.gm.mg_pay.helper;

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

import com.dalnezo.stidio.gm.mg_pay.R;
import com.beltavan.hooray.base_module.util.PromptTools;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MgPayCoupon_helper {
    private Activity activity;
    private AlertDialog dlg;
    private List<MgPayCoupon_entity> allYouhui_list;
    /**
     * Selected ids in the order they were picked; onSelect checks contains first, so each id
     * appears at most once.
     */
    private LinkedList<String> resultList;
    /**
     * One row view per coupon id, reused so that removeView gets the same instance addView added.
     */
    private HashMap<String,View> viewMap;


    /**
     * @param youhui_list 优惠券list
     */
    public MgPayCoupon_helper(Activity activity, List<MgPayCoupon_entity> youhui_list) {
        this.activity = activity;
        this.allYouhui_list = youhui_list;
        resultList = new LinkedList<>();
        viewMap = new HashMap<>();
    }


    public void showSelectYouHuiDlg(LinearLayout youhuiquan_content) {
        // A null or empty list shows a toast instead of opening the dialog.
        if(allYouhui_list != null && allYouhui_list.size() > 0) showDlg(allYouhui_list, youhuiquan_content);
        else PromptTools.showToast(activity, "无可用优惠券");
    }

    public JSONArray makeYouHuiIDList() {
        // Ids come out in selection order; with nothing selected the result is an empty array.
        JSONArray jsonArray_cid = new JSONArray();
        if (resultList != null) {
            for (String youhuiID : resultList) jsonArray_cid.put(youhuiID);
        }
        return jsonArray_cid;
    }

    public boolean useYouHui() {
        return !resultList.isEmpty();
    }

    /**
     * Adds couponMoney of every entry whose id is in resultList: picking coupons worth 5.0 and
     * 10.0 gives 15.0, and an id listed twice in allYouhui_list counts twice.
     */
    public double getTotalAmount(){
        double totalAmount = 0;
        for (MgPayCoupon_entity bean : allYouhui_list) {
            if(resultList.contains(bean.getId())){
                totalAmount += bean.getCouponMoney();
            }
        }
        return totalAmount;
    }

    /** private func */

    private void showDlg(List<MgPayCoupon_entity> list, LinearLayout youhuiquan_content) {
        dlg = new AlertDialog.Builder(activity).create();
        // The custom layout is set only after show(), because AlertDialog installs its own content
        // when first shown and would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_coupon_select);
        setDlgView(window, list, youhuiquan_content);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Stretches the dialog window to the full display width and height once its content is in
        // place.
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        lp.height = size.y ;
        dlg.getWindow().setAttributes(lp);
    }

    private void setDlgView(Window window, List<MgPayCoupon_entity> list, final LinearLayout youhuiquan_content) {
        RecyclerView rv = (RecyclerView) window.findViewById(R.id.youhuiquan_rv);
        TextView sure_btn = (TextView) window.findViewById(R.id.sure_btn);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new MgPayCouponDividerGridItemDecoration(activity));
        rv.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the helper's own list, so its flag changes and changeStatus update the
        // same entities.
        MgPayCouponDlgAdapter adapter = new MgPayCouponDlgAdapter(activity, list);
        rv.setAdapter(adapter);
        adapter.setOnItemSelect(new MgPayCouponDlgAdapter.OnItemSelect() {
            @Override
            public void onSelect(MgPayCoupon_entity youHuiQuanBean) {
                // Skipping an id already picked keeps resultList free of duplicates and stops the
                // cached row from being added to the container a second time.
                if(!resultList.contains(youHuiQuanBean.getId())) {
                    resultList.add(youHuiQuanBean.getId());
                    showYouhuiList(youhuiquan_content,youHuiQuanBean, true);
                }
                // Runs even when the id was already present, so the flag on every entry with that
                // id matches the selection.
                changeStatus(youHuiQuanBean.getId(), true);
            }

            @Override
            public void onCancel(MgPayCoupon_entity youHuiQuanBean) {
                if (resultList.contains(youHuiQuanBean.getId())) {
                    resultList.remove(youHuiQuanBean.getId());
                    showYouhuiList(youhuiquan_content, youHuiQuanBean, false);
                }
                changeStatus(youHuiQuanBean.getId(), false);
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled during dismiss and enabled again right after.
                view.setEnabled(false);
               dlg.dismiss();
                view.setEnabled(true);
            }
        });
    }

    private void showYouhuiList(LinearLayout youhuiquan_content, MgPayCoupon_entity bean, boolean isAdd) {
        View v = getItemView(bean);
        if (isAdd) youhuiquan_content.addView(v);
        else youhuiquan_content.removeView(v);
    }

    /**
     * The first call builds the row from the title and money; later calls return that same view
     * unchanged, even if the entity's values have changed since.
     */
    private View getItemView(MgPayCoupon_entity bean) {
        View view;
        if(viewMap.containsKey(bean.getId())){
            view = viewMap.get(bean.getId());
        }else {
            ItemView v = new ItemView(activity);
            v.setValue(bean.getCouponTitle(), bean.getCouponMoney());
            viewMap.put(bean.getId(), v);
            view = v;
        }
        return  view;
    }

    private void changeStatus(String youhuiID, boolean isSelect) {
        for (MgPayCoupon_entity bean : allYouhui_list) {
            // Sets the flag on every entry whose id matches, not just the first.
            if (bean.getId().equals(youhuiID)) {
                bean.setSelect(isSelect);
            }
        }
    }
    /**
     * Clears the isSelect flags, empties resultList and removes every row from the container.
     * viewMap keeps its entries.
     */
    public void releaseSelected(LinearLayout youhuiquan_content) {
        // Flags are reset before the list is cleared, since the loop reads the ids from
        // resultList.
        for (String youhuiID : resultList) {
            changeStatus(youhuiID, false);
        }
        resultList.clear();
        youhuiquan_content.removeAllViews();
    }

    /** inner class */

    private class ItemView extends RelativeLayout{
        TextView textView1;
        TextView textView2;

        public ItemView(Context context){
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

        private void init(Context context){
            // Padding values are raw pixels, 40 left and right and 5 top and bottom.
            setPadding(40,5,40,5);
            textView1 = new TextView(context);
            textView2 = new TextView(context);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The name is pinned to the left edge and the amount to the right edge of the row.
            params1.addRule(ALIGN_PARENT_LEFT);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(ALIGN_PARENT_RIGHT);

            textView1.setLayoutParams(params1);
            textView1.setTextColor(Color.rgb(255,152,0));
            textView2.setLayoutParams(params2);
            textView2.setTextColor(Color.rgb(242,12,12));
            addView(textView1);
            addView(textView2);
        }

        protected void setValue(String name, double amount){
            textView1.setText(name);
            // The amount is printed as Java formats a double, so 10 appears as "10.0".
            textView2.setText(""+amount);
        }
    }





}
