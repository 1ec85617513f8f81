package fancytext;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnetra.stickermaker.R;
import com.elnetra.stickermaker.StickeraddActivity;
import com.elnetra.stickermaker.tetxtart.CustomTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Draws each FancyTextItem with a CustomTextView. A tap saves that variant as temp.webp in the
 * app's Downloads folder and opens StickeraddActivity with it.
 */
public class FancyTextAdapter extends RecyclerView.Adapter<FancyTextAdapter.FancyTextHolder> {
    Context context;
    ArrayList<FancyTextItem> items;

    public FancyTextAdapter(Context context, ArrayList<FancyTextItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FancyTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fancy_text, parent, false);
        return new FancyTextHolder(v);
    }

    @Override
    public void onBindViewHolder(FancyTextHolder holder, int position) {
        FancyTextItem item = items.get(position);
        holder.textView.setFont(item.font);
        holder.textView.setGradient(item.gradient);
        holder.textView.setWrappedText(item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FancyTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView textView;

        public FancyTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtFancy);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp");
            if (textView.saveImage(file)) {
                context.startActivity(new Intent(context, StickeraddActivity.class));
            }
        }
    }
}
