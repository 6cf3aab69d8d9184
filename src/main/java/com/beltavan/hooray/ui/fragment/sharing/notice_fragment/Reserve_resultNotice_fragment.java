/*
 * Shows the result of a reservation request: a boolean read from the fragment arguments under
 * "portResult" picks a success or a failure look for one shared result layout. On success the
 * second button is hidden and a success message and image are shown; on failure that button is
 * relabelled as a back button and a failure message and image are shown. setFunction reads the
 * views found in initView, so initView must run before it.
 */
package com.beltavan.hooray.ui.fragment.sharing.notice_fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public class Reserve_resultNotice_fragment extends BaseFragment implements View.OnClickListener {
    private MainActivity activity;

    private TextView ok_btn;
    private TextView next_btn;
    private ImageView iv;
    private TextView tv;

    /**
     * Defaults to false, so a missing bundle leaves the page in its failure state.
     */
    private boolean pre_result = false;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_share_preordain_result;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View currentView) {
        activity = (MainActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, which also leads to the
            // failure UI.
            pre_result = bundle.getBoolean("portResult");
        }


        ok_btn = (TextView) currentView.findViewById(R.id.ok_btn);
        next_btn = (TextView) currentView.findViewById(R.id.next_btn);
        iv = (ImageView) currentView.findViewById(R.id.iv);
        tv = (TextView) currentView.findViewById(R.id.tv);
    }

    @Override
    public void setListener() {
        ok_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        if (!pre_result) {
            setFailUI();
        } else {
            serSuccessUI();
        }
    }

    private void serSuccessUI() {
        // Hiding next_btn on success leaves ok_btn as the only way out of the page.
        next_btn.setVisibility(View.GONE);
        tv.setText("预约成功");
        iv.setImageResource(R.drawable.result_ok);
    }

    private void setFailUI() {
        next_btn.setText("返 回");
        tv.setText("预约失败");
        iv.setImageResource(R.drawable.cur_un_data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        v.setClickable(true);
        switch (v.getId()) {
            case R.id.next_btn:
                // On success next_btn is hidden, so only the failure case reaches this branch; it
                // goes back through the activity's normal back handling.
                if (!pre_result) {
                    activity.onBackPressed();
                }
                break;
            case R.id.ok_btn:
                // ok_btn uses the activity's own stack removal with a null argument rather than a
                // plain back press, whatever the result was.
                activity.removeFragmentFromStack(null);
                break;
            default:
                break;
        }
        v.setClickable(true);
    }
}
