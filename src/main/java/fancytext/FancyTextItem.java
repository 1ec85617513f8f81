package fancytext;

import com.elnetra.stickermaker.tetxtart.TextArtHelper;

/**
 * One text-art variant: the text and the font and gradient of TextArtHelper it is drawn with.
 * Each new item takes the next font and gradient, so a rebuilt set of eight looks different from
 * the one before.
 */
public class FancyTextItem {
    private static int nextStyle = 0;
    String text;
    int font;
    int gradient;

    public FancyTextItem(String text) {
        this.text = text;
        this.font = nextStyle % TextArtHelper.typefaces.length;
        this.gradient = nextStyle % TextArtHelper.gradients.size();
        nextStyle++;
    }

    public void setText(String text) {
        this.text = text;
    }
}
