/*
 * Turns typed text upside down: each character found in FlipCharTable's normal list is replaced by
 * its flipped counterpart, and the result is reversed. onCreate puts the flipped sample "Flip
 * text" into the output and then attaches a FlipTextWatcher to the input. The clear, copy and
 * share buttons all go through onClick, and copy and share act on the text shown in the output
 * field. Banner and interstitial ads start in onCreate, and the banner is destroyed in onDestroy.
 */
package com.elnetra.stickermaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.ActionCounter;
import com.elnetra.stickermaker.helpers.InterstitialManager;

import common.FlipCharTable;

public class TextFlipActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{
    EditText inputText;
    EditText outputText;
    ImageView clearButton;
    ImageView copyButton;
    ImageView shareButton;
    /**
     * When false, flip returns an empty string for any input.
     */
    boolean flipEnabled = true;
    TextView adMessageText;
    BannerView bannerView;




    /**
     * Swaps UTF-16 char units from both ends toward the middle; an empty or one-character string
     * skips the loop. Example: "abc" swaps a and c to give "cba".
     */
    public static String reverse(String input) {

        char[] in = input.toCharArray();
        int begin=0;
        int end=in.length-1;
        char temp;

        while(end>begin){
            temp = in[begin];
            in[begin]=in[end];
            in[end] = temp;
            end--;
            begin++;
        }
        return new String(in);
    }
    public String flip(String str) {
        int length = str.length();
        char[] arr = str.toCharArray();

        if (flipEnabled) {
            String flippedText = "";
            // Each character is checked against all 85 table entries. A character with no match is
            // dropped, and one that matches several entries adds one flipped character per match.
            for (int x = 0; x < length; x++) {
                for (int i = 0; i < 85; i++) {
                    if (arr[x] == FlipCharTable.normalChars[i]) {
                        flippedText += FlipCharTable.flippedChars[i];

                    }
                }

            }
            // Example: for "ab" with flipped forms A' and B', the loop builds A'B' and the
            // reversal returns B'A'.
            flippedText = reverse(flippedText);
            return flippedText;
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing also moves focus to the input and asks for the soft keyboard implicitly.
            case R.id.imagecler:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                inputText.setText("");
                inputText.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);


                break;
            case R.id.imagshare:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                // The emptiness check uses the displayed text, and that text is shared as it is.
                if (outputText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please insert first text.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                outputText.getText().toString());
                        sendIntent.setType("text/*");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(sendIntent);
                    }
                    catch (Exception e) {
                        Toast.makeText(TextFlipActivity.this, "Not sharing at that time", Toast.LENGTH_SHORT).show();

                    }

                }

                // Counted on every share tap, even when the output is empty and nothing is shared.
                ActionCounter.clickCount++;


                break;
            case R.id.imgcopy:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                if (outputText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please insert first text.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show();
                    // Below API 11 the legacy text ClipboardManager is used; newer versions set a
                    // plain-text ClipData as the primary clip. The toast is shown before the
                    // clipboard write.
                    if (android.os.Build.VERSION.SDK_INT < 11) {
                        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(outputText.getText().toString());

                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("text label", outputText.getText().toString());
                        clipboard.setPrimaryClip(clip);
                    }


                }

                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        InterstitialManager.showInterstitial(this, false);
        adMessageText = findViewById(R.id.txtMessageAds);
        bannerView=findViewById(R.id.banner);
        BannerAdRequest adRequest=new BannerAdRequest();
        bannerView.loadAd(adRequest);
        bannerView.setBannerListener(new TextFlipBannerListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TextFlipCloseListener(this));
        inputText=findViewById(R.id.editInputText);
        outputText=findViewById(R.id.editOutputText);
        clearButton=findViewById(R.id.imagecler);
        clearButton.setOnClickListener(this);
        copyButton=findViewById(R.id.imgcopy);
        copyButton.setOnClickListener(this);
        shareButton=findViewById(R.id.imagshare);
        shareButton.setOnClickListener(this);
        // The output is filled before the watcher is attached, so this first text comes straight
        // from flip.
        String initialText = "Flip text";
        outputText.setText(flip(initialText));
        inputText.addTextChangedListener(new FlipTextWatcher(this));

    }
    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }
    /**
     * The back key is consumed and handed to onBackPressed; other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //replaces the default 'Back' button action
        if(keyCode==event.KEYCODE_BACK)
        {   onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
