/*
 * Repeats the typed text a chosen number of times, one copy per line or separated by spaces, and
 * lets the result be copied or shared. initViews attaches watchers to the text and count fields
 * and a click listener to the direction field. startRepeat runs RepeatTask, which fills the shared
 * repeatedText builder in the background and copies it into outputText on the UI thread. Copy and
 * share send repeatedText, but their emptiness check reads outputText, so the two must stay in
 * step.
 */
package com.elnetra.stickermaker;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.elnetra.stickermaker.helpers.ActionCounter;
import com.elnetra.stickermaker.helpers.InterstitialManager;

public class TextRepeaterActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{

    EditText inputText;
    TextView outputText;
    EditText repeatCountInput;
    EditText directionInput;
    ImageView clearButton;
    ImageView copyButton;
    ImageView shareButton;
    // 0 puts every repetition on a new line, any other value repeats horizontally
    int directionMode=0;
    TextView adMessageText;
    BannerView bannerView;

    /**
     * Shared by RepeatTask and onClick. It is cleared at the start of each run, and onClick
     * appends to it when the input equals "Text Repeater".
     */
    StringBuilder repeatedText=new StringBuilder();

    private void setupDirectionClick() {
        directionInput.setOnClickListener(new TextRepeaterDirectionListener(this));
    }
    private void setupInputWatcher() {
        inputText.addTextChangedListener(new TextRepeaterInputWatcher(this));
    }
    private void setupRepeatWatcher(){
        repeatCountInput.addTextChangedListener(new TextRepeaterCountWatcher(this));
    }
    /**
     * Looks up and wires every view, including the watchers, before onCreate sets up the toolbar
     * and ads.
     */
    private void initViews(){
        inputText=findViewById(R.id.editInputText);
        setupInputWatcher();

        outputText=findViewById(R.id.editOutputText);
        outputText.setMovementMethod(new ScrollingMovementMethod());

        repeatCountInput=findViewById(R.id.editRepNumber);
        setupRepeatWatcher();

        directionInput=findViewById(R.id.editDirection);
        // Not focusable, so a tap reaches the click listener instead of starting text editing.
        directionInput.setFocusable(false);
        directionInput.setFocusableInTouchMode(false);
        setupDirectionClick();



        clearButton=findViewById(R.id.imagecler);
        clearButton.setOnClickListener(this);
        copyButton=findViewById(R.id.imgcopy);
        copyButton.setOnClickListener(this);
        shareButton=findViewById(R.id.imagshare);
        shareButton.setOnClickListener(this);
    }
    /**
     * Item 0 is "New Line" and item 1 is "Horizontal"; TextRepeaterModeDialogListener receives the
     * chosen index, and directionMode treats 0 as new line.
     */
    public void showDirectionDialog() {
        String[] directionList = new String[]{"New Line", "Horizontal"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Choose line Direction.");
        builder.setItems(directionList, new TextRepeaterModeDialogListener(this));
        builder.create().show();
    }

    public void clearInput(){
        inputText.setText("");
    }
    public void clearOutput(){
        outputText.setText("");
    }
    /**
     * Each call starts a new task, and every task writes to the same repeatedText.
     */
    public void startRepeat(){
        new RepeatTask().execute();
    }

    /**
     * Builds the repetition into repeatedText off the UI thread and returns a marker or the text.
     * "12ka1" means the input was empty, the count out of range or memory ran out, and "007"
     * means the count was empty.
     */
    private class RepeatTask extends AsyncTask<String,String,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            try {
                // Cleared first, so an early return leaves repeatedText empty, and onPostExecute
                // then shows it empty.
                repeatedText.setLength(0);
                String input=inputText.getText().toString();
                if (input.length() == 0) {
                    return "12ka1";
                } else if (repeatCountInput.getText().length() == 0) {
                    return "007";
                }


                if (directionMode == 0) {
                    // The count is parsed again on every iteration. Example: input "hi" with count
                    // 3 in mode 0 gives "hi\nhi\nhi\n"; any other mode gives "hi hi hi ".
                    for (int i = 0; i < Integer.parseInt(repeatCountInput.getText().toString()); i++) {
                        repeatedText.append(input + "\n");
                    }

                }
                // A count of 0 or below leaves the builder empty and returns "".
                if (directionMode != 0) {
                    for (int i = 0; i < Integer.parseInt(repeatCountInput.getText().toString()); i++) {
                        repeatedText.append(input + " ");
                    }
                }
                return repeatedText.toString();
            }
            catch (OutOfMemoryError e){
                // After running out of memory, the partial text is dropped, the count is set back
                // to 10 on the UI thread and the same marker as empty input is returned, which
                // triggers the range toast.
                repeatedText.setLength(0);
                runOnUiThread(new Runnable() {
                    public void run() {
                        repeatCountInput.setText("10");
                    }
                });
                return "12ka1";
            }
            catch (NumberFormatException e){
                return "12ka1";
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(TextRepeaterActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // After "12ka1" the toast shows, and because the marker is not "007" the output is set
            // to repeatedText, which is empty in every "12ka1" case.
            if(result.equals("12ka1")){
                Toast.makeText(TextRepeaterActivity.this, "Your device not support this Repetitions range ", Toast.LENGTH_SHORT).show();
            }
            // "007" (an empty count) clears the output with no toast.
            if (result.equals("007")) {
                clearOutput();
            } else {
                outputText.setText(repeatedText.toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When the input is exactly "Text Repeater", any click first appends the displayed output
        // and a newline to repeatedText, so a later copy or share includes that text again.
        if (inputText.getText().toString().equals("Text Repeater")) {
            String messageText = outputText.getText().toString();
            repeatedText.append(messageText + "\n");
        }
        switch (view.getId()) {
            case R.id.imagecler:
                // Only the input is cleared here; outputText and repeatedText keep their contents.
                clearInput();
                break;
            case R.id.imagshare:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                if (outputText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please insert first text.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, repeatedText.toString());
                        sendIntent.setType("text/*");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        Toast.makeText(TextRepeaterActivity.this, "Not sharing at that time", Toast.LENGTH_SHORT).show();

                    }

                }
                // Counted on every share tap, even when nothing is shared.
                ActionCounter.clickCount++;
                break;
            case R.id.imgcopy:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                if (outputText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please insert first text.", Toast.LENGTH_SHORT).show();
                } else {
                    // The content ClipboardManager's setText stores repeatedText as plain text.
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(repeatedText.toString());
                    clipboard.getText();
                    Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TextRepeaterCloseListener(this));
       InterstitialManager.showInterstitial(this, false);
        adMessageText = findViewById(R.id.txtMessageAds);
        bannerView = findViewById(R.id.banner);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new TextRepeaterBannerListener(this));
    }

    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //replaces the default 'Back' button action
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {   onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
