/*
 * Shows a first-run introduction as a swipeable set of full-screen images, then opens
 * MainActivity. setFunction clears the "newApp" preference, builds one ImageView per drawable in
 * imageList and serves them through a PagerAdapter that adds and removes the same cached views.
 * The page-change callbacks tie the enter button to the last two pages. It fades in while the user
 * drags from the second-to-last page and is shown with an animation once the last page is
 * selected.
 */
package com.beltavan.hooray.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * App功能介绍页面
 */

public class FeatureIntroductionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private TextView enter_btn;
    private ViewPager viewPager;


    private ArrayList<ImageView> pageviewes;
    /**
     * The array length sets both the page count and the page indices that the scroll callbacks
     * compare against.
     */
    private int[] imageList = new int[]{R.drawable.app_enter01, R.drawable.app_enter02, R.drawable.app_enter03, R.drawable.app_enter04,};

    @Override
    protected int setLayoutID() {
        return R.layout.activity_feature_introduction;
    }

    @Override
    public void initView() {

        enter_btn = (TextView) findViewById(R.id.enter_btn);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(this);
        enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FeatureIntroductionActivity.this, MainActivity.class));
                // Finishing here keeps Back in MainActivity from returning to the introduction.
                finish();
            }
        });
    }

    @Override
    public void setFunction() {
        // The flag is written and committed when setup runs, before the user reaches the enter
        // button.
        ShareHelper.getInstance().save("newApp", false);
        ShareHelper.getInstance().commit();

        pageviewes = new ArrayList<>();
        for (int i = 0; i < imageList.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(imageList[i]);
            pageviewes.add(imageView);
        }

        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageviewes.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return arg0 == arg1;
            }


            // The cached view is only detached, so instantiateItem can add the same instance back
            // when the page returns.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageviewes.get(position));

            }

            @Override              //这个方法用来实例化页卡
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageviewes.get(position));

                return pageviewes.get(position);
            }
        };

        viewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // With four images this is position 2. Dragging toward the last page raises positionOffset
        // from 0 to 1, so halfway through the drag the button's alpha is 0.5.
        if (position == imageList.length - 2) {

            enter_btn.setAlpha(positionOffset);
        }
        // Settling exactly on the second-to-last page, such as after swiping back, hides the
        // button again.
        if (position == imageList.length - 2 && positionOffset == 0 && positionOffsetPixels == 0) {
            enter_btn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

        if (position == imageList.length - 1) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_alpha_out);
            enter_btn.setAnimation(animation);
            enter_btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
