/*
 * Runs the app's main screen, where a navigation drawer and a tab strip both drive one three-page
 * pager of Home, Favourite and Downloaded fragments. onCreate builds the views in a fixed order
 * (drawer toggle, drawer menu, pager, tab strip). It then acts on any push payload in the
 * launching intent and compares the stored app version code with the installed one. Swipes, tab
 * taps and drawer taps all change the page, and each path keeps a single checked drawer item
 * through prevMenuItem. Page fragments are fetched through shownPage, so reloads and visibility
 * calls reach the instances the pager really shows.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.fcm.PushNotificationModel;
import com.dalrimex.tamilnadu_textbooks.fragment.FavFragment;
import com.dalrimex.tamilnadu_textbooks.fragment.HomeFragment;
import com.dalrimex.tamilnadu_textbooks.minterface.FragInterface;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.utility.RateThisApp;
import com.dalrimex.tamilnadu_textbooks.view.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements TabStripInterface {

	private static final String TAG = "MainActivity";

	ViewPager viewPager;
	FragmentAdapter adapter;
	DrawerLayout mDrawerLayout;
	NavigationView navigationView;
	SmartTabLayout viewPagerTab;

	Application application;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at that instance. If a
	 * newer MainActivity has already replaced it, the older one's onDestroy leaves the newer value
	 * in place.
	 */
	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		// Configured here in onCreate, before onStart calls RateThisApp.onStart and the
		// rate-dialog check.
		RateThisApp.init(new RateThisApp.Config(50, 50));

		application = getApplication();
		context = MainActivity.this;

		// initializing navigation menu
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		TextView toolbarSubTitle = (TextView) findViewById(R.id.toolbar_subtitle);
		toolbarSubTitle.setVisibility(View.GONE);

		toolbarTitle.setText(Constants.getString(context, R.string.app_name));
		setSupportActionBar(toolbar);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.sun_top));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.sun_bot));
		}

		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.addDrawerListener(actionBarDrawerToggle);

		// Called after the toggle is registered so the toolbar's drawer icon matches the drawer's
		// current open or closed state.
		actionBarDrawerToggle.syncState();

		// Must run before the pager listener is attached, because that listener indexes
		// navigationView's menu by page position.
		setNavigationMenu();

		// adding layout tab layout to app
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		if (viewPager != null) {
			setupViewPager(viewPager);
		}
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				sendScreenImageName(position);

				if (prevMenuItem != null) {
					prevMenuItem.setChecked(false);
				}
				// Menu items were added in page order (Home, Favourite, Downloaded), so index ==
				// position. For example, position 1 checks Favourite.
				navigationView.getMenu().getItem(position).setChecked(true);

				prevMenuItem = navigationView.getMenu().getItem(position);

				// Tells the fragment the pager now shows that it became visible, using the pager's
				// own instance rather than the adapter's list.
				FragInterface fragCurrent = (FragInterface) shownPage(position);
				if (fragCurrent != null)
					fragCurrent.fragmentBecameVisible(false);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// ViewPager does not fire onPageSelected for the page shown first, so the Home screen name
		// is sent here by hand.
		sendScreenImageName(0);

		viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
		viewPagerTab.setDistributeEvenly(true);
		viewPagerTab.setViewPager(viewPager);

		//getting push notification
		if (getIntent() != null) {
			// push_id chooses the action. 3 moves the pager to Favourite, which also fires
			// onPageSelected. 5 opens model.package_name in the Play Store. 1 and 2 only log an
			// event, and any other id does nothing.
			PushNotificationModel model = (PushNotificationModel) getIntent().getSerializableExtra("notify");
			if (model != null) {
				switch (model.push_id) {
					case 2:
						Analytic.sendEventName(application, Analytic.PUSH_HOME);
						break;

					case 3:
						viewPager.setCurrentItem(1);
						Analytic.sendEventName(application, Analytic.PUSH_FAVOURITE);
						break;

					case 1:
						Analytic.sendEventName(application, Analytic.PUSH_UPDATE);
						break;

					case 5:
						// package_name is passed twice: as the last event parameter and as the app
						// to open.
						String[] paras = {Analytic.PUSH_NOTIFICATION, "Clicked", model.package_name};
						Constants.openAppInPlayStore(this, getApplication(), paras, model.package_name);
						break;
				}
			}


		} else
			Analytic.sendScreenImageName(this, getApplication(), Constants.HOME);

		// The shown page's item (Home, or Favourite after push_id 3) starts checked, so
		// prevMenuItem has a value before the next page change.
		setMenuItemSelected(navigationView.getMenu().getItem(viewPager.getCurrentItem()));


		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int verCode = pInfo.versionCode;
			// A stored code of 0 counts as nothing stored, so the reminder shows only when a
			// nonzero stored code differs from the installed one. For example, stored 12 with
			// installed 13 shows it, and stored 0 does not.
			int prevVerCode = LocalStore.getAppVersion(this);
			if (prevVerCode != 0 && prevVerCode != verCode)
				Constants.showUpdateRemainder(this);


		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package is not expected to fail; if it does, the error is
			// only reported and startup continues.
			Analytic.sendException(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// The menu is handed to BaseActivity first; the favourite action is then hidden and share
		// is shown for this screen.
		super.setMenu(menu);
		menu.findItem(R.id.menu_fav).setVisible(false);
		menu.findItem(R.id.menu_share).setVisible(true);
		return true;
	}

	MenuItem prevMenuItem;

	final void sendScreenImageName(int position) {
		// Starts at Home, so any position outside 0–2 is reported as Home.
		String analytic_name = Constants.HOME;
		switch (position) {
			case 0:
				analytic_name = Constants.HOME;
				break;
			case 1:
				analytic_name = Constants.FAVOURITE;
				break;
			case 2:
				analytic_name = Constants.DOWNLOADED;
				break;
			default:
				break;
		}
		Log.i(TAG, "Setting screen name: " + analytic_name);
		Analytic.sendScreenImageName(MainActivity.this, getApplication(), analytic_name);
	}

	/**
	 * Unchecks the previous item before checking the new one, so at most one drawer item stays
	 * checked through this path.
	 */
	final void setMenuItemSelected(MenuItem menuItem) {
		if (prevMenuItem != null) {
			prevMenuItem.setChecked(false);
		}
		menuItem.setChecked(true);
		prevMenuItem = menuItem;
	}

	private void setNavigationMenu() {
		Menu menu = navigationView.getMenu();
		menu.setGroupCheckable(Constants.NAV_MAIN_GROUP, false, true);
		// Item ids NAV_HOME to NAV_DOWNLOADED (0 to 2) double as page positions. NAV_SM_ABOUT_US
		// has no page and so leaves the checked item unchanged.
		menu.add(Constants.NAV_MAIN_GROUP, Constants.NAV_HOME, 0, Constants.HOME).setIcon(R.drawable.ic_home);
		menu.add(Constants.NAV_MAIN_GROUP, Constants.NAV_FAVOURITE, 0, Constants.FAVOURITE).setIcon(R.drawable.ic_star);
		menu.add(Constants.NAV_MAIN_GROUP, Constants.NAV_DOWNLOADED, 0, Constants.DOWNLOADED).setIcon(R.drawable.ic_cloud_download);
		menu.add(Constants.NAV_MAIN_GROUP, Constants.NAV_SM_ABOUT_US, 0, "About Us").setIcon(R.drawable.ic_settings_white_24dp);

		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				// The three page items switch the pager and move the check. About Us opens its
				// screen without changing the page or the checked item. The drawer closes for
				// every id, and true is returned so the tap counts as handled.
				switch (item.getItemId()) {
					case Constants.NAV_HOME:
						viewPager.setCurrentItem(0);
						setMenuItemSelected(item);
						Analytic.sendEventName(getApplication(), Analytic.NAVDRAWER_HOME);
						break;

					case Constants.NAV_FAVOURITE:
						viewPager.setCurrentItem(1);
						setMenuItemSelected(item);
						Analytic.sendEventName(getApplication(), Analytic.NAVDRAWER_FAVOURITE);
						break;

					case Constants.NAV_DOWNLOADED:
						viewPager.setCurrentItem(2);
						setMenuItemSelected(item);
						Analytic.sendEventName(getApplication(), Analytic.NAVDRAWER_DOWNLOADED);
						break;

					case Constants.NAV_NOTIFICATION:
						viewPager.setCurrentItem(2);
						setMenuItemSelected(item);
						Analytic.sendEventName(getApplication(), Analytic.NAVDRAWER_NOTIFICATION);
						break;

					case Constants.NAV_SM_ABOUT_US:
						Analytic.sendEventName(getApplication(), Analytic.NAVDRAWER_ABOUT_US);
						Constants.showAoutUs(context, application, Analytic.NAVDRAWER_ABOUT_US);
						break;
				}
				mDrawerLayout.closeDrawers();
				return true;
			}
		});
	}

	private void setupViewPager(ViewPager viewPager) {
		// The order of these calls sets page positions 0, 1 and 2. sendScreenImageName, the drawer
		// item indexes and the push_id 3 jump all rely on that order.
		adapter = new FragmentAdapter(getSupportFragmentManager());
		addHomeFragment(adapter, 0, Constants.HOME);
		addHomeFragment(adapter, 1, Constants.FAVOURITE);
		addHomeFragment(adapter, 2, Constants.DOWNLOADED);

		viewPager.setAdapter(adapter);
		// A limit of 2 keeps all three pages alive, so jumping between pages 0 and 2 does not
		// destroy the page in between.
		viewPager.setOffscreenPageLimit(2);

	}

	/**
	 * @param adapter
	 * @param mode    mode == 0, Home
	 *                mode == 1, Favourite
	 *                mode == 2, Downloaded
	 * @param title
	 */
	private void addHomeFragment(FragmentAdapter adapter, int mode, String title) {
		// Modes 1 and 2 share FavFragment and are told apart only by the "EXTRA" argument. Any
		// other mode adds no page.
		if (mode == 0) {
			HomeFragment frag = new HomeFragment();
			Bundle data = new Bundle();
			data.putInt("EXTRA", mode);
			frag.setArguments(data);
			adapter.addFragment(frag, title);
		} else if (mode == 1 || mode == 2) {
			FavFragment frag = new FavFragment();
			Bundle data = new Bundle();
			data.putInt("EXTRA", mode);
			frag.setArguments(data);
			adapter.addFragment(frag, title);
		}
	}

	/**
	 * The page fragment the pager shows at position, also one restored after the activity was
	 * recreated. Wrapped in an update so a page added here before the first layout (push_id 3) is
	 * committed at once and not added a second time by the pager.
	 */
	private Object shownPage(int position) {
		adapter.startUpdate(viewPager);
		// FragmentPagerAdapter returns the fragment the FragmentManager already holds for this
		// position, and calls getItem only when none exists.
		Object page = adapter.instantiateItem(viewPager, position);
		adapter.finishUpdate(viewPager);
		return page;
	}

	/**
	 * Reloads the Favourite and Downloaded pages, both FavFragment instances, through shownPage so
	 * that restored fragments are reached.
	 */
	@Override
	public void UpdateFav() {
		((FavFragment) shownPage(1)).reloadFragmentData();
		((FavFragment) shownPage(2)).reloadFragmentData();
	}

	@Override
	protected void onDestroy() {
		if (context == this)
			context = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer and leaves the activity only when the drawer is already
		// closed.
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Keeps fragments and titles in two lists that addFragment grows together, so the same
	 * position picks a page and its tab title.
	 */
	static class FragmentAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}
	}

	@Override
	public void onResponseStatus(final int currentVal, final String displayName) {
		// Posted with runOnUiThread so the tab title changes on the UI thread, whichever thread
		// reports the status.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewPagerTab.setCustomTitle(currentVal, displayName);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// RateThisApp.onStart runs before the dialog check on every start, so that check sees the
		// start just recorded.
		RateThisApp.onStart(this);
		RateThisApp.showRateDialogIfNeeded(getApplication(), this);
	}
}
