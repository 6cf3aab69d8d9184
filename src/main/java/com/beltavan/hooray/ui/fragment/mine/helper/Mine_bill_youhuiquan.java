/*
 * Keeps track of which coupons the user has picked for each of several bills, keyed by the bill's
 * begin time, and shows the picked coupons as rows in a layout the caller supplies.
 * showSelectYouHuiDlg filters the shared coupon list, then opens a full-screen bottom dialog. The
 * dialog adapter's select and cancel callbacks update resultMap, add or remove a cached row view
 * and set the coupon's select flag. A coupon flagged as selected is therefore hidden from every
 * other bill's dialog. Callers read the result with makeYouHuiIDList and useYouHui, and can undo
 * one bill with releaseSelected or redraw it with showSelected.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.Bill_YouHUI_TypeControl;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineBillYouhuiquanDlgAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class Mine_bill_youhuiquan {

    private Activity activity;
    /**
     * Held by reference. The select flags written by changeStatus live on these beans, so they are
     * shared by every bill and by any other holder of the list.
     */
    private List<YouHuiQuan_bean> allYouhui_list;
    /**
     * An entry is removed once its list becomes empty, so a present key always has at least one
     * coupon id.
     */
    private HashMap<Long, LinkedList<String>> resultMap;//用于记录选择各个bill的优惠券id的  键是bill的begintime 是唯一的
    /**
     * One row view per coupon id, reused so that removeView and showSelected work on the same
     * instance that was added.
     */
    private HashMap<String, View> viewMap;
    private AlertDialog dlg;

    public Mine_bill_youhuiquan(Activity activity, List<YouHuiQuan_bean> youhui_list) {
        this.activity = activity;
        allYouhui_list = youhui_list;
        resultMap = new HashMap<>();
        viewMap = new HashMap<>();
    }

    /**
     * Shows one toast when there are no coupons at all and a different one when coupons exist but
     * none pass the filter for this bill.
     */
    public void showSelectYouHuiDlg(LinearLayout youhuiquan_content, long beginTime, String... typeMark) {
        if (allYouhui_list != null && allYouhui_list.size() > 0) {
            ArrayList<YouHuiQuan_bean> temp = new ArrayList<>();
            youhuiquanListFilter(beginTime, temp, typeMark);
            if (temp != null && temp.size() > 0)
                showDlg(temp, beginTime, youhuiquan_content);
            else
                PromptTools.showToast(activity, "无可选择的优惠券");
        } else
            PromptTools.showToast(activity, "无可用优惠券");

    }

    //获取选择的优惠券 遍历他
    public JSONArray makeYouHuiIDList(Long beginTime) {
        // Ids come out in the order they were picked. A bill with no entry yields an empty array.
        JSONArray jsonArray_cid = new JSONArray();
        LinkedList<String> youhuiIDList = resultMap.get(beginTime);
        if (youhuiIDList != null) {
            for (String youhuiID : youhuiIDList) {
                jsonArray_cid.put(youhuiID);
            }
        }
        return jsonArray_cid;
    }

    //是否使用了优惠券的标识 只要点击了使用优惠券的选择按钮
    public boolean useYouHui() {
        // True if any bill, not only the current one, has at least one coupon, because empty lists
        // are removed from the map.
        return !resultMap.isEmpty();
    }

    //根据筛选条件过滤优惠券
    private void youhuiquanListFilter(long beginTime, ArrayList<YouHuiQuan_bean> list, String... typeMark) {
        // A coupon is offered if it is unselected and matches one of the marks, or if it is
        // already selected for this same bill so that it can be cancelled. Coupons selected for
        // another bill are left out.
        for (YouHuiQuan_bean bean : allYouhui_list) {
            if (!bean.isSelect() && filterCondition(bean, typeMark))//如果没选中并且满足过滤条件
                list.add(bean);
            else {
                if (bean.isSelect() && isCurrentFlage(beginTime, bean))//如果选中的是当前bill的优惠券 就同样添加进去
                    list.add(bean);
            }
        }
    }

    /**
     * True only when this bill's id list contains the bean's id. A bean flagged selected by
     * another bill fails here.
     */
    private boolean isCurrentFlage(long beginTime, YouHuiQuan_bean bean) {
        boolean r = false;
        if (resultMap.containsKey(beginTime)) {
            LinkedList<String> strings = resultMap.get(beginTime);
            if (strings.contains(bean.getId()))
                r = true;
        }
        return r;
    }

    //筛选条件过滤
    private boolean filterCondition(YouHuiQuan_bean bean, String... typeMark) {
        boolean r = false;
        // Succeeds on the first mark whose tag bits are all present in the coupon's type code.
        // With no marks the loop never runs and the result is false.
        int typeCode = bean.getOv().getTypecode();
        for (String str : typeMark) {
            // Marks are trimmed before the lookup. A mark that is not in the map gives a null tag,
            // which never matches.
            Bill_YouHUI_TypeControl.TYPE_TAG_C tag = Bill_YouHUI_TypeControl.getInstance().map.get(str.trim());
            if (checkStatusTag(typeCode, tag)) {
                r = true;
                break;
            }
        }

        return r;
    }

    //标签的所有位都包含在类型码中
    private boolean checkStatusTag(int code, Bill_YouHUI_TypeControl.TYPE_TAG_C tag) {
        // OR-ing adds no new bits only if every tag bit is already set. For code 0b0110 and tag
        // 0b0010, 0110|0010 = 0110, so it matches; tag 0b1000 gives 1110, so it does not.
        if (tag != null)
            return (code == (code | tag.getValue()));
        return false;
    }


    private void showDlg(ArrayList<YouHuiQuan_bean> list, long beginTime, LinearLayout youhuiquan_content) {
        dlg = new AlertDialog.Builder(activity).create();
        // The layout is set only after show(), because the dialog installs its own content while
        // it is being shown and would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_youhuiquan_select);
        setDlgView(window, list, beginTime, youhuiquan_content);
        //设置dialog的自适应屏幕
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值

        Point size = new Point();
        d.getSize(size);
        // Stretches the dialog to the full display size in pixels, so the transparent background
        // covers the screen and the content sits at the bottom.
        p.width = size.x;  //宽度设置适应屏幕宽度
        p.height = size.y; //高度设置适应屏幕高度
        dlg.getWindow().setAttributes(p);
    }

    private void setDlgView(Window window, ArrayList<YouHuiQuan_bean> list, long beginTime, LinearLayout youhuiquan_content) {
        RecyclerView rv = (RecyclerView) window.findViewById(R.id.youhuiquan_rv);
        TextView sure_btn = (TextView) window.findViewById(R.id.sure_btn);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerGridItemDecoration(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        MineBillYouhuiquanDlgAdapter adapter = new MineBillYouhuiquanDlgAdapter(activity, list, beginTime);
        rv.setAdapter(adapter);
        // Choices are written to resultMap and to the row layout at once, on each tap, not when
        // the dialog closes.
        adapter.setOnItemSelect(new MineBillYouhuiquanDlgAdapter.OnItemSelect() {
            @Override
            public void onSelect(long beginTime, YouHuiQuan_bean youHuiQuanBean) {
                // Adds the id only if it is not already there, so a repeated select does not add a
                // second row view.
                if (resultMap.containsKey(beginTime)) {
                    LinkedList<String> temp = resultMap.get(beginTime);
                    if (!temp.contains(youHuiQuanBean.getId())) {
                        temp.add(youHuiQuanBean.getId());
                        resultMap.put(beginTime, temp);
                        showYouhuiList(youhuiquan_content, youHuiQuanBean, true);
                    }
                } else {
                    LinkedList<String> temp = new LinkedList<>();
                    temp.add(youHuiQuanBean.getId());
                    resultMap.put(beginTime, temp);
                    showYouhuiList(youhuiquan_content, youHuiQuanBean, true);
                }
                // Runs even when the id was already recorded, so the bean flag always ends up
                // selected.
                changeStatus(youHuiQuanBean.getId(), true);
            }

            @Override
            public void onCancel(long beginTime, YouHuiQuan_bean youHuiQuanBean) {
                // Cancelling an id that this bill never recorded changes only the flag.
                if (resultMap.containsKey(beginTime)) {
                    LinkedList<String> temp = resultMap.get(beginTime);
                    if (temp.contains(youHuiQuanBean.getId())) {
                        temp.remove(youHuiQuanBean.getId());
                        if (temp.size() <= 0)
                            resultMap.remove(beginTime);
                        else
                            resultMap.put(beginTime, temp);
                        showYouhuiList(youhuiquan_content, youHuiQuanBean, false);
                    }
                }
                changeStatus(youHuiQuanBean.getId(), false);
            }
        });
        // Closing only hides the dialog. Every choice made in it stays in effect.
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
     * The view comes from the cache, so removal finds the same instance that was added earlier.
     */
    private void showYouhuiList(LinearLayout youhuiquan_content, YouHuiQuan_bean bean, boolean isAdd) {
        View v = getItemView(bean);
        if (isAdd)
            youhuiquan_content.addView(v);
        else
            youhuiquan_content.removeView(v);

    }

    /**
     * Builds the row on first use with the coupon's title and amount. Later calls return the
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
     * Sets the flag on every bean with a matching id, not only the first one.
     */
    private void changeStatus(String youhuiID, boolean isSelect) {
        for (YouHuiQuan_bean bean : allYouhui_list) {
            if (bean.getId().equals(youhuiID))
                bean.setSelect(isSelect);
        }
    }

    /**
     * Clears the flags so that this bill's coupons become offerable to other bills again. Does
     * nothing if the bill has no entry.
     */
    public void releaseSelected(LinearLayout youhuiquan_content, long beginTime) {
        if (resultMap.containsKey(beginTime)) {
            LinkedList<String> linkedList = resultMap.get(beginTime);
            for (String youhuiID : linkedList) {
                changeStatus(youhuiID, false);
            }
            resultMap.remove(beginTime);
            // Empties the whole layout, including any child views that are not coupon rows.
            youhuiquan_content.removeAllViews();
        }
    }


    /**
     * Puts this bill's chosen coupon rows into the given layout, which a reused row may have filled
     * with another bill's; a row still shown elsewhere is moved.
     */
    public void showSelected(LinearLayout youhuiquan_content, long beginTime) {
        youhuiquan_content.removeAllViews();
        if (resultMap.containsKey(beginTime)) {
            for (String youhuiID : resultMap.get(beginTime)) {
                // Every recorded id had its row created by showYouhuiList in onSelect, so the
                // lookup finds a view.
                View v = viewMap.get(youhuiID);
                // A view may have only one parent, so a row still attached to another bill's
                // layout is detached first.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                youhuiquan_content.addView(v);
            }
        }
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
