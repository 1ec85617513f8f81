/*
 * A screen that lists 101 numbered text styles applied to the sample phrase, with banner rows
 * mixed in, plus paste and clear buttons for the input. onCreate builds the views and adapter,
 * requests an interstitial and loads the top banner. It then checks for text passed in through the
 * process-text extra. When such text arrives, the input is filled and locked and processTextMode
 * is set. That flag changes every bound row: copy and share are hidden, and a tap on the row goes
 * to a result listener.
 */
package com.elnetra.stickermaker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.ActionCounter;
import com.elnetra.stickermaker.helpers.InterstitialManager;

import java.util.ArrayList;

public class TextStylishActivity extends AppCompatActivity implements View.OnClickListener {
    String sampleText = "stylish text";
    private ClipboardManager clipboard;
    EditText inputText;
    ImageView pasteButton;
    ImageView clearButton;
    BannerView adBanner;
    TextView adsTextView;
    RecyclerView.Adapter adapter;
    /**
     * Written only in onCreate and read on each bind, so its value is settled before any row is
     * shown.
     */
    private boolean processTextMode = false;

    private void setupViews() {
        inputText = findViewById(R.id.inputtext);
        setupTextWatcher();

        pasteButton = findViewById(R.id.imgpest);
        pasteButton.setOnClickListener(this);

        clearButton = findViewById(R.id.imagecler);
        clearButton.setOnClickListener(this);

        RecyclerView rv = findViewById(R.id.card_recycler_view);
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(llm);

        ArrayList<Object> items = new ArrayList<>();

        // every 8th style row is followed by a banner row, alternating Integer and Float markers
        int currentAd = 0;
        // Multiples of 8 up to 101 give 12 markers, numbered 0 to 11, so the list holds 113
        // entries. For example, "8" is followed by Integer 0 and "16" by Float 1, and rows 97 to
        // 101 get no marker.
        for (int i = 1; i <= 101; i++) {
            // Row numbers are stored as strings, so getItemViewType can tell them apart from the
            // numeric ad markers by type alone.
            items.add("" + i);
            if (i % 8 == 0) {
                if (currentAd % 2 == 0)
                    items.add(new Integer(currentAd));
                else
                    items.add(new Float(currentAd));
                currentAd++;
            }
        }
        adapter = new StyleAdapter(this, items);
        rv.setAdapter(adapter);
    }

    private void setupTextWatcher() {
        inputText.addTextChangedListener(new TextInputWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgpest:
                // clipboard is assigned near the end of onCreate, and clicks can only arrive after
                // that.
                ClipData clip = clipboard.getPrimaryClip();
                // Only the first clip item's text is used. An empty clipboard or a non-text item
                // leaves the input untouched, but the click animation still plays.
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    if (item.getText() != null) {
                        String pasteData = item.getText().toString();
                        inputText.setText(pasteData);
                    }
                }
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                break;
            case R.id.imagecler:
                inputText.setText("");
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs first, so the text watcher is already attached when any process text is set further
        // down.
        setupViews();

        InterstitialManager.showInterstitial(this, false);

        // setup Banner Ad
        adsTextView = findViewById(R.id.txtMessageAds);
        adBanner = findViewById(R.id.banner);
        adBanner.loadAd(new BannerAdRequest());
        adBanner.setBannerListener(new TextStylishBannerListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TextStylishCloseListener(this));

        this.clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Android places text chosen from the selection menu in this extra for ACTION_PROCESS_TEXT
        // intents; it is null on a normal launch.
        CharSequence processText = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        String selectedText = processText == null ? null : processText.toString();
        if (selectedText != "" && selectedText != null) {
            inputText.setText(selectedText);
            // TYPE_NULL stops the soft keyboard from opening for this field, so the passed-in text
            // is shown rather than edited.
            inputText.setInputType(InputType.TYPE_NULL);
            processTextMode = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because adBanner is assigned only partway through onCreate.
        if (adBanner != null)
            adBanner.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed, so the default key handling never
        // runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts HTML to its plain text, using the legacy mode flag on Android N and later and the
     * single-argument call before that; "<b>a</b>" becomes "a".
     */
    public String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Adapter over the mixed list. Strings become style rows, while Integer and Float markers
     * become banner rows that use the same layout and differ only in their banner listener.
     */
    public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.BaseHolder> {
        private ArrayList<Object> items;
        Context context;
        final TextStylishActivity activity = TextStylishActivity.this;

        public StyleAdapter(Context context, ArrayList<Object> items) {
            this.items = items;
            this.context = context;
        }

        // 2 = style text row, 3 and 4 = banner rows
        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof String) {
                return 2;
            } else if (items.get(position) instanceof Integer) {
                return 3;
            } else if (items.get(position) instanceof Float) {
                return 4;
            }
            // The fallback for any other object; the list built in setupViews holds only these
            // three types.
            return 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // Only style rows are filled here; banner rows load their ad once, in the holder
            // constructor, and are left alone on rebind.
            int type = getItemViewType(position);
            if (type == 2) {
                TextItemHolder itemHolder = (TextItemHolder) holder;
                String index = (String) items.get(position);
                // For example, row "7" shows "7. " and styles sampleText with applyStyle index 7.
                itemHolder.countView.setText(index + ". ");

                String styleText = ActionCounter.applyStyle(sampleText, Integer.parseInt(index));
                // The styled string is parsed as HTML, and only its plain text is shown.
                String htmlText = Html.fromHtml(styleText).toString();

                itemHolder.textView.setText(htmlText);
                // Holders are reused, but processTextMode never changes after onCreate, so these
                // hidden buttons cannot reach rows bound in the other mode.
                if(processTextMode){
                    itemHolder.copyButton.setVisibility(View.GONE);
                    itemHolder.shareButton.setVisibility(View.INVISIBLE);
                    itemHolder.itemLayout.setOnClickListener(new TextResultDoneListener(this, itemHolder));
                }
                // Listeners are recreated on every bind so each one holds the holder that now
                // shows this row.
                itemHolder.copyButton.setOnClickListener(new TextCopyClickListener(this, itemHolder));

                itemHolder.shareButton.setOnClickListener(new TextShareClickListener(this, itemHolder));
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            BaseHolder itemHolder = null;
            View v;
            switch (viewType) {
                case 2:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recycleview, parent, false);

                    itemHolder = new TextItemHolder(v);
                    break;
                case 3:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);

                    itemHolder = new AdBannerHolder(v);
                    break;
                case 4:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);

                    itemHolder = new AdHolder(v);
                    break;
            }
            return itemHolder;
        }

        public class BaseHolder extends RecyclerView.ViewHolder {
            public BaseHolder(View itemView) {
                super(itemView);
            }
        }

        public class TextItemHolder extends BaseHolder {
            TextView textView;
            private TextView countView;
            private ImageView copyButton;
            private ImageView shareButton;
            private LinearLayout itemLayout;

            public TextItemHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textstyletext);
                countView = itemView.findViewById(R.id.txtcount);
                copyButton = itemView.findViewById(R.id.imgcopy);
                shareButton = itemView.findViewById(R.id.imgshare);
                itemLayout = itemView.findViewById(R.id.llmainlayout);
            }
        }

        public class AdBannerHolder extends BaseHolder {
            TextView adText;
            BannerView adBanner;

            public AdBannerHolder(View itemView) {
                super(itemView);
                adText = itemView.findViewById(R.id.txtMessageNativeAds);
                adBanner = itemView.findViewById(R.id.nativebanner);
                // Each new holder sends its own ad request, and a reused holder keeps the ad it
                // has already loaded.
                adBanner.loadAd(new BannerAdRequest());
                adBanner.setBannerListener(new TextStylishTopBannerListener(this, StyleAdapter.this));
            }
        }

        public class AdHolder extends BaseHolder {
            TextView adText;
            BannerView adBanner;

            public AdHolder(View itemView) {
                super(itemView);
                adText = itemView.findViewById(R.id.txtMessageNativeAds);
                adBanner = itemView.findViewById(R.id.nativebanner);
                adBanner.loadAd(new BannerAdRequest());
                // Same as AdBannerHolder, except for the listener class.
                adBanner.setBannerListener(new TextStylishBottomBannerListener(this, StyleAdapter.this));
            }
        }
    }
}
