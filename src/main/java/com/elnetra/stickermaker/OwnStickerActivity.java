/*
 * Shows, in a two-column grid, every sticker file from the packs that PackInstallChecker reports
 * as installed, with tile buttons for opening, deleting, sending and downloading. onCreate sets
 * the layout first, then the toolbar, then fills the list and grid, and starts the ads last. The
 * activity and its inner adapter share one ArrayList of files. Listener classes read that list,
 * and the activity, through the adapter's files and activity fields. The back key ends the screen
 * with result code 6 and empty extras.
 */
package com.elnetra.stickermaker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.squareup.picasso.Picasso;
import com.elnetra.stickermaker.helpers.AppPaths;
import com.elnetra.stickermaker.helpers.ReactangelLayout;
import com.elnetra.stickermaker.prefs.PackInstallChecker;
import com.elnetra.stickermaker.prefs.StickerFile;
import com.elnetra.stickermaker.prefs.StickerPack;
import com.elnetra.stickermaker.prefs.StickerPackStore;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OwnStickerActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Views and sticker list set up by initRecyclerView; they stay null until onCreate calls it.
     */
    RecyclerView recyclerView;
    ArrayList<File> files;
    TextView noStickerText;

    /**
     * Builds the file list, attaches it to the grid, and switches between the grid and the
     * empty-state text. It must run after setContentView, because every view lookup here depends
     * on the inflated layout.
     */
    private void initRecyclerView() {

        noStickerText = findViewById(R.id.txtNoSticker);

        files = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter keeps a reference to this same list, so files added below show up once
        // notifyDataSetChanged runs.
        OwnStickerAdapter adapterGallery = new OwnStickerAdapter(files);
        recyclerView.setAdapter(adapterGallery);

        String imageDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/Display/";

        File directory = new File(imageDir);
        // mkdirs also creates any missing parent folders under the app's external downloads
        // directory.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] listFile = directory.listFiles();


        // Walks packs in store order and stickers in pack order, skipping packs that are not
        // installed and any sticker named "0.webp". Example: installed packs with three and two
        // stickers, one of them "0.webp", give four files. Each file is resolved against
        // AppPaths.dataDir by its name alone, so two packs that use the same name give two entries
        // with the same path.
        for (StickerPack pack : StickerPackStore.getPacks()) {

            if (PackInstallChecker.isPackInstalled(this, pack.identifier)) {

            List<StickerFile> list = pack.getStickers();
            for (int i = 0; i < list.size(); i++) {
                StickerFile sticker = list.get(i);
                if (!sticker.fileName.equals("0.webp")) {
                    File file = new File(AppPaths.dataDir, sticker.fileName);
                    files.add(file);
                }
            }}
        }

        // One notification after the loop is enough, because the adapter was attached while the
        // list was still empty.
        adapterGallery.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Shows the empty-state text and hides the grid when the list is null or empty, and does the
     * reverse otherwise. If the views were never looked up, the resulting NullPointerException is
     * caught and only a toast appears.
     */
    final void updateEmptyState() {
        try {
            if (files == null) {
                noStickerText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else if (files.size() == 0) {
                noStickerText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noStickerText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupToolbar() {
        Toolbar myToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setTitle("My Sticker");
        ab.setDisplayHomeAsUpEnabled(true);

        // Navigation clicks go to OwnStickerCloseListener, which receives this activity.
        myToolbar.setNavigationOnClickListener(new OwnStickerCloseListener(this));

    }

    /**
     * Order matters here: the layout must exist before setupToolbar and initRecyclerView look up
     * views, and the banner fields are assigned just before the banner listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_sticker);

        setupToolbar();

        initRecyclerView();

        // Allow sharing file:// URIs on Android N and later
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        com.elnetra.stickermaker.helpers.InterstitialManager.showInterstitial(this, false);
        adsMessageView = findViewById(R.id.txtMessageAds);
        bannerView = findViewById(R.id.banner);
        // The ad request starts before the listener is set; the listener is given this activity.
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new OwnStickerBannerListener(this));

    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the banner was found; the banner
        // is released before the activity itself is torn down.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Banner and its placeholder message, assigned in onCreate; OwnStickerBannerListener is given
     * this activity and can reach them from there.
     */
    TextView adsMessageView;
    BannerView bannerView;
    /**
     * Inner class, so it reaches the enclosing activity through OwnStickerActivity.this; its files
     * field holds the activity's list, not a copy.
     */
    public class OwnStickerAdapter extends RecyclerView.Adapter<OwnStickerAdapter.OwnStickerViewHolder> {

        ArrayList<File> files;
        /**
         * Exposes the activity to the click listeners, which use it as a Context, for example for
         * the click animation and the permission check.
         */
        final OwnStickerActivity activity = OwnStickerActivity.this;

        public OwnStickerAdapter(ArrayList<File> files) {
            this.files = files;
        }

        @Override
        public OwnStickerViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_own_sticker, parent, false);
            OwnStickerViewHolder viewHolder = new OwnStickerViewHolder(v);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final OwnStickerViewHolder holder, final int position) {

            // Picasso loads the file off the main thread and cancels any earlier load into the
            // same recycled ImageView.
            Picasso.with(OwnStickerActivity.this)
                    .load(files.get(position))
                    .into(holder.image);

            // New listeners are created on every bind and capture the bound position. They call
            // files.get(position) only when clicked, so that index must still be valid in the list
            // at that moment.
            holder.clickableLayout.setOnClickListener(new StickerOpenListener(this, position));
            holder.deleteButton.setOnClickListener(new StickerDeleteListener(this, position));
            holder.shareButton.setOnClickListener(new OwnStickerShareListener(this, position));
            holder.shareButton.setOnClickListener(new OwnStickerSendListener(this, position));
            holder.downloadButton.setOnClickListener(new OwnStickerDownloadListener(this, position));

        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Holds the views of one item_own_sticker row, looked up once when the row is inflated and
         * reused on every rebind.
         */
        public class OwnStickerViewHolder extends RecyclerView.ViewHolder {
            ImageView image, deleteButton, shareButton, downloadButton;
            ReactangelLayout clickableLayout;


            public OwnStickerViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imgData);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);
                downloadButton = itemView.findViewById(R.id.imgDownload);
                clickableLayout = itemView.findViewById(R.id.squareClickableLayout);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns code 6 with empty extras and is consumed. Other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // setResult must be called before finish for the result to reach the caller.
            Intent intent = new Intent();
            intent.putExtra("IMAGES", "");
            intent.putExtra("type", "");
            setResult(6, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
