/*
 * Runs a sticker editor screen: image stickers (StickerView) and text items (ClipartView) are
 * stacked as children of one canvas layout and edited through toolbar buttons and horizontal
 * pickers. Images arrive from the launching intent, from the gallery, or as results from other
 * activities, told apart by request code in onActivityResult; each new image view gets the next id
 * from a counter and becomes the selection. Every edit action finds its target by walking the
 * canvas children for a matching type and selectedViewId, so that field is the shared state most
 * methods depend on. onCreate must bind the views before the pickers are built and before the
 * incoming image is loaded. Saving turns the canvas drawing cache into a 512×512 WebP file and
 * opens the next screen.
 */
package com.elnetra.stickermaker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.ActionCounter;
import com.elnetra.stickermaker.helpers.AppPaths;
import com.elnetra.stickermaker.helpers.InterstitialManager;
import com.elnetra.stickermaker.helpers.UriFileCopier;
import com.elnetra.stickermaker.helpers.view.RectangelRelativeLayout;
import com.elnetra.stickermaker.prefs.StickerPackStore;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

/**
 * The activity is itself the click listener for the toolbar buttons wired in bindViews, and
 * onClick tells them apart by view id.
 */
public class StickerPersonalActivity extends AppCompatActivity implements View.OnClickListener  {
    /**
     * onCreate binds this field to the same view id as adMessageText, so both fields refer to the
     * same view.
     */
    private TextView adMessageLabel;
    /**
     * Next id to give an added image sticker; it is read and then incremented, so the first
     * sticker gets 1000 and the second 1001.
     */
    int nextViewId =1000;
    /**
     * Id of the canvas child that the edit actions target. Each added image sticker overwrites it
     * with its new id. Until then it holds 1001, one more than the first id to be handed out.
     */
    int selectedViewId = nextViewId + 1;
    /**
     * Each of these buttons except removeButton gets this activity as its click listener in
     * bindViews. removeButton gets its listener from BackgroundAdapter instead.
     */
    ImageView addEmojiButton,saveButton,addBackgroundButton,
            addTextButton,textAlignButton,textColourButton,textFontButton,textSizeButton,
            textEditButton,galleryButton,removeButton,alignLeftButton,
            alignCenterButton,alignRightButton,freehandCropButton,
            squareCropButton,bgRemoveButton;

    /**
     * imageControlLayout stays hidden until an image sticker is added. textControlLayout is shown
     * by showTextPanel. mainClickLayout gets a close listener in onCreate.
     */
    RelativeLayout textControlLayout,mainClickLayout,imageControlLayout;
    /**
     * The four horizontal pickers are filled by the setup methods called from onCreate. Their
     * visibility is switched by the panel methods and by onClick.
     */
    RecyclerView fontRecycler,colourRecycler,emojiRecycler,backgroundRecycler;
    LinearLayout alignLayout;
    SeekBar sizeSeekBar;
    TextView divider;
    /**
     * Holds every sticker and text view. The edit methods search its children by type and id, and
     * saving captures its drawing cache as the sticker image.
     */
    RectangelRelativeLayout canvasLayout;
    TextView adMessageText;
    BannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sticker);
        // Both static directories point at the app cache directory. The square-crop output file
        // and the file read for a request-code-3 result are resolved against them later.
        ActionCounter.stickerDir = ActionCounter.outputDir = getCacheDir().getPath();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        InterstitialManager.showInterstitial(this,false);
        adMessageText = findViewById(R.id.txtMessageAds);

        bannerView = findViewById(R.id.banner);

        // The banner starts loading before its listener is attached. The listener receives this
        // activity.
        bannerView.loadAd(new BannerAdRequest());

        bannerView.setBannerListener(new StickerPersonalBannerListener(this));

        // A MAIN action means the image comes as a path in the "directaddimage" extra. Any other
        // action reads a shared URI from EXTRA_STREAM. AppPaths.imageSource records which case
        // applies for loadIncomingImage.
        if(getIntent().getAction().indexOf("android.intent.action.MAIN")!=-1){
            AppPaths.imageSource = "START";
        }else{

            AppPaths.imageSource = "PICK";
        }
        // Must run before the setup methods and hideAllPanels below, because they use the view
        // fields that bindViews fills.
        bindViews();

        // allow file:// URIs to be passed on API 24+
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The method is looked up by name through reflection. If the lookup or the call
                // throws, the exception is printed and onCreate goes on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adMessageLabel = findViewById(R.id.txtMessageAds);

        // Each picker setup ends by calling hideAllPanels, so no picker is visible when onCreate
        // finishes.
        setupEmojiRecycler();

        setupBackgroundRecycler();

        setupColourRecycler();

        setupFontRecycler();

        canvasLayout.setOnClickListener(new StickerPersonalBackListener(this));

        mainClickLayout.setOnClickListener(new StickerPersonalCloseListener(this));

        // This also hides imageControlLayout. loadIncomingImage shows it again only when it
        // actually adds an image.
        hideAllPanels();

        loadIncomingImage();
    }

    /**
     * Adds the image that launched the screen as a new selected StickerView. It reads a file path
     * extra on the "START" path and a shared stream URI on the "PICK" path.
     * onRequestPermissionsResult calls it again after a storage grant.
     */
    private void loadIncomingImage(){
        Bundle bundle;
        if(AppPaths.imageSource.equals("START")){
            bundle = getIntent().getExtras();
            // With no extras on the "START" path, nothing is added and the canvas stays empty.
            if (bundle == null) {
            } else {
                String imagePath = bundle.getString("directaddimage");
                if (!TextUtils.isEmpty(imagePath)) {
                    imageControlLayout.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    BitmapDrawable background = new BitmapDrawable(getResources(),bitmap);
                    StickerView stickerView = new StickerView(this);
                    stickerView.setImageView(background);
                    canvasLayout.addView(stickerView);
                    // The id is set after addView. It becomes the selection, so the crop and
                    // background-removal buttons act on this image at once.
                    stickerView.setId(nextViewId++);
                    selectedViewId = stickerView.getId();
                    // The stored path is the file that the crop and background-removal actions
                    // open later.
                    stickerView.setImagePath(imagePath);

                    stickerView.setOnClickListener(new DirectImageSelectListener(this));
                }
            }

        }else{
            // Storage permissions are checked one at a time: WRITE first under request code 3,
            // then READ under code 4. Each request ends this call. A grant re-enters through
            // onRequestPermissionsResult, so loading can take up to three passes. After a denial,
            // nothing is loaded.
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    !=  PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }else{

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        !=  PackageManager.PERMISSION_GRANTED)
                {
                    //reading needs to be permitted first

                    ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 4);


                }else{
                    //reading from external storage is permitted


                    Uri photoUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);


                    // uriPath is only tested for being non-empty. The image itself is decoded from
                    // the temp copy, and the copy's path is what gets stored on the sticker.
                    String uriPath = null;
                    if (photoUri != null) {
                        uriPath = photoUri.getPath();
                    }
                    File backupFile = null;
                    if(photoUri!=null){
                        try {
                            // If copying throws IOException, the exception is printed and no
                            // sticker is added.
                            backupFile = UriFileCopier.copyToTempFile(this,photoUri);

                            if (!TextUtils.isEmpty(uriPath)) {
                                imageControlLayout.setVisibility(View.VISIBLE);
                                Bitmap bitmap = BitmapFactory.decodeFile(backupFile.getPath());
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                BitmapDrawable background = new BitmapDrawable(getResources(),bitmap);
                                StickerView stickerView = new StickerView(this);
                                stickerView.setImageView(background);
                                canvasLayout.addView(stickerView);
                                stickerView.setId(nextViewId++);
                                selectedViewId = stickerView.getId();
                                stickerView.setImagePath(backupFile.getPath());
                                // Shared images get a different selection listener from launched,
                                // gallery or My Stickers images. Each of these listeners receives
                                // the activity.
                                stickerView.setOnClickListener(new SharedImageSelectListener(this));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }


        }

    }

    /**
     * Lists the 30 background drawables back_1 to back_30 in order, so adapter position n is
     * back_(n+1). That position is what BackgroundColorClickListener receives.
     */
    private void setupBackgroundRecycler() {

        ArrayList<Integer> uri = new ArrayList<>();

        uri.add(R.drawable.back_1);
        uri.add(R.drawable.back_2);
        uri.add(R.drawable.back_3);
        uri.add(R.drawable.back_4);
        uri.add(R.drawable.back_5);
        uri.add(R.drawable.back_6);
        uri.add(R.drawable.back_7);
        uri.add(R.drawable.back_8);
        uri.add(R.drawable.back_9);

        uri.add(R.drawable.back_10);
        uri.add(R.drawable.back_11);
        uri.add(R.drawable.back_12);
        uri.add(R.drawable.back_13);
        uri.add(R.drawable.back_14);

        uri.add(R.drawable.back_15);
        uri.add(R.drawable.back_16);
        uri.add(R.drawable.back_17);
        uri.add(R.drawable.back_18);
        uri.add(R.drawable.back_19);
        uri.add(R.drawable.back_20);
        uri.add(R.drawable.back_21);
        uri.add(R.drawable.back_22);
        uri.add(R.drawable.back_23);

        uri.add(R.drawable.back_24);
        uri.add(R.drawable.back_25);
        uri.add(R.drawable.back_26);
        uri.add(R.drawable.back_27);
        uri.add(R.drawable.back_28);
        uri.add(R.drawable.back_29);
        uri.add(R.drawable.back_30);

        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this,uri);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        backgroundRecycler.setLayoutManager(layoutManager);
        backgroundRecycler.setAdapter(backgroundAdapter);
        hideAllPanels();

    }

    /**
     * Sets the seek bar range to 0..200 and sends changes to StickerSizeSeekListener. bindViews
     * calls it right after the seek bar is found.
     */
    private void initSizeSeekBar(){
        sizeSeekBar.setMax(200);
        StickerSizeSeekListener resizeSeekListener = new StickerSizeSeekListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(resizeSeekListener);
    }

    /**
     * Finds every control in the layout and registers this activity as the click listener on the
     * toolbar and text-tool buttons. removeButton is found here but gets no listener.
     */
    private void bindViews (){
        textControlLayout = findViewById(R.id.relativetextcontrol);
        imageControlLayout = findViewById(R.id.relativeimagecontrol);
        fontRecycler = findViewById(R.id.font_recycler_view);
        colourRecycler = findViewById(R.id.color_recycler_view);
        emojiRecycler = findViewById(R.id.recyclerviewemoji);
        backgroundRecycler = findViewById(R.id.recyclerviewbackground);
        canvasLayout = findViewById(R.id.laybg);
        addEmojiButton = findViewById(R.id.imgaddemoji);
        addEmojiButton.setOnClickListener(this);

        saveButton = findViewById(R.id.imgsave);
        saveButton.setOnClickListener(this);
        addBackgroundButton = findViewById(R.id.imgaddbackground);
        addBackgroundButton.setOnClickListener(this);
        alignLayout = findViewById(R.id.LLmain_align);
        addTextButton = findViewById(R.id.imgaddtext);
        addTextButton.setOnClickListener(this);
        textAlignButton = findViewById(R.id.imgtextaligment);
        textAlignButton.setOnClickListener(this);
        textColourButton = findViewById(R.id.imgtextcolour);
        textColourButton.setOnClickListener(this);
        textFontButton = findViewById(R.id.imgtextfont);
        textFontButton.setOnClickListener(this);
        textSizeButton = findViewById(R.id.imgtextsize);
        textSizeButton.setOnClickListener(this);
        sizeSeekBar = findViewById(R.id.seekbartextsize);
        // Tints the seek bar track with the accent colour using MULTIPLY blending.
        sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        initSizeSeekBar();

        textEditButton= findViewById(R.id.imgtextedit);
        textEditButton.setOnClickListener(this);

        galleryButton = findViewById(R.id.imggallery);
        galleryButton.setOnClickListener(this);

        removeButton = findViewById(R.id.imgremove);

        divider = findViewById(R.id.txtdivider);
        // The divider starts hidden. showTextPanel shows it together with the text controls.
        divider.setVisibility(View.GONE);

        mainClickLayout = findViewById(R.id.RRmainclick);

        alignLeftButton = findViewById(R.id.img_align_left);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton= findViewById(R.id.img_align_center);
        alignCenterButton.setOnClickListener(this);
        alignRightButton = findViewById(R.id.img_align_right);
        alignRightButton.setOnClickListener(this);

        freehandCropButton = findViewById(R.id.img_freehand_crop);
        freehandCropButton.setOnClickListener(this);

        squareCropButton = findViewById(R.id.img_square_crop);
        squareCropButton.setOnClickListener(this);

        bgRemoveButton = findViewById(R.id.img_bg_remove);
        bgRemoveButton.setOnClickListener(this);



    }

    /**
     * Lists 32 emoji drawables in order. em_19 and em_27 are not in the list, so position 19 is
     * em_20 and position 26 is em_28. The position, not the name number, reaches
     * StickerAddListener.
     */
    private void setupEmojiRecycler(){

        ArrayList<Integer> uri2 = new ArrayList<>();
        uri2.add(R.drawable.em_0);
        uri2.add(R.drawable.em_1);
        uri2.add(R.drawable.em_2);
        uri2.add(R.drawable.em_3);
        uri2.add(R.drawable.em_4);
        uri2.add(R.drawable.em_5);
        uri2.add(R.drawable.em_6);
        uri2.add(R.drawable.em_7);
        uri2.add(R.drawable.em_8);
        uri2.add(R.drawable.em_9);
        uri2.add(R.drawable.em_10);
        uri2.add(R.drawable.em_11);
        uri2.add(R.drawable.em_12);
        uri2.add(R.drawable.em_13);
        uri2.add(R.drawable.em_14);
        uri2.add(R.drawable.em_15);
        uri2.add(R.drawable.em_16);
        uri2.add(R.drawable.em_17);
        uri2.add(R.drawable.em_18);
        uri2.add(R.drawable.em_20);
        uri2.add(R.drawable.em_21);
        uri2.add(R.drawable.em_22);
        uri2.add(R.drawable.em_23);
        uri2.add(R.drawable.em_24);
        uri2.add(R.drawable.em_25);
        uri2.add(R.drawable.em_26);
        uri2.add(R.drawable.em_28);
        uri2.add(R.drawable.em_29);
        uri2.add(R.drawable.em_30);
        uri2.add(R.drawable.em_31);
        uri2.add(R.drawable.em_32);
        uri2.add(R.drawable.em_33);


        EmojiAdapter emojiAdapter = new EmojiAdapter(this,uri2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        emojiRecycler.setLayoutManager(layoutManager);
        emojiRecycler.setAdapter(emojiAdapter);
        hideAllPanels();
    }

    /**
     * Lists 101 colours as #AARRGGBB strings. The list index is the adapter position, and
     * ColourAdapter drops the alpha byte before handing a colour on.
     */
    private void setupColourRecycler(){
        ArrayList<String> data2 = new ArrayList<>();



        data2.add("#ffe74c3c");
        data2.add("#ff939393");
        data2.add("#ff000000");
        data2.add("#ff0e6ac7");
        data2.add("#ff007aff");
        data2.add("#fffb5c75");
        data2.add("#ff053d63");
        data2.add("#ffefd0b3");
        data2.add("#ffa44e54");
        data2.add("#ffc7114e");
        data2.add("#ffffd700");
        data2.add("#ffffff00");
        data2.add("#ffffb6c1");
        data2.add("#ffffc0cb");
        data2.add("#ffff69b4");
        data2.add("#ffff4500");
        data2.add("#ffff6347");
        data2.add("#ffff1493");
        data2.add("#ffff0000");
        data2.add("#ffff00ff");
        data2.add("#ffffa500");
        data2.add("#ffffa07a");
        data2.add("#ffff7f50");
        data2.add("#ffff8c00");
        data2.add("#fffa8072");
        data2.add("#fff4a460");
        data2.add("#fff5deb3");
        data2.add("#fff0e68c");
        data2.add("#ffeee8aa");
        data2.add("#fff08080");
        data2.add("#ffee82ee");
        data2.add("#ffe6e6fa");
        data2.add("#ffe9967a");
        data2.add("#ffe0ffff");
        data2.add("#ffdda0dd");
        data2.add("#ffdeb887");
        data2.add("#ffdc143c");
        data2.add("#ffdcdcdc");
        data2.add("#ffdb7093");
        data2.add("#ffdaa520");
        data2.add("#ffffffff");
        data2.add("#ffda70d6");
        data2.add("#ffd8bfd8");
        data2.add("#ffd3d3d3");
        data2.add("#ffcd853f");
        data2.add("#ffd2b48c");
        data2.add("#ffcd5c5c");
        data2.add("#ffd2691e");
        data2.add("#ffc71585");
        data2.add("#ffbdb76b");
        data2.add("#ffc0c0c0");
        data2.add("#ffbc8f8f");
        data2.add("#ffb8860b");
        data2.add("#ffba55d3");
        data2.add("#ffb0e0e6");
        data2.add("#ffb22222");
        data2.add("#ffafeeee");
        data2.add("#ffb0c4de");
        data2.add("#ffadff2f");
        data2.add("#ffa9a9a9");
        data2.add("#ffb0c4de");
        data2.add("#ffa52a2a");
        data2.add("#ff9acd32");
        data2.add("#ffa0522d");
        data2.add("#ff9932cc");
        data2.add("#ff98fb98");
        data2.add("#ff9370db");
        data2.add("#ff9400d3");
        data2.add("#ff8b4513");
        data2.add("#ff90ee90");
        data2.add("#ff8b008b");
        data2.add("#ff8fbc8f");
        data2.add("#ff87ceeb");
        data2.add("#ff8b0000");
        data2.add("#ff8a2be2");
        data2.add("#ff808000");
        data2.add("#ff808080");
        data2.add("#ff800000");
        data2.add("#ff7fffd4");
        data2.add("#ff800080");
        data2.add("#ff7fff00");
        data2.add("#ff7b68ee");
        data2.add("#ff2f4f4f");
        data2.add("#ff228b22");
        data2.add("#ff2e8b57");
        data2.add("#ff1e90ff");
        data2.add("#ff20b2aa");
        data2.add("#ff00ffff");
        data2.add("#ff191970");
        data2.add("#ff00ff00");
        data2.add("#ff00bfff");
        data2.add("#ff008080");
        data2.add("#ff008000");
        data2.add("#ff0000ff");
        data2.add("#ff00ff7f");
        data2.add("#ff00ced1");
        data2.add("#ff00fa9a");
        data2.add("#ff006400");
        data2.add("#ff00008b");
        data2.add("#ff008b8b");
        data2.add("#ff0000cd");




        ColourAdapter colourAdapter = new ColourAdapter(this,data2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        colourRecycler.setLayoutManager(layoutManager);
        colourRecycler.setAdapter(colourAdapter);
        hideAllPanels();
    }

    /**
     * Lists 31 font resources. The list index is the position passed to FontChoiceListener.
     */
    private void setupFontRecycler(){
        ArrayList<Integer> fonts = new ArrayList<>();
        fonts.add(R.font.actionjackson);
        fonts.add(R.font.agaballoonregular);
        fonts.add(R.font.alphaclouds);
        fonts.add(R.font.alphawood);
        fonts.add(R.font.aubrey);
        fonts.add(R.font.batman);
        fonts.add(R.font.burgerdoodletwonf);
        fonts.add(R.font.caviardreams);
        fonts.add(R.font.cookieregular);
        fonts.add(R.font.earwigfactory);
        fonts.add(R.font.fontnormal);
        fonts.add(R.font.fontnormal_three);
        fonts.add(R.font.fontnormal_two);
        fonts.add(R.font.gunmetal);
        fonts.add(R.font.harrypotter);
        fonts.add(R.font.jammes);
        fonts.add(R.font.komika_text);
        fonts.add(R.font.megrim);
        fonts.add(R.font.pacifico);
        fonts.add(R.font.perspective);
        fonts.add(R.font.qanelas_extra_bold);
        fonts.add(R.font.quicksand_bold);
        fonts.add(R.font.roboto_bold);
        fonts.add(R.font.roboto_italic);
        fonts.add(R.font.roboto_light);
        fonts.add(R.font.roboto_regular);
        fonts.add(R.font.rune_scape_uf);
        fonts.add(R.font.seaside);
        fonts.add(R.font.sweet_love);
        fonts.add(R.font.tahu);
        fonts.add(R.font.thekidsmraker);

        FontAdapter fontAdapter = new FontAdapter(this,fonts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        fontRecycler.setLayoutManager(layoutManager);
        fontRecycler.setAdapter(fontAdapter);
        hideAllPanels();
    }

    /**
     * Only a ClipartView whose id equals selectedViewId is changed, so nothing happens while an
     * image sticker is selected. "center" maps to full centring, while "left" and "right" keep
     * vertical centring and add the side. Any other string changes nothing.
     */
    void setAlignment(String align){
        for(int i=0;i<canvasLayout.getChildCount();i++){
            if(canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId){
                ClipartView view = (ClipartView)canvasLayout.getChildAt(i);
                if(align.equals("center")){
                    view.setAlignment(Gravity.CENTER);
                }else if(align.equals("left")){
                    view.setAlignment(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }else if(align.equals("right")){
                    view.setAlignment(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
        }
    }

    /**
     * The loop does not stop at the first match, so every ClipartView child carrying the selected
     * id gets the text.
     */
    void setText(String enteredText){
        for(int i=0;i<canvasLayout.getChildCount();i++){
            if(canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId){
                ClipartView view = (ClipartView) canvasLayout.getChildAt(i);
                view.setText(enteredText);
            }

        }
    }

    /**
     * The colour string is passed through unchanged, in whatever form the caller supplies.
     */
    void setTextColour(String newColour){
        for(int i=0;i<canvasLayout.getChildCount();i++){
            if(canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId){
                ((ClipartView) canvasLayout.getChildAt(i)).setTextColour(newColour);
            }
        }
    }

    /**
     * Applies to every StickerView and ClipartView, not only the selected one. The save action
     * calls it before capturing the canvas.
     */
    public void hideAllControls(){
        for(int i=0;i<canvasLayout.getChildCount();i++){

            if(canvasLayout.getChildAt(i) instanceof StickerView){
                ((StickerView) canvasLayout.getChildAt(i)).hideControls();

            }
            if(canvasLayout.getChildAt(i) instanceof ClipartView){
                ((ClipartView) canvasLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Pre-fills the field with the selected text item's text, or an empty string when none is
     * selected. show() does not block, so the panel switch below happens while the dialog is still
     * open. OK hands the EditText to TextEditDialogListener.
     */
    void showEditTextDialog(){
        android.support.v7.app.AlertDialog.Builder dialog_entertext = new android.support.v7.app.AlertDialog.Builder(StickerPersonalActivity.this);
        dialog_entertext.setTitle("Enter text here...");


        View view_entertext = getLayoutInflater().inflate(R.layout.dialog_text_insert_edit,null);
        dialog_entertext.setView(view_entertext);

        final EditText textInput = view_entertext.findViewById(R.id.editenter_text);
        String selectedText = getSelectedText();
        textInput.setText(selectedText);

        dialog_entertext.setPositiveButton("OK", new TextEditDialogListener(this,textInput));
        dialog_entertext.setNegativeButton("Cancel", new TextEditCancelListener(this));

        dialog_entertext.create().show();
        hideAllPanels();
        showTextPanel();
    }

    /**
     * Same dialog as the edit version, but the field starts empty and OK goes to
     * AddTextStickerListener, which receives the EditText.
     */
    void showInsertTextDialog(){

        android.support.v7.app.AlertDialog.Builder dialog_entertext = new android.support.v7.app.AlertDialog.Builder(StickerPersonalActivity.this);
        dialog_entertext.setTitle("Enter text here...");


        View view_entertext = getLayoutInflater().inflate(R.layout.dialog_text_insert_edit,null);
        dialog_entertext.setView(view_entertext);

        final EditText textInput = view_entertext.findViewById(R.id.editenter_text);

        dialog_entertext.setPositiveButton("OK", new AddTextStickerListener(this,textInput));
        dialog_entertext.setNegativeButton("Cancel", new TextInputDismissListener(this,textInput));

        dialog_entertext.create().show();
        hideAllPanels();
        showTextPanel();

    }

    /**
     * Returns the text of the first ClipartView with the selected id. It returns "" when there is
     * none, for example while an image sticker is selected.
     */
    String getSelectedText(){
        String text="";
        for(int i=0;i<canvasLayout.getChildCount();i++){
            if(canvasLayout.getChildAt(i) instanceof ClipartView){
                if(canvasLayout.getChildAt(i) instanceof ClipartView  && canvasLayout.getChildAt(i).getId() == selectedViewId){
                    ClipartView  view = (ClipartView)(canvasLayout.getChildAt(i));
                    text = view.getText();
                    return text;
                }
            }

        }
        return text;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A shared image waits for storage access (codes 3 and 4), so a grant goes on loading it.
        if (AppPaths.imageSource.equals("PICK") && (requestCode == 3 || requestCode == 4)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Re-entering rechecks both permissions, so a WRITE grant under code 3 can still lead
            // to a READ request under code 4. Only grantResults[0] is checked because each request
            // asks for a single permission.
            loadIncomingImage();
        }
    }

    /**
     * Dispatches on request code. An else-if chain handles 0, 69, UCrop.RESULT_ERROR, 2 and 6, and
     * then separate checks handle 200, 3 and 5 independently of that chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 carries a picked image URI and adds it as a new selected sticker.
        if(requestCode == 0 && resultCode == RESULT_OK && data != null){
            Uri selectedImage = data.getData();
            // Looks up the file path behind the picked content URI. That path is stored on the
            // sticker because the crop and background-removal actions later open it as a plain
            // File. A provider without one gets a copy, as a shared image does.
            String[] filePath = { MediaStore.Images.Media.DATA };
            Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
            String imagepath = null;
            if (c != null) {
                int columnIndex = c.getColumnIndex(filePath[0]);
                if (c.moveToFirst() && columnIndex >= 0)
                    imagepath = c.getString(columnIndex);
                c.close();
            }
            // The image controls are shown before decoding, so they stay visible even if the
            // decode below throws.
            imageControlLayout.setVisibility(View.VISIBLE);
            Bitmap thumbnail = null;
            try {
                // getBitmap decodes the full image through the content resolver. An IOException is
                // printed and leaves the canvas unchanged.
                thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(),selectedImage);
                if (imagepath == null) imagepath = UriFileCopier.copyToTempFile(this, selectedImage).getPath();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                BitmapDrawable background = new BitmapDrawable(getResources(),thumbnail);
                StickerView stickerView = new StickerView(this);
                stickerView.setImageView(background);
                canvasLayout.addView(stickerView);
                stickerView.setId(nextViewId++);
                selectedViewId = stickerView.getId();
                stickerView.setImagePath(imagepath);

                stickerView.setOnClickListener(new GalleryImageSelectListener(this));


            } catch (IOException e) {

                e.printStackTrace();
            }

        }else
        if(requestCode == 69 && resultCode == RESULT_OK){
            StickerView stickerView = null;
            try {
                for (int i = 0; i < canvasLayout.getChildCount(); i++) {
                    if (canvasLayout.getChildAt(i) instanceof StickerView && canvasLayout.getChildAt(i).getId() == selectedViewId ) {
                        stickerView = (StickerView) canvasLayout.getChildAt(i);
                        break;
                    }
                }
                if (stickerView != null && data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                    stickerView.setImageView(d);
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }else if(resultCode == UCrop.RESULT_ERROR){
            Throwable cropError = UCrop.getError(data);

        }else if(requestCode == 2) {
            StickerView stickerView = null;
            try {
                for (int i = 0; i < canvasLayout.getChildCount(); i++) {
                    if (canvasLayout.getChildAt(i) instanceof StickerView && canvasLayout.getChildAt(i).getId() == selectedViewId) {
                        stickerView = (StickerView) canvasLayout.getChildAt(i);
                        break;
                    }
                }
                // The freehand result is read from the file ImageStickerViewSecond.saveBitmapToDir
                // writes, not from the returned intent. The intent only has to be non-null.
                if (stickerView != null && data != null) {
                    File outfile = new File(getDir("imageDir", MODE_PRIVATE), "profile.jpg");
                    FileInputStream outStream = new FileInputStream(outfile);

                    Bitmap imagebitmap = BitmapFactory.decodeStream(outStream);
                    outStream.close();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    imagebitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    stickerView.setImageView(new BitmapDrawable(getResources(), imagebitmap));
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        } else if(requestCode == 6 && data != null){

            // Code 6 adds a new sticker only when the "IMAGES" path is non-empty and the "type"
            // extra equals "done".
            String imagepath = data.getStringExtra("IMAGES");
            String code = data.getStringExtra("type");
            if (!TextUtils.isEmpty(imagepath) && code.equals("done")) {
                imageControlLayout.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(imagepath);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                BitmapDrawable background = new BitmapDrawable(getResources(),bitmap);
                StickerView stickerView = new StickerView(this);
                stickerView.setImageView(background);
                canvasLayout.addView(stickerView);
                stickerView.setId(nextViewId++);
                selectedViewId = stickerView.getId();
                stickerView.setImagePath(imagepath);

                stickerView.setOnClickListener(new MyStickerImageSelectListener(this));
            }

        }

        // Sits outside every branch, so it runs once for every result that reaches this method,
        // whatever its code or outcome.
        StickerPackStore.incrementStickerCount();
        // Code 200 reports a "validation_error" extra as a toast when the launched screen returns
        // RESULT_CANCELED.
        if(requestCode == 200){
            if (resultCode == RESULT_CANCELED && data != null) {
                String validationError =  data.getStringExtra("validation_error");
                if (validationError != null){
                    Toast.makeText(this,""+"Validation failed:"+validationError,Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Result code 3 is separate from permission request code 3, since permissions come back
        // through onRequestPermissionsResult. The panels are hidden even when there is no intent
        // or name.
        if(requestCode == 3){

            fontRecycler.setVisibility(View.GONE);
            colourRecycler.setVisibility(View.GONE);
            fontRecycler.setVisibility(View.GONE);
            textControlLayout.setVisibility(View.GONE);
            backgroundRecycler.setVisibility(View.GONE);
            emojiRecycler.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);

            try {

                String picname = data == null ? null : data.getStringExtra("imgname");

                if (!TextUtils.isEmpty(picname)) {
                    imageControlLayout.setVisibility(View.VISIBLE);

                    // The file name is built from the extra plus ".png" inside
                    // ActionCounter.stickerDir, which is the cache directory. For example, "abc"
                    // resolves to the cache directory plus "/abc.png".
                    File outfile = new File(ActionCounter.stickerDir, picname + ".png");
                    FileInputStream outStream = new FileInputStream(outfile);

                    Bitmap imagebitmap = BitmapFactory.decodeStream(outStream);
                    outStream.close();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    imagebitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    BitmapDrawable background = new BitmapDrawable(getResources(), imagebitmap);
                    StickerView stickerView = new StickerView(this);
                    stickerView.setImageView(background);
                    canvasLayout.addView(stickerView);
                    stickerView.setId(nextViewId++);
                    selectedViewId = stickerView.getId();
                    stickerView.setImagePath(outfile.getPath());

                    stickerView.setOnClickListener(new StickerPersonalViewResetListener(this));

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Code 5 reads a file path from the "MESSAGE" extra and replaces the selected sticker's
        // drawable with that image. The drawable is cleared with null first.
        if(requestCode == 5 && data != null){
            StickerView stickerView = null;
            try {
                for (int i = 0; i < canvasLayout.getChildCount(); i++) {
                    if (canvasLayout.getChildAt(i) instanceof StickerView && canvasLayout.getChildAt(i).getId() == selectedViewId) {
                        stickerView = (StickerView) canvasLayout.getChildAt(i);
                        break;
                    }
                }
                if (stickerView != null && data != null) {
                    String resultUri = data.getStringExtra("MESSAGE");
                    File outfile = new File(resultUri);
                    FileInputStream outStream = new FileInputStream(outfile);

                    Bitmap imagebitmap = BitmapFactory.decodeStream(outStream);
                    outStream.close();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    imagebitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    BitmapDrawable d = new BitmapDrawable(getResources(), imagebitmap);
                    stickerView.setImageView(null);
                    stickerView.setImageView(d);
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The image actions look up the selected StickerView by id and show "Not found" when there is
     * none, for example while a text item is selected. The text tools and panels only change
     * visibility or open dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_bg_remove:

                StickerView stickerView=null;
                for(int i=0;i<canvasLayout.getChildCount();i++){
                    if(canvasLayout.getChildAt(i) instanceof StickerView
                            && canvasLayout.getChildAt(i).getId()==selectedViewId){
                        stickerView = ((StickerView)canvasLayout.getChildAt(i));
                        break;
                    }

                }
                if(stickerView!=null){
                    // The image path goes out as "picname", and the result comes back under
                    // request code 5.
                    Intent cropIntent = new Intent(StickerPersonalActivity.this,BGRemoveActivity.class);
                    cropIntent.putExtra("picname",stickerView.getImagePath());
                    startActivityForResult(cropIntent, 5);


                }else{
                    Toast.makeText(StickerPersonalActivity.this,"Not found",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.img_square_crop:

                StickerView squareCropView=null;
                for(int i=0;i<canvasLayout.getChildCount();i++){
                    if(canvasLayout.getChildAt(i) instanceof StickerView
                            && canvasLayout.getChildAt(i).getId()==selectedViewId){
                        squareCropView = ((StickerView)canvasLayout.getChildAt(i));
                        break;
                    }

                }
                if(squareCropView!=null){
                    selectedViewId = squareCropView.getId();

                    Uri imageUri = Uri.fromFile(new File(squareCropView.getImagePath()));
                    File oldFile = new File(squareCropView.getImagePath());
                    boolean success = oldFile.renameTo(oldFile);
                    File destinationFile = new File(ActionCounter.outputDir + "/" + "temp.png");

                    UCrop.Options options = new UCrop.Options();

                    options.setCompressionFormat(Bitmap.CompressFormat.PNG);


                    UCrop.of(imageUri, Uri.fromFile(destinationFile))
                            .withOptions(options)
                            .start(StickerPersonalActivity.this);
                }else{
                    Toast.makeText(StickerPersonalActivity.this,"Not found",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_freehand_crop:
                StickerView freehandCropView=null;
                for(int i=0;i<canvasLayout.getChildCount();i++){
                    if(canvasLayout.getChildAt(i) instanceof StickerView
                            && canvasLayout.getChildAt(i).getId()==selectedViewId){
                        freehandCropView = ((StickerView)canvasLayout.getChildAt(i));
                        break;
                    }

                }
                if(freehandCropView!=null){
                    // The image path goes out as "picname", and the result comes back under
                    // request code 2.
                    Intent cropIntent = new Intent(StickerPersonalActivity.this,CropFreeHandActivity.class);
                    cropIntent.putExtra("picname",freehandCropView.getImagePath());
                    startActivityForResult(cropIntent, 2);


                }else{
                    Toast.makeText(StickerPersonalActivity.this,"Not found",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.img_align_center:
                setAlignment("center");
                break;
            case  R.id.img_align_left:
                setAlignment("left");
                break;
            case R.id.img_align_right:
                setAlignment("right");
                break;
            case  R.id.imgsave:

                // Sticker controls and panels are hidden before the drawing cache is built, so
                // whatever those calls hide is not captured.
                hideAllControls();
                hideAllPanels();

                // An empty canvas shows a toast and returns before any file work.
                if (canvasLayout.getChildCount()==0){
                    Toast.makeText(StickerPersonalActivity.this,"First,create the sticker.",Toast.LENGTH_SHORT).show();
                    return;
                }

                try {

                    canvasLayout.buildDrawingCache();
                    Bitmap drawbitmap = canvasLayout.getDrawingCache();
                    // The file goes in the app-specific Downloads folder. An old temp.webp is
                    // deleted first so that the exists() check below reflects only this save.
                    File saveDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(saveDir,"temp.webp");

                    if(file.exists())
                        file.delete();

                    Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getWidth(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(drawbitmap, 0F, 0F, null);

                    try {
                        FileOutputStream fos = new FileOutputStream(file.toString());
                        // The capture is scaled to exactly 512×512 whatever the canvas size, so a
                        // 1080×1080 canvas is shrunk by 512/1080, about 0.47. An IOException
                        // during the write is ignored, and the exists() check decides whether to
                        // go on.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(drawbitmap, 512, 512, true);

                        scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    // Releases the cached bitmap and turns caching off once the file has been
                    // written.
                    canvasLayout.destroyDrawingCache();
                    canvasLayout.setDrawingCacheEnabled(false);

                    if(file.exists()){
                        // The intent carries no extras.
                        Intent stickerintent = new Intent(StickerPersonalActivity.this, StickeraddActivity.class);
                        startActivity(stickerintent);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The four text-tool buttons for size, colour, font and alignment each show their own
            // control and hide the other three, so only one of them is open at a time.
            case R.id.imgtextsize:
                sizeSeekBar.setVisibility(View.VISIBLE);
                fontRecycler.setVisibility(View.GONE);
                colourRecycler.setVisibility(View.GONE);
                alignLayout.setVisibility(View.GONE);
                break;
            case R.id.imggallery:
                CharSequence selectDownload[] = new CharSequence[]{"Choose from Gallery", "Choose from My Stickers"};
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerPersonalActivity.this);
                builder.setTitle("Select");
                // The listener receives the same item array the dialog shows, so item positions
                // and labels stay paired.
                builder.setItems(selectDownload, new ImageSourceDialogListener(this,selectDownload));
                builder.show();
                break;
            case R.id.imgtextedit:
                showEditTextDialog();
                break;
            case R.id.imgtextcolour:
                sizeSeekBar.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.GONE);
                alignLayout.setVisibility(View.GONE);
                colourRecycler.setVisibility(View.VISIBLE);

                break;
            case R.id.imgaddbackground:
                // Clearing every panel first means only the requested picker is open afterwards.
                hideAllPanels();
                showBackgroundPanel();
                break;
            case R.id.imgaddemoji:
                hideAllPanels();
                showEmojiPanel();
                break;
            case R.id.imgaddtext:
                showInsertTextDialog();
                break;
            case R.id.imgtextfont:
                sizeSeekBar.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.VISIBLE);
                colourRecycler.setVisibility(View.GONE);
                alignLayout.setVisibility(View.GONE);
                break;
            case R.id.imgtextaligment:
                sizeSeekBar.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.GONE);
                colourRecycler.setVisibility(View.GONE);
                alignLayout.setVisibility(View.VISIBLE);
                break;


        }
    }

    /**
     * Inner adapter for the emoji picker. It reaches the activity through the activity field.
     * selectedPosition -1 means no item is highlighted. Each tap goes to StickerAddListener with
     * this adapter, the bound drawable and its position.
     */
    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        private ArrayList<Integer> items;

        int selectedPosition = -1;
        private Context context;
        final StickerPersonalActivity activity = StickerPersonalActivity.this;

        public EmojiAdapter(Context context, ArrayList<Integer> data){
            this.items = data;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(EmojiAdapter.EmojiViewHolder holder, int position) {
            // The drawable is loaded again on every bind, and that same instance is handed to the
            // click listener.
            Drawable res = ContextCompat.getDrawable(context, items.get(position));
            holder.image.setImageDrawable(res);
            holder.image.setOnClickListener(new StickerAddListener( this,res, position));
            // Only the row at selectedPosition gets the selected border. All other rows get the
            // plain border, so recycled rows lose a stale highlight.
            if(selectedPosition==position){
                holder.selectedBorder.setBackground(ContextCompat.getDrawable(context,R.drawable.style_round_border_selected));
            }else{
                holder.selectedBorder.setBackground(ContextCompat.getDrawable(context,R.drawable.style_round_border));
            }

        }

        @Override
        public EmojiAdapter.EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.ic_emoji_recyler_item, parent, false);
            return new EmojiAdapter.EmojiViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            RectangelRelativeLayout container;
            LinearLayout selectedBorder;
            private ImageView image;
            public EmojiViewHolder(View itemView) {
                super(itemView);
                selectedBorder = itemView.findViewById(R.id.llSelectedBorder);
                image = itemView.findViewById(R.id.img);
                container = itemView.findViewById(R.id.relativelayout);

            }}}


    /**
     * Inner adapter for the background picker. Each tap goes to BackgroundColorClickListener with
     * this adapter and the position. The row layout is the same one the emoji picker uses.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
        ArrayList<Integer> items;
        int selectedPosition = -1;
        private Context context;
        final StickerPersonalActivity activity = StickerPersonalActivity.this;

        public BackgroundAdapter(Context context, ArrayList<Integer> data){
            this.items = data;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(BackgroundAdapter.BackgroundViewHolder holder, int position) {
            Drawable res = ContextCompat.getDrawable(context, items.get(position));
            holder.image.setImageDrawable(res);
            holder.image.setOnClickListener(new BackgroundColorClickListener(this,position));
            if(selectedPosition==position){
                holder.selectedBorder.setBackground(ContextCompat.getDrawable(context,R.drawable.style_round_border_selected));
            }else{
                holder.selectedBorder.setBackground(ContextCompat.getDrawable(context,R.drawable.style_round_border));
            }


            // removeButton belongs to the activity, so every bind replaces its listener with a new
            // ClearBackgroundClickListener bound to this adapter.
            removeButton.setOnClickListener(new ClearBackgroundClickListener(this));

        }

        @Override
        public BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.ic_emoji_recyler_item, parent, false);
            return new BackgroundAdapter.BackgroundViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            RectangelRelativeLayout container;
            private LinearLayout selectedBorder;
            private ImageView image;

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                selectedBorder = itemView.findViewById(R.id.llSelectedBorder);
                image = itemView.findViewById(R.id.img);
                container = itemView.findViewById(R.id.relativelayout);

            }
        }
    }

    /**
     * Inner adapter for the text colour picker. Each swatch is painted with its list colour, and a
     * tap goes to OptionClickListener with the hex string and the position.
     */
    public class ColourAdapter extends RecyclerView.Adapter<ColourAdapter.ColourViewHolder> {
        private ArrayList<String> items;
        private Context context;

        int selectedPosition = -1;
        final StickerPersonalActivity activity = StickerPersonalActivity.this;
        public ColourAdapter(Context context, ArrayList<String> colors){
            this.items=colors;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(ColourAdapter.ColourViewHolder holder, int position) {
            // Drops the alpha byte before formatting. For example, "#ffe74c3c" parses to
            // 0xFFE74C3C, masking leaves 0xE74C3C, and the result is "#E74C3C".
            String hex = String.format("#%06X", (0xFFFFFF & Color.parseColor(items.get(position))));

            holder.colourImage.setBackgroundColor(Color.parseColor(hex));
            holder.colourImage.setOnClickListener(new OptionClickListener(this,hex,position));
            // A selected row gets the custom background resource, and every other row is reset to
            // transparent.
            if(selectedPosition==position){
                holder.container.setBackgroundResource(R.drawable.my_custom_background);
            }else{
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }

        }

        @Override
        public ColourAdapter.ColourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_colour_view,parent,false);
            return new ColourAdapter.ColourViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ColourViewHolder extends RecyclerView.ViewHolder {
            ImageView colourImage;
            RelativeLayout container;
            public ColourViewHolder(View itemView) {
                super(itemView);
                colourImage = itemView.findViewById(R.id.image_colors_new);
                container = itemView.findViewById(R.id.RRcolor);
            }
        }
    }

    /**
     * Inner adapter for the font picker. Each row shows its title in the row's own font, and a tap
     * goes to FontChoiceListener with this adapter and the position.
     */
    public class FontAdapter  extends RecyclerView.Adapter<FontAdapter.FontViewHolder>{
        ArrayList<Integer> items;
        Context context;
        int selectedPosition = -1;
        final StickerPersonalActivity activity = StickerPersonalActivity.this;

        public FontAdapter(Context context, ArrayList<Integer> data){
            this.items = data;
            this.context = context;
        }



        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            int fontid = items.get(position);
            // The typeface is loaded through ResourcesCompat on every bind.
            Typeface typeface = ResourcesCompat.getFont(context, fontid );
            holder.title.setTypeface(typeface);

            holder.title.setOnClickListener(new FontChoiceListener(this,position));
            if( selectedPosition==position){
                holder.container.setBackgroundResource(R.drawable.my_custom_background);
            }else{
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_font_view,parent,false);
            return new FontViewHolder(rowView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FontViewHolder extends RecyclerView.ViewHolder{
            TextView title;
            RelativeLayout container;
            public FontViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                container = itemView.findViewById(R.id.RRmain);
            }
        }
    }
    /**
     * Applies the size to each ClipartView carrying the selected id. When the flag is true, the
     * same size is also passed to setRemoveAutoSize.
     */
    void setTextSize(int size,Boolean removeAutoSizeTextView) {
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            if (canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId) {
                ClipartView  stickerView = (ClipartView ) (canvasLayout.getChildAt(i));
                stickerView.setTextSize(size);
                if(removeAutoSizeTextView==true) {
                    stickerView.setRemoveAutoSize(size);
                }
            }
        }
    }

    /**
     * Applies the typeface to each ClipartView carrying the selected id. An image sticker
     * selection is left unchanged.
     */
    void setTextFont(Typeface typeface) {
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            if (canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId) {
                ((ClipartView ) canvasLayout.getChildAt(i)).setTextFont(typeface);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy.
        if (bannerView!= null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and reported as handled. Every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides every picker, the text controls, removeButton, the divider, the alignment row and the
     * image controls. Each setup method and each panel switch calls it first.
     */
    void hideAllPanels(){
        fontRecycler.setVisibility(View.GONE);
        colourRecycler.setVisibility(View.GONE);
        fontRecycler.setVisibility(View.GONE);
        textControlLayout.setVisibility(View.GONE);
        backgroundRecycler.setVisibility(View.GONE);
        emojiRecycler.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        alignLayout.setVisibility(View.GONE);
        imageControlLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the seek bar from the selected text item as getSeekProgress() minus 30, so a value of
     * 80 puts the bar at 50. SeekBar clamps results outside its 0..200 range.
     */
    void syncSeekBar(){
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {

            if (canvasLayout.getChildAt(i) instanceof ClipartView) {

                if(canvasLayout.getChildAt(i) instanceof ClipartView && canvasLayout.getChildAt(i).getId() == selectedViewId){
                    ClipartView  view = (ClipartView )(canvasLayout.getChildAt(i));
                    sizeSeekBar.setProgress(view.getSeekProgress() - 30);
                }
            }
        }
    }

    /**
     * removeButton appears only with the background picker, and its listener comes from
     * BackgroundAdapter.
     */
    void showBackgroundPanel(){
        backgroundRecycler.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
    }

    void showEmojiPanel(){
        emojiRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * The divider is shown only together with the text control layout.
     */
    void showTextPanel() {
        textControlLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }
}
