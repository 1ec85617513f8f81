package com.elnetra.stickermaker.tetxtart;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.elnetra.stickermaker.R;

import java.util.ArrayList;

/**
 * The fonts and the fill gradients (top colour, bottom colour) that CustomTextView draws text art
 * with. init must run before a CustomTextView is given a font or gradient.
 */
public class TextArtHelper {
    public static Typeface[] typefaces;
    public static ArrayList<Integer[]> gradients;

    private static final int[] FONTS = {R.font.actionjackson, R.font.agaballoonregular, R.font.alphaclouds,
            R.font.alphawood, R.font.aubrey, R.font.batman, R.font.burgerdoodletwonf, R.font.caviardreams,
            R.font.cookieregular, R.font.earwigfactory, R.font.fontnormal, R.font.fontnormal_three,
            R.font.fontnormal_two, R.font.gunmetal, R.font.harrypotter, R.font.jammes, R.font.komika_text,
            R.font.megrim, R.font.pacifico, R.font.perspective, R.font.qanelas_extra_bold,
            R.font.quicksand_bold, R.font.roboto_bold, R.font.roboto_italic, R.font.roboto_light,
            R.font.roboto_regular, R.font.rune_scape_uf, R.font.seaside, R.font.sweet_love, R.font.tahu,
            R.font.thekidsmraker};

    private static final int[] COLOURS = {0xFFFFEB3B, 0xFFFF5722, 0xFF00BCD4, 0xFF3F51B5, 0xFFE91E63, 0xFF9C27B0,
            0xFF8BC34A, 0xFF009688, 0xFFFFC107, 0xFFF44336, 0xFF03A9F4, 0xFF673AB7, 0xFFCDDC39, 0xFF4CAF50,
            0xFFFF9800, 0xFF795548, 0xFFFFFFFF, 0xFF607D8B, 0xFFFF4081, 0xFF536DFE, 0xFF64FFDA, 0xFFFFD740};

    public static void init(Context context) {
        typefaces = new Typeface[FONTS.length];
        for (int i = 0; i < FONTS.length; i++) {
            typefaces[i] = ResourcesCompat.getFont(context, FONTS[i]);
        }
        gradients = new ArrayList<>();
        for (int i = 0; i < COLOURS.length; i += 2) {
            gradients.add(new Integer[]{COLOURS[i], COLOURS[i + 1]});
        }
    }
}
