/*
 * Implements FragmentViewListener on top of a MainActivity's support FragmentManager, so callers
 * can swap BaseFragments into the frag_home container and manage the back stack without touching
 * the manager themselves. The constructor captures the activity and its manager, and every other
 * method works through that one manager. Fragment swaps build an animated replace transaction and
 * commit it, while back-stack methods call the manager's pop methods.
 */
package com.beltavan.hooray.ui.function_block;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltavan.hooray.R;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.listener.FragmentViewListener;

public class MainActivity_FragmentInterfaceAchieve implements FragmentViewListener {
    private MainActivity act;
    private FragmentManager manager ;

    public MainActivity_FragmentInterfaceAchieve(MainActivity act){
        this.act = act ;
        // Fetched once here and shared by every method below.
        manager = act.getSupportFragmentManager();
        fragmentBackStackChangedListener();
    }


    @Override
    public void fragmentBack() {
        // Delegates to the activity so back handling follows the activity's own onBackPressed
        // path.
        act.onBackPressed();
    }

    /**
     * 监听Fragment栈的变化
     */
    private void fragmentBackStackChangedListener(){
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
    }


    @Override
    public void clearFragmentStack() {
        // popBackStackImmediate pops synchronously, so the count falls on each pass; the
        // asynchronous popBackStack would leave the count unchanged and the loop would never end.
        while(manager.getBackStackEntryCount() > 0){
            manager.popBackStackImmediate();
        }
    }

    @Override
    public void removeFragmentFromStack(String name) {
        // INCLUSIVE also pops the named entry itself, along with everything above it.
        manager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE); //name为null的话弹出栈顶
    }


    @Override
    public FragmentTransaction getFragmentTransaction() {
        // Returns a fresh, uncommitted transaction; the caller must commit it.
        return manager.beginTransaction() ;
    }

    @Override
    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount()  ;
    }

    @Override
    public void addFragmentWithBackStack(BaseFragment frag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
        // The fragment tag is the class name, but the back-stack entry name below is fragTAG(), so
        // removeFragmentFromStack needs the fragTAG value.
        transaction.replace(R.id.frag_home, frag, frag.getClass().getName());
        transaction.addToBackStack(frag.fragTAG());
        transaction.commit();
    }

    @Override
    public void addFragmentUnBackStack(BaseFragment frag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
        transaction.replace(R.id.frag_home, frag, frag.getClass().getName());
        transaction.addToBackStack(frag.fragTAG());
        transaction.commit();
    }
}
