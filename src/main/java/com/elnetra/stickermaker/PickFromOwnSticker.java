/*
 * Lets the user choose one sticker from the packs that PackInstallChecker reports as installed,
 * shown in a two-column grid of item_own_sticker tiles. onCreate sets the layout, then the
 * toolbar, then the list, and starts the ads last. A tap on a tile returns result code 6 with the
 * file path in IMAGES and type "done". The back key and the toolbar arrow return code 6 with both
 * extras empty. The tile buttons also delete, share and download, and they read the shared file
 * list through the adapter.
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
import com.elnetra.stickermaker.helpers.InterstitialManager;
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

public class PickFromOwnSticker extends android.support.v7.app.AppCompatActivity {

    /**
     * Filled by initRecyclerView; null until onCreate reaches it.
     */
    RecyclerView recyclerView;
    ArrayList<File> files;
    TextView noStickerText;

    /**
     * Must follow setContentView, because it looks up views in the inflated layout.
     */
    private void initRecyclerView() {

        noStickerText = findViewById(R.id.txtNoSticker);

        files = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter stores this same list object, so the entries the loop below adds are visible
        // to it.
        PickStickerAdapter adapterGallery = new PickStickerAdapter(files);
        recyclerView.setAdapter(adapterGallery);

        String imageDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/Display/";

        File directory = new File(imageDir);
        // Creates the Display folder, with any missing parents, under the app's external downloads
        // directory when it is absent.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] listFile = directory.listFiles();


        // Keeps store order for packs and list order for stickers, leaving out packs that are not
        // installed and stickers named "0.webp". Example: one installed pack holding "0.webp",
        // "1.webp" and "2.webp" yields two entries, dataDir/1.webp and dataDir/2.webp. Only the
        // file name decides the path, not the pack.
        for (StickerPack pack : StickerPackStore.getPacks()) {

            if (PackInstallChecker.isPackInstalled(this, pack.identifier)) {

                List<StickerFile> list = pack.getStickers();
                for (int i = 0; i < list.size(); i++) {
                    StickerFile sticker = list.get(i);
                    if (!sticker.fileName.equals("0.webp")) {
                        File file = new File(AppPaths.dataDir, sticker.fileName);
                        files.add(file);
                    }
                }
            }
        }
        // A single refresh after filling is enough, since the grid was attached while the list was
        // empty.
        adapterGallery.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * A null or empty list makes the empty-state text visible and hides the grid; any entries do
     * the opposite. A NullPointerException from views that were never found is caught, and only a
     * toast is shown.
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
        // The toolbar arrow ends the screen with the same empty result as the back key.
        myToolbar.setNavigationOnClickListener(new PickFromOwnStickerBackListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_from_own_sticker);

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
        InterstitialManager.showInterstitial(this, false);
        adsMessageView = findViewById(R.id.txtMessageAds);
        // The banner listener reads bannerView and adsMessageView, so both are assigned before it
        // is attached.
        bannerView = findViewById(R.id.banner);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new PickFromOwnStickerBannerListener(this));

    }
    TextView adsMessageView;
    BannerView bannerView;

    @Override
    protected void onDestroy() {

        // Null when onCreate did not get as far as finding the banner; otherwise the banner is
        // released before super.onDestroy.
        if (bannerView != null) {
            bannerView.destroy();
        }


        super.onDestroy();

    }

    /**
     * Inner class, so its activity field holds the enclosing PickFromOwnSticker. Listener classes
     * use that field and files, which is the activity's own list object.
     */
    public class PickStickerAdapter extends RecyclerView.Adapter<PickFromOwnSticker.PickStickerAdapter.PickStickerViewHolder> {

        ArrayList<File> files;
        final PickFromOwnSticker activity = PickFromOwnSticker.this;

        public PickStickerAdapter(ArrayList<File> files) {
            this.files = files;
        }

        @Override
        public PickStickerViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_own_sticker, parent, false);
            PickFromOwnSticker.PickStickerAdapter.PickStickerViewHolder viewHolder = new PickFromOwnSticker.PickStickerAdapter.PickStickerViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final PickFromOwnSticker.PickStickerAdapter.PickStickerViewHolder holder, final int position) {

            // Picasso decodes the file in the background and replaces any pending load on a
            // recycled ImageView.
            Picasso.with(PickFromOwnSticker.this)
                    .load(files.get(position))
                    .into(holder.image);

            // The tile tap is the pick itself: it returns this position's path and finishes the
            // activity. Each listener keeps the position from this bind, so the list must still
            // have that index when a click arrives.
            holder.clickableLayout.setOnClickListener(new PickFromOwnStickerItemClickListener(this, position));
            holder.deleteButton.setOnClickListener(new PickStickerDeleteClickListener(this, position));
            holder.shareButton.setOnClickListener(new PickStickerShareListener(this, position));
            holder.shareButton.setOnClickListener(new PickStickerShareAltListener(this, position));
            holder.downloadButton.setOnClickListener(new PickStickerDownloadListener(this, position));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Row view references, found once at inflation and reused whenever the row is rebound.
         */
        public class PickStickerViewHolder extends RecyclerView.ViewHolder {
            ImageView image, deleteButton, shareButton, downloadButton;
            ReactangelLayout clickableLayout;


            public PickStickerViewHolder(View itemView) {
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
        // Back ends with code 6, an empty IMAGES and an empty type, whereas a pick sends type
        // "done". Only back is consumed here; other keys keep their default handling.
        if (keyCode == event.KEYCODE_BACK){
            // setResult comes before finish so the caller receives this result.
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
