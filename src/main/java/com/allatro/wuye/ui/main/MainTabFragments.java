/*
 * Keeps one process-wide set of four main-tab fragments in one container and switches which one is
 * visible. The first getInstance call builds the object; its createFragments flag decides whether
 * new fragments are created and added under the tags "0" to "3", or the existing ones are found
 * again by those same tags in the activity's fragment manager. Until clearInstance runs, later
 * getInstance calls return that first object and ignore their activity and container arguments.
 * showFragment hides every held fragment and then shows the chosen one.
 */
package com.allatro.wuye.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allatro.wuye.ui.main.home.HomeFragment;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.ui.main.server.ServerFragment;
import com.allatro.wuye.ui.main.shop.ListFragment;

import java.util.ArrayList;

public class MainTabFragments {

    private int containerId;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    private static MainTabFragments instance;
    /**
     * Static so the private constructor can read it; it only has an effect on the getInstance call
     * that actually builds the instance.
     */
    private static boolean createNew;
    public static MainTabFragments getInstance( FragmentActivity context, int containerId, boolean createFragments) {
        createNew = createFragments;
        if (instance == null) {
            instance = new MainTabFragments(context, containerId);
        }
        return instance;
    }

    private MainTabFragments(FragmentActivity context, int containerId) {
        this.containerId = containerId;
        fragmentManager = context.getSupportFragmentManager();
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        if (createNew) {
            fragments.add(new HomeFragment());
            fragments.add(new ServerFragment());
            fragments.add(new ListFragment());
            fragments.add(new MeFragment());

            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                //加入容器
                ft.add(containerId, fragments.get(i), i + "");
            }
            ft.commit();
        } else {
            //按tag取回已存在的fragment
            for (int i = 0; i < 4; i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(i + "");
                fragments.add(fragment);
            }
        }

    }

    public static void clearInstance() {
        instance = null;
    }

    public Fragment getFragment(int position) {

        return fragments.get(position);
    }

    public void hideAll() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        for (Fragment fragment : fragments) {
            // Skips entries that the tag lookup returned as null.
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }

    public void showFragment(int position) {
        // Hiding and showing are committed as two separate transactions.
        hideAll();
        Fragment currentFragment = fragments.get(position);
        currentFragment.setUserVisibleHint(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.show(currentFragment);

        transaction.commitAllowingStateLoss();
    }

}
