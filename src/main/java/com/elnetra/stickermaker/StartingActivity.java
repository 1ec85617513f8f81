/*
 * Runs the home screen. It loads a banner and an interstitial, asks for privacy-policy acceptance
 * when none is stored, and shows eight menu tiles in a two-column grid. Keys other than the volume
 * keys open an exit dialog that onCreate builds once and keeps in exitDialog. The options menu
 * opens the store page, a share chooser, a feedback mail or the policy page. Clicks are handled by
 * listener objects that receive this activity or the adapter.
 */
package com.elnetra.stickermaker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.ActionCounter;
import com.elnetra.stickermaker.helpers.InterstitialManager;
import com.elnetra.stickermaker.helpers.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import common.MenuEntry;

public class StartingActivity extends android.support.v7.app.AppCompatActivity {
	private RecyclerView recyclerView;
	private MenuAdapter menuAdapter;
	private GridLayoutManager gridLayoutManager;
	ArrayList<MenuEntry> menuItems;
	TextView messageAdsText;
	LinearLayout nativeAdContainer;
	BannerView bannerView;
	/**
	 * Static reference to this activity, assigned in onCreate.
	 */
	private static Context appContext;
	boolean isExitVisible = false;

	PreferenceStore privacyHelper;
	/**
	 * Static; each call of showPrivacyPolicy that finds the policy unaccepted replaces it with a
	 * new dialog.
	 */
	static AlertDialog privacyDialog;

	public StartingActivity() {
		this.menuItems = new ArrayList<>();
	}

	/**
	 * Shown only while the policy is not yet accepted. Taps outside cannot cancel it, and a cancel
	 * goes to StartingPrivacyCancelListener.
	 */
	private void showPrivacyPolicy() {
		if (!this.privacyHelper.isPrivacyPolicyAccepted()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.dialog_privacy_policy,
					null);
			TextView agreeButton = dialogView
					.findViewById(R.id.txtBtnRateNewVersionPlayStore);
			TextView disagreeButton = dialogView
					.findViewById(R.id.txtBtnNONewVersionPlayStore);
			LinearLayout checkboxClick = dialogView
					.findViewById(R.id.llAgrementClick);
			CheckBox checkbox = dialogView.findViewById(R.id.checkbox);
			WebView webView = dialogView.findViewById(R.id.webView);
			ProgressBar progressBar = dialogView
					.findViewById(R.id.progressBar);
			builder.setView(dialogView);
			privacyDialog = builder.create();
			privacyDialog.show();

			webView.setWebViewClient(new StartingWebViewClient(this, progressBar));
			// Without an active network the page is not requested; the spinner is hidden and a
			// toast explains why.
			if (this.isNetworkAvailable()) {
				webView.loadUrl("https://policy.example/privacy");
			} else {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(this, "No network present.", Toast.LENGTH_SHORT)
						.show();
			}

			privacyDialog.setCanceledOnTouchOutside(false);
			privacyDialog.setOnCancelListener(new StartingPrivacyCancelListener(this));

			// Sets the initial colours of the two buttons from the checkbox's current state. The
			// two toggle listeners below receive the same checkbox and buttons.
			if (checkbox.isChecked()) {
				agreeButton.setTextColor(Color.parseColor("#21484A"));
				disagreeButton.setTextColor(Color.parseColor("#9d9d9d"));
			} else {
				agreeButton.setTextColor(Color.parseColor("#9d9d9d"));
				disagreeButton.setTextColor(Color.parseColor("#21484A"));
			}

			checkbox.setOnCheckedChangeListener(new CheckedColorToggleListener(
					this, checkbox, agreeButton, disagreeButton));
			checkboxClick.setOnClickListener(new CheckBoxToggleListener(this,
					checkbox, agreeButton, disagreeButton));
			// Disagreeing goes to FinishClickListener; the agree listener is also handed the
			// checkbox.
			disagreeButton.setOnClickListener(new FinishClickListener(this));
			agreeButton.setOnClickListener(new ConfirmClickListener(this,
					checkbox));
		}

	}

	/**
	 * Shows a full-window dialog that cannot be cancelled, and posts StartingFinishRunnable to run
	 * 1200 ms later. new Handler() binds to the calling thread's Looper, so this must run on a
	 * thread that has one, such as the main thread.
	 */
	public void showExitDialog() {
		Dialog dialog = new Dialog(this, R.style.AppTheme);
		dialog.setContentView(R.layout.exit_lay);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		(new Handler()).postDelayed(new StartingFinishRunnable(this), 1200L);
		dialog.show();
	}

	/**
	 * Returns true whenever the system reports any active network info; its connection state is
	 * not checked.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		return activeNetwork != null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_start);
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		this.messageAdsText = this.findViewById(R.id.txtMessageAds);
		this.bannerView = this.findViewById(R.id.banner);
		this.bannerView.loadAd(new BannerAdRequest());
		this.bannerView.setBannerListener(new StartingBannerListener(this));
		appContext = this;
		InterstitialManager.showInterstitial(this, false);

		// Must be created before showPrivacyPolicy, which reads the accepted flag from it.
		this.privacyHelper = new PreferenceStore(this);
		this.showPrivacyPolicy();
		getSupportActionBar().setTitle("");
		// Tiles are added in this fixed order, and each tile's click listener later receives its
		// position in this list. The embedded newline splits each title over two lines.
		this.menuItems.add(this.createMenuItem(" STYLISH \n TEXT"));
		this.menuItems.add(this.createMenuItem(" REPEATER \n TEXT"));
		this.menuItems.add(this.createMenuItem("  FLIP \n TEXT"));
		this.menuItems.add(this
				.createMenuItem(" PERSONAL \n STICKER"));
		this.menuItems.add(this.createMenuItem(" IMAGE \n STICKER"));
		this.menuItems.add(this.createMenuItem(" TEXT \n STICKER"));
		this.menuItems.add(this.createMenuItem(" MY \n STICKER"));
		this.menuItems.add(this.createMenuItem(" RATE \n APPS"));
		this.recyclerView = this.findViewById(R.id.recycler_view);
		this.menuAdapter = new MenuAdapter(this, this.menuItems);
		// Two columns; how many columns each tile spans is left to StartingSpanSizeLookup.
		this.gridLayoutManager = new GridLayoutManager(this, 2);
		this.gridLayoutManager
				.setSpanSizeLookup(new StartingSpanSizeLookup(this));
		this.recyclerView.setLayoutManager(this.gridLayoutManager);
		this.recyclerView
				.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
		this.recyclerView.setAdapter(this.menuAdapter);

		// exit dialog :

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.exitDialogView = inflater.inflate(R.layout.dialog_exit_app,
				null);
		nativeAdContainer = exitDialogView
				.findViewById(R.id.native_ad_container);
		btnCancel = exitDialogView.findViewById(R.id.btncancel);
		btnExit = exitDialogView.findViewById(R.id.btnExit);
		builder.setView(exitDialogView);
		this.exitDialog = builder.create();
		this.btnExit.setOnClickListener(new StartingExitListener(this));
		this.btnCancel
				.setOnClickListener(new StartingCancelButtonListener(this));
		// Cancelling the dialog goes to StartingExitCancelListener, which is separate from the
		// cancel button's listener.
		this.exitDialog.setOnCancelListener(new StartingExitCancelListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy, and only if the layout supplied one.
		if (this.bannerView != null) {
			this.bannerView.destroy();
		}
		super.onDestroy();
	}


	AlertDialog exitDialog;
	private Button btnCancel;
	Button btnExit;
	private View exitDialogView;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets ActionCounter.count to 3 on every key press, volume keys included.
		ActionCounter.count = 3;
		// volume keys are ignored, any other key opens the exit dialog
		if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
			this.exitDialog.show();
		}

		// Returns false without calling super, whether or not the dialog was shown.
		return false;
	}

	/**
	 * Only the rate and feedback branches catch ActivityNotFoundException and show a toast. Every
	 * branch then returns the superclass result.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent sendIntent;
		if (item.getItemId() == R.id.action_rate) {
			sendIntent = new Intent("android.intent.action.VIEW");
			// The store link is built from this app's own package name; the share text below
			// appends the same package name to a web link.
			sendIntent.setData(Uri.parse("market://details?id="
					+ this.getPackageName()));
			try {
				this.startActivity(sendIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No store app found on your device!",
						Toast.LENGTH_SHORT).show();
			}
		} else if (item.getItemId() == R.id.action_share) {
			sendIntent = new Intent();
			sendIntent.setAction("android.intent.action.SEND");
			sendIntent
					.putExtra(
							"android.intent.extra.TEXT",
							"Hey, I just found this awesome app on play store. You can get many new text style and create a personal WhatsApp sticker in this app.\n https://play.google.com/store/apps/details?id="
									+ this.getPackageName());
			sendIntent.setType("text/plain");
			this.startActivity(Intent.createChooser(sendIntent, "Share via"));

		} else if (item.getItemId() == R.id.action_feedback) {
			try {
				// SENDTO with a mailto URI limits the chooser to apps that handle email.
				Intent i = new Intent("android.intent.action.SENDTO",
						Uri.fromParts("mailto", "feedback@mail.example", null));
				i.putExtra("android.intent.extra.SUBJECT", "Feedback");
				this.startActivity(Intent.createChooser(i, "Send email..."));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No mail app found on your device!",
						Toast.LENGTH_SHORT).show();
			}

		} else if (item.getItemId() == R.id.action_pp) {
			Intent browserIntent = new Intent("android.intent.action.VIEW",
					Uri.parse("https://policy.example/privacy"));
			this.startActivity(browserIntent);
		}

		return super.onOptionsItemSelected(item);
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Creates an entry with only its title set.
	 */
	private MenuEntry createMenuItem(String title) {
		MenuEntry m = new MenuEntry();
		m.setTitle(title);
		return m;
	}

	/**
	 * Keeps the passed list itself, so it shows the activity's menuItems.
	 */
	public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
		private List<MenuEntry> items;
		Context activity;

		public MenuAdapter(Context context, List<MenuEntry> items) {
			this.items = items;
			this.activity = context;
		}

		@Override
		public void onBindViewHolder(MenuViewHolder holder, int position) {
			MenuEntry item = this.items.get(position);
			holder.titleView.setText(item.getTitle());
			// A new listener carrying the bound position replaces the previous one each time a
			// holder is rebound.
			holder.cardView.setOnClickListener(new StartingMenuClickListener(this,
					position));
		}

		@Override
		public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView adds the item view itself; the parent
			// still supplies the layout params.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_main_page, parent, false);
			return new MenuViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		/**
		 * Caches the title text and the clickable container of one tile.
		 */
		public class MenuViewHolder extends RecyclerView.ViewHolder {
			TextView titleView;
			LinearLayout cardView;

			public MenuViewHolder(View view) {
				super(view);
				this.titleView = view.findViewById(R.id.txttitle);
				this.cardView = view.findViewById(R.id.cardview);
			}
		}
	}

}
