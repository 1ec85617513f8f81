package com.elnetra.stickermaker.helpers;

public class ActionCounter {
    /**
     * Actions since the last interstitial; InterstitialManager shows one from 3.
     */
    public static int count;
    public static int clickCount;
    /**
     * The personal sticker editor's folders: where a picked sticker file is copied, and uCrop's
     * destination.
     */
    public static String stickerDir;
    public static String outputDir;

    /**
     * Letter sets by code point: capital A, small a and digit 0 (0 when the set has no digits).
     * Bold, italic, bold italic, script, bold script, fraktur, double-struck, bold fraktur, sans,
     * sans bold, sans italic, sans bold italic, monospace, circled, negative circled, squared,
     * negative squared, parenthesized and full-width.
     */
    static final int[][] BASES = {{0x1D400, 0x1D41A, 0x1D7CE}, {0x1D434, 0x1D44E, 0},
            {0x1D468, 0x1D482, 0}, {0x1D49C, 0x1D4B6, 0}, {0x1D4D0, 0x1D4EA, 0}, {0x1D504, 0x1D51E, 0},
            {0x1D538, 0x1D552, 0x1D7D8}, {0x1D56C, 0x1D586, 0}, {0x1D5A0, 0x1D5BA, 0x1D7E2},
            {0x1D5D4, 0x1D5EE, 0x1D7EC}, {0x1D608, 0x1D622, 0}, {0x1D63C, 0x1D656, 0},
            {0x1D670, 0x1D68A, 0x1D7F6}, {0x24B6, 0x24D0, 0}, {0x1F150, 0x1F150, 0},
            {0x1F130, 0x1F130, 0}, {0x1F170, 0x1F170, 0}, {0x1F110, 0x249C, 0}, {0xFF21, 0xFF41, 0xFF10}};
    /**
     * Gaps in the mathematical letter sets, each followed by the letter Unicode keeps elsewhere.
     */
    static final int[] HOLES = {0x1D455, 0x210E, 0x1D49D, 0x212C, 0x1D4A0, 0x2130, 0x1D4A1, 0x2131,
            0x1D4A3, 0x210B, 0x1D4A4, 0x2110, 0x1D4A7, 0x2112, 0x1D4A8, 0x2133, 0x1D4AD, 0x211B,
            0x1D4BA, 0x212F, 0x1D4BC, 0x210A, 0x1D4C4, 0x2134, 0x1D506, 0x212D, 0x1D50B, 0x210C,
            0x1D50C, 0x2111, 0x1D515, 0x211C, 0x1D51D, 0x2128, 0x1D53A, 0x2102, 0x1D53F, 0x210D,
            0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A, 0x1D549, 0x211D, 0x1D551, 0x2124};
    /**
     * Letter sets a to z for both cases: small caps, upside down, superscript, faux Greek and
     * currency signs.
     */
    static final String[] MAPS = {"ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ", "ɐqɔpǝɟƃɥᴉɾʞlɯuodbɹsʇnʌʍxʎz",
            "ᵃᵇᶜᵈᵉᶠᵍʰⁱʲᵏˡᵐⁿᵒᵖᑫʳˢᵗᵘᵛʷˣʸᶻ", "ΛBᄃDΣFGΉIJKᄂMПӨPQЯƧƬЦVЩXYZ", "₳฿₵ĐɆ₣₲ⱧłJ₭Ⱡ₥₦Ø₱QⱤ₴₮ɄV₩ӾɎⱫ"};
    /**
     * Decorations: "left|right" frames the whole text, "left%right" frames each character, and
     * anything else (mostly combining marks) follows each character. Entry 0 is none.
     */
    static final String[] DECORATIONS = {"", "\u0336", "\u0332", "\u0333", "\u0338", "\u0334",
            "\u0305", "\u0308", "\u0359", "\u0353", "\u0330", "\u0489", "[%]", "【%】", "♥", "(%)",
            "★彡 | 彡★", "꧁ | ꧂", "•°¯`•• | ••`¯°•", "▁ ▂ ▄ ▅ ▆ ▇ █ | █ ▇ ▆ ▅ ▄ ▂ ▁", "»»——> | <——««",
            "╰☆☆ | ☆☆╮", "ıllıllı | ıllıllı", "·.¸¸.·♩♪♫ | ♫♪♩·.¸¸.·", "✿◉●•◦ | ◦•●◉✿",
            "▀▄▀▄▀▄ | ▄▀▄▀▄▀"};

    /**
     * The text in style number 1 to 101, as HTML that Html.fromHtml flattens. Styles 1 to 24 are
     * the letter sets alone; 25 to 101 pair a decoration with a letter set (plain letters
     * included), no pair twice.
     */
    public static String applyStyle(String text, int style) {
        int k = style - 25;
        int letters = k < 0 ? style : (k + 7 * (k / 25)) % 25;
        String decoration = DECORATIONS[k < 0 ? 0 : 1 + k % 25];
        int frame = decoration.indexOf('|');
        int each = decoration.indexOf('%');
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            String s = new String(Character.toChars(letter(c, letters)));
            if (frame >= 0 || Character.isWhitespace(c))
                out.append(s);
            else if (each >= 0)
                out.append(decoration, 0, each).append(s).append(decoration.substring(each + 1));
            else
                out.append(s).append(decoration);
        }
        if (frame >= 0)
            out.insert(0, decoration.substring(0, frame)).append(decoration.substring(frame + 1));
        return out.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Character c in letter set number set: 0 is plain, then BASES, then MAPS.
     */
    static int letter(int c, int set) {
        int index = c >= 'A' && c <= 'Z' ? c - 'A' : c >= 'a' && c <= 'z' ? c - 'a' : -1;
        if (set == 0 || index < 0 && (c < '0' || c > '9'))
            return c;
        if (set > BASES.length) {
            String map = MAPS[set - BASES.length - 1];
            return index < 0 ? c : map.codePointAt(map.offsetByCodePoints(0, index));
        }
        int[] base = BASES[set - 1];
        int r = index < 0 ? (base[2] == 0 ? c : base[2] + c - '0') : base[c < 'a' ? 0 : 1] + index;
        for (int h = 0; h < HOLES.length; h += 2)
            if (HOLES[h] == r)
                return HOLES[h + 1];
        return r;
    }
}
