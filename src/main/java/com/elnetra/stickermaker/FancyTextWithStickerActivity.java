/*
 * Screen that turns typed text into a two-column grid of 8 FancyTextItem entries shown by
 * FancyTextAdapter, with a refresh button, toolbar close handling and an ad banner. The adapter is
 * built over the same ArrayList as items, so updateItems edits that list in place and then
 * notifies the adapter. onCreate fills the input with the app name string and builds the first 8
 * items. FancyTextWatcher and FancyTextRefreshListener receive the activity for later updates.
 */
package com.elnetra.stickermaker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.InterstitialManager;
import com.elnetra.stickermaker.tetxtart.TextArtHelper;

import java.util.ArrayList;

import fancytext.FancyTextAdapter;
import fancytext.FancyTextItem;

public class FancyTextWithStickerActivity extends AppCompatActivity {
    ArrayList<FancyTextItem> items;
    FancyTextAdapter adapter;
    EditText inputText;
    RecyclerView resultList;

    ImageView refreshButton;
    BannerView bannerView;
    TextView adsMessageText;


    private boolean fromSaved = false;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FancyCloseListener(this));
    }

    /**
     * Builds or refreshes the 8 items from the current input. Empty text, or plain set to true,
     * leaves the list alone. An empty list gets 8 new items. A non-empty list with changed set to
     * true is cleared and refilled; this leaves i at 8, so the retitle loop is skipped. A
     * non-empty list with changed set to false has items 0 to 7 retitled, so it must hold at least
     * 8 entries.
     */
    public void updateItems(boolean plain, boolean changed) {
        String str = inputText.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            if (!plain) {
                boolean empty = this.items.isEmpty();
                int i = 0;
                if (!empty) {
                    if (changed) {
                        this.items.clear();
                        while (i < 8) {
                            this.items.add(new FancyTextItem(str));
                            i++;
                        }
                    }
                    while (i < 8) {
                        this.items.get(i).setText(str);
                        i++;
                    }
                } else {
                    while (i < 8) {
                        this.items.add(new FancyTextItem(str));
                        i++;
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
        // Runs even for empty text, so the grid is redrawn either way.
        this.adapter.notifyDataSetChanged();
    }

    public void setupRecyclerView() {
        this.resultList = findViewById(R.id.recyclerView_1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setItemPrefetchEnabled(true);
        // The prefetch count matches the 8 items that updateItems creates.
        gridLayoutManager.setInitialPrefetchItemCount(8);
        this.resultList.setLayoutManager(gridLayoutManager);
        this.resultList.setAdapter(this.adapter);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fancy_text_sticker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        setSupportActionBar(toolbar);
        this.inputText = findViewById(R.id.editText_1);
        TextArtHelper.init(this);
        InterstitialManager.showInterstitial(this, false);

        adsMessageText =findViewById(R.id.txtMessageAds);
        bannerView =findViewById(R.id.banner);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new FancyTextBannerListener(this));

        this.refreshButton = findViewById(R.id.imageRefresh);

        // A toolbar holds only one navigation listener, so this one replaces the
        // FancyCloseListener set in setupToolbar.
        toolbar.setNavigationOnClickListener(new FancyTextCloseClickListener(this));


        this.items = new ArrayList<>();
        if (fromSaved) {
            this.inputText.setText(getResources().getString(R.string.app_name));
        } else {
            this.inputText.setText(getResources().getString(R.string.app_name));
        }
        this.adapter = new FancyTextAdapter(this, this.items);
        // The watcher is attached after setText, so filling in the input does not trigger it;
        // updateItems below builds the first items instead.
        this.inputText.addTextChangedListener(new FancyTextWatcher(this));
        // Must follow the adapter's creation, because it attaches this.adapter to the list.
        setupRecyclerView();
        updateItems(false, false);
        this.refreshButton.setOnClickListener(new FancyTextRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the base class tears down the activity.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }
}
