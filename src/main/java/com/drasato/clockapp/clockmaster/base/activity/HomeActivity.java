/*
 * The main screen: a three-page ViewPager (alarm, timing, stopwatch) with a matching three-tab
 * bottom bar. Tab taps and page swipes both go through select, which marks the matching tab's
 * layout, icon and label as selected and moves the pager. They also go through
 * changeStatusBarColor, which uses the yellow title color for page 0 and the primary color
 * otherwise. onCreate also starts GrayService. On the first run it stores a default ring mode and
 * shows a dialog whose button requests the overlay permission. Back sends the task to the
 * background instead of closing the screen.
 */
package com.drasato.clockapp.clockmaster.base.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.drasato.clockapp.clockmaster.R;
import com.drasato.clockapp.clockmaster.alarmpage.fragment.AlarmFragment;
import com.drasato.clockapp.clockmaster.base.service.GrayService;
import com.drasato.clockapp.clockmaster.base.util.DialogUtil;
import com.drasato.clockapp.clockmaster.homepage.fragment.HomeFragment;
import com.drasato.clockapp.clockmaster.stopwatchpage.fragment.StopwatchFragment;
import com.drasato.clockapp.clockmaster.tiimingpage.fragment.TimingFragment;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity  {
    @BindView(R.id.img_homebottom_timing)
    ImageView imgHomebottomTiming;
    @BindView(R.id.tv_homebottom_timing)
    TextView tvHomebottomTiming;
    @BindView(R.id.layout_homebottom_timing)
    LinearLayout layoutHomebottomTiming;
    @BindView(R.id.img_homebottom_stopwatch)
    ImageView imgHomebottomStopwatch;
    @BindView(R.id.tv_homebottom_stopwatch)
    TextView tvHomebottomStopwatch;
    @BindView(R.id.layout_homebottom_stopwatch)
    LinearLayout layoutHomebottomStopwatch;
    @BindView(R.id.layout_homebottom_alarm)
    LinearLayout layoutHomebottomAlarm;
    @BindView(R.id.img_homebottom_alarm)
    ImageView imgHomebottomAlarm;
    @BindView(R.id.tv_homebottom_alarm)
    TextView tvHomebottomAlarm;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    HomePageAdapter adapter;

    HomeFragment homeFragment;
    TimingFragment timingFragment;
    StopwatchFragment stopwatchFragment;
    AlarmFragment alarmFragment;



    /**
     * Preference key read with default true, so a missing key means first launch; askPermission
     * sets it to false.
     */
    public static final String IS_FIRST_RUN ="is_first_run";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

              super.onCreate(savedInstanceState);

              // Must be read before askPermission, which acts only when this is true.
              isFirstRun =Prefs.with(HomeActivity.this).readBoolean(IS_FIRST_RUN,true);

              // Must run before select, which indexes the tab lists and uses the pager's adapter
              // set up here.
              initViews();


               //刚开始显示第一添加页面
             select(0);
             // Calling select and changeStatusBarColor directly sets the first page's state
             // without relying on the page-change listener firing.
             changeStatusBarColor(0);


             startService(new Intent(this,GrayService.class));

              askPermission();
             Log.d("appName",getPackageName());
     }

    /**
     * The field initializer only covers construction; onCreate overwrites it from preferences
     * before askPermission reads it.
     */
    private boolean isFirstRun =true;//是否第一次打开应用


    private void askPermission(){

        if( isFirstRun ){

                 // Default ring mode, which AppSettingActivity shows as the switch closed.
                 Prefs.with(HomeActivity.this).write(AppSettingActivity.RING_MODE,
                         "ring_and_vibrate");//支持震动+铃声

                // The permission request starts only when the dialog's button is tapped, not when
                // the dialog appears.
                DialogUtil.getInstance().showMessageDialog(HomeActivity.this,
                         getResources().getText(R.string.hint).toString(),
                         getResources().getText(R.string.system_alert_window_permission).toString(),
                         new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        XXPermissions.with(HomeActivity.this)
                                .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                .request(new OnPermission() {
                                             @Override
                                             public void hasPermission(List<String> granted, boolean isAll) {
                                             }
                                             @Override
                                             public void noPermission(List<String> denied, boolean quick) {
                                             }
                                         }
                        );
                    }
                });

                // Written right after the dialog is shown, not after the user answers, so leaving
                // without tapping still ends the first-run state.
                Prefs.with(HomeActivity.this).writeBoolean(IS_FIRST_RUN,false);
        }
}

    private void initViews(){

           initBottomLayout();

           homeFragment =new HomeFragment();
           timingFragment=new TimingFragment();
           stopwatchFragment =new StopwatchFragment();
           alarmFragment =new AlarmFragment();

           adapter =new HomePageAdapter(getSupportFragmentManager());
           viewpager.setAdapter(adapter);
           // With three pages, a limit of 3 keeps every other page's fragment alive, so switching
           // tabs does not rebuild them.
           viewpager.setOffscreenPageLimit(3);
           viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               }
               @Override
               public void onPageSelected(int position) {
                   // Swipes update the tab bar and status bar the same way tab taps do; setting
                   // the pager to the page it is already on is harmless.
                   select(position);
                   changeStatusBarColor(position);
               }
               @Override
               public void onPageScrollStateChanged(int state) {
               }
           });


     }

    /**
     * Three lists filled in parallel and indexed by page position: 0 alarm, 1 timing, 2 stopwatch.
     * This order must match HomePageAdapter.getItem.
     */
    List<View> layouts=new ArrayList<>();
    List<View> imgs =new ArrayList<>();
    List<View> tvs =new ArrayList<>();

    private void initBottomLayout(){
        layouts.add(layoutHomebottomAlarm);
        layouts.add(layoutHomebottomTiming);
        layouts.add(layoutHomebottomStopwatch);

        imgs.add(imgHomebottomAlarm);
        imgs.add(imgHomebottomTiming);
        imgs.add(imgHomebottomStopwatch);

        tvs.add(tvHomebottomAlarm);
        tvs.add(tvHomebottomTiming);
        tvs.add(tvHomebottomStopwatch);
    }


    public void changeStatusBarColor(int position){
         if(position==0){
             StatusBarUtil.setColor(HomeActivity.this,getResources().getColor(R.color.titleColorYellow),0);
         }
         else{
             StatusBarUtil.setColor(HomeActivity.this,getResources().getColor(R.color.colorPrimary),0);

         }
     }

    /**
     * Marks only the tab at the given position as selected. For example, position 1 selects the
     * timing layout, icon and label, clears the other two tabs, then shows page 1. A position
     * outside 0..2 selects no tab.
     */
    public void select(int position) {
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setSelected(i == position);
            imgs.get(i).setSelected(i == position);
            tvs.get(i).setSelected(i == position);
        }
        viewpager.setCurrentItem(position);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_home;
    }

    /**
     * Maps page 0 to the alarm fragment, 1 to timing and 2 to stopwatch, returning the instances
     * made in initViews.
     */
    private class HomePageAdapter extends FragmentPagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment f = null;

            if (i == 0) {
                f = alarmFragment;
            } else if (i == 1) {
                f = timingFragment;
            } else if (i == 2) {
                f = stopwatchFragment;
            }


            // Null is returned only for indexes outside 0..2, which a count of 3 keeps the pager
            // from asking for.
            return f;
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs in the bottom-bar lists, or select and the pager fall
            // out of step.
            return 3;
        }

    }


    /**
     * Each tab passes its page index to both select and changeStatusBarColor, matching the swipe
     * path.
     */
    @OnClick({ R.id.layout_homebottom_alarm, R.id.layout_homebottom_stopwatch, R.id.layout_homebottom_timing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_homebottom_alarm:
                select(0);
                changeStatusBarColor(0);
                break;
            case R.id.layout_homebottom_timing:
                select(1);
                changeStatusBarColor(1);
                break;
            case R.id.layout_homebottom_stopwatch:
                select(2);
                changeStatusBarColor(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the task to the background instead of finishing. With false, this takes
        // effect only when this activity is the root of its task.
        moveTaskToBack(false);
    }


}
